/*
 * Asks the main service for maintenance time data keyed by a string map and relays the answer.
 * getMaintenanceTime builds the call, and a fresh ResponseParser runs it with the same map and
 * BaseBean as the result class. Each outcome reaches BaseMapLoaderTwoCallback.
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

/**
 * Map参数请求Loader2（BaseBean）
 */

public class BaseMapLoaderTwo {

    public interface BaseMapLoaderTwoCallback {
        <T> void onBaseMapTwoSuccess(T t);

        <T> void onBaseMapTwoFailure(T t);
    }

    public void load(Context context, HashMap<String, String> request, final BaseMapLoaderTwoCallback callback) {

        // Unlike the loaders that take request beans, this one uses getService and a typed
        // Call<String>, and pairs them with ResponseParser.
        Call<String> call = ServiceFactory.getService(context).getMaintenanceTime(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onBaseMapTwoSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onBaseMapTwoFailure(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
