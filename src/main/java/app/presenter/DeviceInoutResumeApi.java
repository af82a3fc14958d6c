/*
 * Sends a DeviceInoutResumeRequest body to the alternate service's deviceResumeInout call.
 * ObjectResponseParser runs it without a map and with DeviceInoutResumeResponse.class. Success and
 * error values go straight to DeviceInoutResumeCallback's onSuccess and onFailure.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.DeviceInoutResumeRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：设备出入库履历查询
 * <p>
 */

public class DeviceInoutResumeApi {

    public void listDeviceInoutResume(Context context, DeviceInoutResumeRequest requestBody, final DeviceInoutResumeCallback callback) {
        // getAltService is called with true, as in every body-based class here, and the request
        // object travels as the call's body.
        Call call = ServiceFactory.getAltService(context, true).deviceResumeInout(requestBody);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, DeviceInoutResumeResponse.class);
    }

    public interface DeviceInoutResumeCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
