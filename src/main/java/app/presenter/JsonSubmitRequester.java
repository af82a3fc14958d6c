/*
 * Sends a refusal given as a fastjson JSONObject to refuseApprove on the alternate service and
 * reports the BaseBean outcome to a RefuseCallback. ObjectResponseParser runs the call with a null
 * parameter map, and results reach onSuccess6 or onFailure7 unchanged.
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

public class JsonSubmitRequester {

    public void request(Context context, JSONObject params, final RefuseCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).refuseApprove(params);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess6(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure7(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * One class can implement both this and JsonActionRequester's callback, since
     * onSuccess6/onFailure7 and onSuccess7/onFailure8 do not collide.
     */
    public interface RefuseCallback {
        <T> void onSuccess6(T mBaseBean);

        <T> void onFailure7(T throwable);
    }

    /**
     * The same callback under the name the repair list screen uses.
     */
    public interface Callback extends RefuseCallback {
    }
}
