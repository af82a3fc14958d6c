/*
 * Revokes a repair request described by a string map and passes on the outcome. The map builds the
 * repairRevoke call on the main service and is also given to a fresh ResponseParser with BaseBean
 * as the result class. The outcome is relayed to onSuccess33 or onFailure35.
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
 * Map参数请求Loader3（BaseBean）
 */

public class BaseMapLoaderThree {

    /**
     * At this call site T is inferred as Object, so implementations must cast the value to the
     * bean they expect.
     */
    public interface BaseMapLoaderThreeCallback {
        <T> void onSuccess33(T t);

        <T> void onFailure35(T t);
    }

    public void load(Context context, HashMap<String, String> request, final BaseMapLoaderThreeCallback callback) {

        Call<String> call = ServiceFactory.getService(context).repairRevoke(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess33(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure35(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
