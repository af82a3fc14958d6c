/*
 * Fetches the Android update notice for an UpdateNoticeRequestBean and hands it back.
 * getAndroidNotice on the alternate service builds the call, and a fresh ObjectResponseParser runs
 * it with a null parameter map and UpdateNoticeResponseBean as the result class. Outcomes reach
 * onSuccess29 or onFailure31.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.UpdateNoticeRequestBean;
import com.garrivel.smartmaintenance.bean.UpdateNoticeResponseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取更新通知Loader
 */

public class UpdateNoticeLoader {

    /**
     * Implementations receive Object for T and cast it to UpdateNoticeResponseBean.
     */
    public interface UpdateNoticeCallback {
        <T> void onSuccess29(T t);

        <T> void onFailure31(T t);
    }

    public void load(Context context, UpdateNoticeRequestBean request, final UpdateNoticeCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).getAndroidNotice(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess29(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure31(t);
            }
        }, ServerConfig.debugMode, UpdateNoticeResponseBean.class);

    }
}
