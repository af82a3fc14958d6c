/*
 * Fetches the device list by building a getDeviceList Call on the service from
 * getAltService(context, true). It runs the Call through a new ObjectResponseParser with
 * DeviceListBean as the expected class. A ResultCallback adapter then forwards success to
 * cb.onSuccess and errors to cb.onFail.
 */
package devicelist;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import com.garrivel.smartmaintenance.bean.DeviceListBean;
import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;

import retrofit2.Call;

public class DeviceListModel implements DeviceListService {

    @Override
    public void fetchDeviceList(Context context, DeviceListRequestBean bean, DeviceListCallback cb) {
        Call call = ServiceFactory.getAltService(context, true).getDeviceList(bean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, DeviceListBean.class);
    }
}
