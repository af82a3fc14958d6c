/*
 * Loads a device's details by sending the given parameters to the deviceRepairScan endpoint. The
 * parsed DeviceDetailBean, or the error, is handed to the DeviceCallback. ResponseParser performs
 * the request and the parsing; this class only adapts its ResultCallback to DeviceCallback.
 */
package app.device;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceDetailBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 设备型号Model Impl
 *
 */
public class DeviceModelImpl implements DeviceModel {

    @Override
    public void queryDevice(Context context, HashMap<String, String> params, final DeviceCallback callback) {
        // The same params map is used both to build the call and by the parser below.
        Call<String> service = ServiceFactory.getService(context).deviceRepairScan(params);
        ResponseParser.create().request(context, params, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onSuccess((DeviceDetailBean) response);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onFail(errorMsg);
            }
        }, ServerConfig.debugMode, DeviceDetailBean.class);
    }
}
