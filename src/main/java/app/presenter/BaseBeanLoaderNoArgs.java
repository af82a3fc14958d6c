/*
 * Calls the server-check endpoint, which takes no arguments, and reports the outcome. load gets a
 * Call<String> from the main service and parses it with a fresh ResponseParser against BaseBean.
 * It then forwards success or error to the callback.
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
 * 无参数请求Loader（BaseBean）
 */

public class BaseBeanLoaderNoArgs {

    public interface BaseBeanLoaderNoArgsCallback {
        <T> void onBaseBeanNoArgsSuccess(T t);

        <T> void onBaseBeanNoArgsFailure(T t);
    }

    public void load(Context context, final BaseBeanLoaderNoArgsCallback callback) {

        Call<String> call = ServiceFactory.getService(context).checkServer();
        ResponseParser responseParser = ResponseParser.create();

        // The parameter map is a new empty HashMap because checkServer takes no arguments, so no
        // map is shared between loads.
        responseParser.request(context, new HashMap<String, String>(), call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onBaseBeanNoArgsSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onBaseBeanNoArgsFailure(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
