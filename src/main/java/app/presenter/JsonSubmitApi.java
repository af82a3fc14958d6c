/*
 * Sends a fastjson JSONObject as the body of the alternate service's approveMaintenance call.
 * ObjectResponseParser runs it with no map and BaseBean.class, and the outcome goes to
 * JsonSubmitCallback's onJsonSubmitSuccess or onJsonSubmitFailure.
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
 * desc：JSON请求
 * <p>
 */

public class JsonSubmitApi {

    public void submitJson(Context context, JSONObject jsonObject, final JsonSubmitCallback callback) {
        // The caller's JSONObject is forwarded without inspection, so its content alone determines
        // what is sent.
        Call call = ServiceFactory.getAltService(context, true).approveMaintenance(jsonObject);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onJsonSubmitSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onJsonSubmitFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface JsonSubmitCallback {
        <T> void onJsonSubmitSuccess(T obj);

        <T> void onJsonSubmitFailure(T obj);
    }
}
