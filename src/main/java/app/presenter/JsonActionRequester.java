/*
 * Sends an approval given as a fastjson JSONObject to approveRepair on the alternate service and
 * reports the BaseBean outcome to an ApproveCallback. ObjectResponseParser runs the call with a
 * null parameter map, and results go to onSuccess7 or onFailure8.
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

public class JsonActionRequester {

    public void request(Context context, JSONObject params, final ApproveCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).approveRepair(params);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess7(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure8(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * Declares failure before success, unlike the other callbacks, but calls are made by name, so
     * the order does not matter to implementers.
     */
    public interface ApproveCallback {
        <T> void onFailure8(T throwable);

        <T> void onSuccess7(T mBaseBean);
    }

    /**
     * The same callback under the name the repair list screen uses.
     */
    public interface Callback extends ApproveCallback {
    }
}
