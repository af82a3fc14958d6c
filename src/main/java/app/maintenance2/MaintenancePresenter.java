/*
 * Routes each maintenance action from the screen to the requester, passing itself as the callback,
 * and forwards each result to a matching view method. Every failure except update goes to the
 * shared view.onFail, while update success and failure both reach showUpdateResult. The presenter
 * holds no state beyond the context, view and requester given to its constructor, and it shows no
 * loading indicator.
 */
package app.maintenance2;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class MaintenancePresenter implements MaintenanceActions,
        MaintenanceRequester.MaintenanceCallback {

    public Context context;

    public MaintenanceView view;

    public MaintenanceRequester requester;

    public MaintenancePresenter(Context context, MaintenanceView view,
                                MaintenanceRequester requester) {
        this.context = context;
        this.view = view;
        this.requester = requester;
    }

    @Override
    public void queryMaintenance(HashMap<String, String> params) {
        // Passing this routes the query result back to onQuerySuccess or onQueryFailure.
        requester.queryMaintenance(context, params, this);
    }

    @Override
    public <T> void onQuerySuccess(T data) {
        view.showQuerySuccess(data);
    }

    /**
     * Query, detail, submit, end and offline-end failures all share this single view.onFail entry.
     */
    @Override
    public <T> void onQueryFailure(T data) {
        view.onFail(data);
    }

    @Override
    public void getMaintenanceDetail(HashMap<String, String> params) {
        requester.getMaintenanceDetail(context, params, this);
    }

    @Override
    public <T> void onDetailSuccess(T data) {
        view.showDetailSuccess(data);
    }

    @Override
    public <T> void onDetailFailure(T data) {
        view.onFail(data);
    }

    @Override
    public void submitMaintenance(HashMap<String, String> params) {
        requester.submitMaintenance(context, params, this);
    }

    @Override
    public <T> void onSubmitSuccess(T data) {
        view.showSubmitSuccess(data);
    }

    @Override
    public <T> void onSubmitFailure(T data) {
        view.onFail(data);
    }

    @Override
    public void endMaintenance(JSONObject params) {
        requester.endMaintenance(context, params, this);
    }

    @Override
    public <T> void onEndSuccess(T data) {
        view.showEndSuccess(data);
    }

    @Override
    public <T> void onEndFailure(T data) {
        view.onFail(data);
    }

    @Override
    public void endOffline(JSONObject params) {
        // The endOffline action maps to the requester's endMaintenanceOffline, whose results come
        // back through the EndOffline callback pair.
        requester.endMaintenanceOffline(context, params, this);
    }

    @Override
    public <T> void onEndOfflineSuccess(T data) {
        view.showEndOfflineSuccess(data);
    }

    @Override
    public <T> void onEndOfflineFailure(T data) {
        view.onFail(data);
    }

    @Override
    public void updateMaintenance(HashMap<String, String> params) {
        requester.updateMaintenance(context, params, this);
    }

    @Override
    public <T> void onUpdateSuccess(T data) {
        view.showUpdateResult(data);
    }

    /**
     * Unlike the other failures, this one goes to showUpdateResult, so that view method has to
     * tell success from failure by the data it receives.
     */
    @Override
    public <T> void onUpdateFailure(T data) {
        view.showUpdateResult(data);
    }
}
