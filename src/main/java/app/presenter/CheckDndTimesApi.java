/*
 * Posts a CheckDndTimesRequest body through the alternate service's checkDndTimes call and reports
 * back. ObjectResponseParser runs the call with no parameter map and BaseBean.class. Its success
 * or error value is passed unchanged to CheckDndTimesCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.CheckDndTimesRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

public class CheckDndTimesApi {

    public void checkDndTimes(Context context, CheckDndTimesRequest body, final CheckDndTimesCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).checkDndTimes(body);
        // The map slot is null because the request data is already inside the body object given to
        // checkDndTimes.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface CheckDndTimesCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
