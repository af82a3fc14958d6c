/*
 * Mediates between a RepairView and a RepairDataSource. Each request method passes its argument to
 * the data source with the presenter itself as callback, and each callback method forwards the
 * result to one view method. Adding and updating a repair share onSuccess and onFail, so the view
 * cannot tell from the callback which of the two finished. Device detail errors and repair
 * failures both go to view.onFail, while inspect errors go to showError.
 */
package app.core.repair;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;

import java.util.HashMap;

public class RepairPresenter implements RepairRequester, RepairDataSource.RepairCallback, RepairDataSource.DeviceDetailCallback, RepairRemoteImpl.RepairInspectCallback {

    public Context context;
    public RepairView view;
    public RepairDataSource dataSource;

    public RepairPresenter(Context context, RepairView view, RepairDataSource dataSource) {

        this.context = context;
        this.view = view;
        this.dataSource = dataSource;

    }

    @Override
    public void inspect(IsInspectRequestBean bean) {

        dataSource.queryInspect(context, bean, this);

    }

    @Override
    public <T> void onResult(T result) {
        view.showInspect(result);
    }

    @Override
    public void queryDeviceDetail(HashMap<String, String> argMap) {

        dataSource.queryDeviceDetail(context, argMap, this);

    }

    @Override
    public void addRepair(JSONObject json) {
        dataSource.addRepair(context, json, this);
    }

    @Override
    public <T> void onDetail(T result) {
        view.showDeviceDetail(result);

    }

    @Override
    public void updateRepair(JSONObject json) {
        dataSource.updateRepair(context, json, this);

    }


    @Override
    public <T> void onDetailError(T result) {
        view.onFail(result);
    }

    /**
     * Reached only through queryInspect, so inspect failures are shown with showError rather than
     * onFail.
     */
    @Override
    public <T> void onError(T result) {
        view.showError(result);
    }

    @Override
    public <T> void onFail(T result) {
        view.onFail(result);
    }

    @Override
    public <T> void onSuccess(T result) {
        view.showRepair(result);
    }


}
