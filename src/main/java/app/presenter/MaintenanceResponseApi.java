/*
 * Passes a string map to the primary service's handleMaintenance call. ResponseParser runs the
 * Call<String> with the same map and MaintenanceResponseBean.class, and the success or error value
 * goes straight to MaintenanceResponseCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MaintenanceResponseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：维修信息获取
 * <p>
 */

public class MaintenanceResponseApi {

    public void getMaintenanceResponse(Context context, HashMap<String, String> map, final MaintenanceResponseCallback callback) {
        // The map is used both to build the call and, unchanged, as the parser's map argument.
        Call<String> call = ServiceFactory.getService(context).handleMaintenance(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, MaintenanceResponseBean.class);
    }

    /**
     * T is inferred as Object where these are called, so implementors cast the value themselves.
     */
    public interface MaintenanceResponseCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
