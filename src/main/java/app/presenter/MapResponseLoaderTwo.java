/*
 * Fetches receive detail for a string map of parameters. getReceiveDetail on the main service
 * builds the call, and a new ResponseParser runs it with the same map and HashMap as the result
 * class. The outcome is forwarded to onSuccess38 or onFailure39.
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
 * 通用Map网络请求Loader2
 */

public class MapResponseLoaderTwo {

    /**
     * Implementations see Object for T here and must cast it.
     */
    public interface MapResponseLoaderTwoCallback {
        <T> void onSuccess38(T t);

        <T> void onFailure39(T t);
    }

    public void load(Context context, HashMap<String, String> request, final MapResponseLoaderTwoCallback callback) {

        Call<String> call = ServiceFactory.getService(context).getReceiveDetail(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess38(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure39(t);
            }
        }, ServerConfig.debugMode, HashMap.class);

    }
}
