/*
 * Sends a string map through the primary service's approveConfirm call and relays the outcome.
 * ResponseParser runs the Call<String> with the same map and BaseBean.class. Its success or error
 * value reaches BaseMapCallback's onSuccess or onFailure as it is.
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

public class BaseMapApi {

    public void getBaseMap(Context context, HashMap<String, String> map, final BaseMapCallback callback) {
        // getService takes only the context, unlike the getAltService calls used by the classes
        // that send a request body.
        Call<String> call = ServiceFactory.getService(context).approveConfirm(map);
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

    public interface BaseMapCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
