/*
 * Uploads scan data given as a string map and reports the result. The same map builds the
 * scanUpload call on the main service and also goes to a fresh ResponseParser, which gets BaseBean
 * as the result class. The outcome is forwarded to BaseMapLoaderFourCallback.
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
 * Map参数请求Loader4（BaseBean）
 */

public class BaseMapLoaderFour {

    public interface BaseMapLoaderFourCallback {
        <T> void onBaseMapFourSuccess(T t);

        <T> void onBaseMapFourFailure(T t);
    }

    /**
     * request is passed both to scanUpload and to the parser, so the parser sees the same map the
     * call was built from.
     */
    public void load(Context context, HashMap<String, String> request, final BaseMapLoaderFourCallback callback) {

        Call<String> call = ServiceFactory.getService(context).scanUpload(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onBaseMapFourSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onBaseMapFourFailure(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
