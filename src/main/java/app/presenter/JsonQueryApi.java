/*
 * Sends a fastjson JSONObject as the body of the alternate service's refuseMaintenance call and
 * reports back through JsonQueryCallback. ObjectResponseParser runs the call with no map and
 * BaseBean.class. The caller builds the JSON, so the caller decides every field that is sent.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.BaseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：JSON查询
 * <p>
 */

public class JsonQueryApi {

    public void queryJson(Context context, JSONObject jsonObject, final JsonQueryCallback callback) {
        // The JSONObject is passed exactly as given, with no checks here, so missing or misnamed
        // fields are the caller's concern.
        Call call = ServiceFactory.getAltService(context, true).refuseMaintenance(jsonObject);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onJsonQuerySuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onJsonQueryFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface JsonQueryCallback {
        <T> void onJsonQuerySuccess(T obj);

        <T> void onJsonQueryFailure(T obj);
    }
}
