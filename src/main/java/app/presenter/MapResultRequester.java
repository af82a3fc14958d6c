/*
 * Requests dispatch details for a parameter map via getDispatchDetail and reports the outcome to a
 * MapResultCallback. Unlike its neighbours it passes the raw HashMap.class rather than a bean
 * class to ResponseParser.
 */
package app.presenter;

import android.content.Context;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class MapResultRequester {
    public void request(Context context, HashMap<String, String> map, final MapResultCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getDispatchDetail(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure(o);
            }
        }, ServerConfig.debugMode, HashMap.class);
    }

    /**
     * The success argument arrives as an Object; any cast, such as to HashMap, is left to the
     * implementer.
     */
    public interface MapResultCallback {
        <T> void onSuccess(T mHashMapBean);

        <T> void onFailure(T throwable);
    }
}
