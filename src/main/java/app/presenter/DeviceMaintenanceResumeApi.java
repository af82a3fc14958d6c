/*
 * Sends a DeviceMaintenanceResumeRequest body to the alternate service's deviceResumeRepair call
 * and relays the result. ObjectResponseParser runs it with no map. Unlike the other body-based
 * classes, it is handed HashMap.class instead of a dedicated response bean, and that is the only
 * use of the HashMap import.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.DeviceMaintenanceResumeRequest;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：设备维修履历查询
 * <p>
 */

public class DeviceMaintenanceResumeApi {

    /**
     * Results come back only through the callback, and the value is forwarded as Object.
     */
    public void resumeDeviceMaintenance(Context context, DeviceMaintenanceResumeRequest requestBody, final DeviceMaintenanceResumeCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).deviceResumeRepair(requestBody);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, HashMap.class);
    }

    public interface DeviceMaintenanceResumeCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
