/*
 * Passes a string map to the primary service's maintenanceRevoke call and relays the result.
 * ResponseParser runs the Call<String> together with that same map and BaseBean.class, and each
 * outcome goes to the matching BaseMapFetchCallback method without change.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

public class BaseMapFetchApi {

    /**
     * One map instance feeds both the service call and the parser, so both see the same entries.
     */
    public void fetchBaseMap(Context context, HashMap<String, String> map, final BaseMapFetchCallback callback) {
        Call<String> call = ServiceFactory.getService(context).maintenanceRevoke(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface BaseMapFetchCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
