/*
 * Fetches unordered list data by sending an UnorderedRequestBean through dispatchDataMessage and
 * relays the result. The call is built on the alternate service, and a fresh ObjectResponseParser
 * runs it with a null parameter map and UnorderedListBean as the result class. Outcomes go to
 * onSuccess15 or onFailure16.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.UnorderedListBean;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取无序列表数据Loader
 */

public class UnorderedListLoader {

    /**
     * T is inferred as Object at the call site, so implementations cast the success value to
     * UnorderedListBean.
     */
    public interface UnorderedListCallback {
        <T> void onSuccess15(T t);

        <T> void onFailure16(T t);
    }

    public void load(Context context, UnorderedRequestBean request, final UnorderedListCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).dispatchDataMessage(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess15(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure16(t);
            }
        }, ServerConfig.debugMode, UnorderedListBean.class);

    }
}
