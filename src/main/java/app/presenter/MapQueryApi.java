/*
 * Sends a string map through the primary service's denyConfirm call. ResponseParser runs it with
 * that map and BaseBean.class, and each outcome is relayed unchanged to MapQueryCallback's
 * onMapQuerySuccess or onMapQueryFailure.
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

public class MapQueryApi {

    public void queryMap(Context context, HashMap<String, String> map, final MapQueryCallback callback) {
        // The one map instance is handed to both the service call and the parser.
        Call<String> call = ServiceFactory.getService(context).denyConfirm(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onMapQuerySuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onMapQueryFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface MapQueryCallback {
        <T> void onMapQuerySuccess(T obj);

        <T> void onMapQueryFailure(T obj);
    }
}
