/*
 * Drives maintenance screens. Each request method calls the data source with the presenter itself
 * as callback, and results come back through two callback pairs. Because the records and
 * approve-list queries share MaintenanceCallback, both successes reach view.showApproveList.
 * Likewise, the handle and orders queries both reach view.showHandle. All failures go to
 * view.onFail.
 */
package app.maintenance;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import java.util.HashMap;

public class MaintenancePresenter implements MaintenanceDataSource.MaintenanceCallback,
        MaintenanceDataSource.MaintenanceQueryCallback {
    public Context context;
    public MaintenanceView view;
    public MaintenanceDataSource dataSource;


    public MaintenancePresenter(final Context ct, final MaintenanceView view, MaintenanceDataSource dataSource) {
        this.context = ct;

        this.view = view;

        this.dataSource = dataSource;

    }

    @Override
    public <T> void onFail(T result) {
        view.onFail(result);
    }

    @Override
    public <T> void onSuccess(T result) {
        view.showApproveList(result);
    }

    @Override
    public <T> void onQueryError(T result) {
        view.onFail(result);
    }

    @Override
    public <T> void onQueryResult(T result) {
        view.showHandle(result);
    }

    public void requestRecords(MaintenanceRecordRequestBean bean) {
        dataSource.queryRecords(context, bean, this);
    }

    public void requestApproveList(ApproveListRequestBean bean) {
        dataSource.queryApproveList(context, bean, this);
    }

    public void requestHandle(HashMap<String, String> argMaps) {
        dataSource.queryHandle(context, argMaps, this);
    }

    public void requestOrders(HashMap<String, String> argMaps) {
        dataSource.queryOrders(context, argMaps, this);
    }

    /**
     * Alias for requestRecords, so its results arrive at showApproveList like any
     * MaintenanceCallback success.
     */
    public void requestMaintenanceOrders(MaintenanceRecordRequestBean bean) {
        requestRecords(bean);
    }

    /**
     * Alias for requestHandle.
     */
    public void switchHandleStatus(HashMap<String, String> argMaps) {
        requestHandle(argMaps);
    }

    /**
     * Alias for requestOrders, so its result is delivered through showHandle.
     */
    public void assignMaintenanceUser(HashMap<String, String> argMaps) {
        requestOrders(argMaps);
    }
}
