/*
 * Deletes a repair application named by a string map and reports the result. deleteRepairApply on
 * the main service builds the call, and a fresh ResponseParser runs it against BaseBean with the
 * same map. The outcome goes to onSuccess32 or onFailure34.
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
 * Map参数请求Loader1（BaseBean）
 */

public class BaseMapLoaderOne {

    public interface BaseMapLoaderOneCallback {
        <T> void onSuccess32(T t);

        <T> void onFailure34(T t);
    }

    /**
     * The loader keeps no fields, so one instance can be reused for any number of loads; each call
     * creates its own parser.
     */
    public void load(Context context, HashMap<String, String> request, final BaseMapLoaderOneCallback callback) {

        Call<String> call = ServiceFactory.getService(context).deleteRepairApply(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess32(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure34(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
