/*
 * Mediates between DeviceListView and DeviceListService. loadDeviceList sends the request with the
 * stored context and registers this presenter as the callback, and the callback methods hand the
 * result to showDeviceList or the error to onFail.
 */
package devicelist;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;

public class DeviceListPresenter implements DeviceListListener, DeviceListService.DeviceListCallback {
    public DeviceListView view;
    public Context context;
    public DeviceListService service;

    public DeviceListPresenter(Context ctx, DeviceListView v, DeviceListService s) {
        context = ctx;
        view = v;
        service = s;
    }

    @Override
    public void loadDeviceList(DeviceListRequestBean bean) {
        service.fetchDeviceList(context, bean, this);
    }

    @Override
    public <T> void onSuccess(T t) {
        view.showDeviceList(t);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }
}
