/*
 * Fetches repair detail for a string map of parameters. getRepairDetail on the main service builds
 * the call, and a fresh ResponseParser receives the same map with HashMap rather than a bean as
 * the result class. Outcomes go to onSuccess31 or onFailure33. The nested Callback adds no
 * methods, so its implementers can be passed to load as well.
 */
package app.presenter;

import android.content.Context;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 通用Map网络请求Loader
 */

public class MapResponseLoader {

    public interface MapResponseCallback {
        <T> void onSuccess31(T t);

        <T> void onFailure33(T t);
    }

    public void load(Context context, HashMap<String, String> request, final MapResponseCallback callback) {

        Call<String> call = ServiceFactory.getService(context).getRepairDetail(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess31(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure33(t);
            }
        }, ServerConfig.debugMode, HashMap.class);

    }

    /**
     * The same callback under the name the second repair record search screen uses.
     */
    public interface Callback extends MapResponseCallback {
    }
}
