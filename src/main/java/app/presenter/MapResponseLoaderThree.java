/*
 * Fetches spare part account detail for a string map. getSparePartAccountDetail on the main
 * service builds the call, and a fresh ResponseParser gets the same map with HashMap as the result
 * class, so callers get no dedicated bean type. Success or error reaches
 * MapResponseLoaderThreeCallback.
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
 * 通用Map网络请求Loader3
 */

public class MapResponseLoaderThree {

    public interface MapResponseLoaderThreeCallback {
        <T> void onMapResponseThreeSuccess(T t);

        <T> void onMapResponseThreeFailure(T t);
    }

    public void load(Context context, HashMap<String, String> request, final MapResponseLoaderThreeCallback callback) {

        Call<String> call = ServiceFactory.getService(context).getSparePartAccountDetail(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onMapResponseThreeSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onMapResponseThreeFailure(t);
            }
        }, ServerConfig.debugMode, HashMap.class);
    }

}
