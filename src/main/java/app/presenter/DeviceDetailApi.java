/*
 * Requests device details by passing a string map to the primary service's getAllDeviceInfo call.
 * ResponseParser runs the call with the same map and DeviceDetailBean.class, and the success or
 * error value reaches DeviceDetailCallback unchanged.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceDetailBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：设备详情获取
 * <p>
 */

public class DeviceDetailApi {

    /**
     * The method returns void, so results reach the caller only through the callback methods.
     */
    public void getDeviceDetail(Context context, HashMap<String, String> map, final DeviceDetailCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getAllDeviceInfo(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onDeviceDetailSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onDeviceDetailFailure(obj);
            }
        }, ServerConfig.debugMode, DeviceDetailBean.class);
    }

    /**
     * T is inferred as Object at the forwarding calls, so implementors cast the value themselves.
     */
    public interface DeviceDetailCallback {
        <T> void onDeviceDetailSuccess(T obj);

        <T> void onDeviceDetailFailure(T obj);
    }
}
