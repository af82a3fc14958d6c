/*
 * Sends an UpdateNoticeRequestBean body to the alternate service's updateAndroidNotice call.
 * ObjectResponseParser runs it with no map and BaseBean.class, and the outcome reaches
 * UpdateNoticeCallback's onUpdateNoticeSuccess or onUpdateNoticeFailure unchanged.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.UpdateNoticeRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：更新通知
 * <p>
 */

public class UpdateNoticeApi {

    public void updateNotice(Context context, UpdateNoticeRequestBean requestBody, final UpdateNoticeCallback callback) {
        // The request bean is the call's body, so the parser receives null in place of a map.
        Call call = ServiceFactory.getAltService(context, true).updateAndroidNotice(requestBody);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onUpdateNoticeSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onUpdateNoticeFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * The value arrives as Object, so implementors cast it themselves.
     */
    public interface UpdateNoticeCallback {
        <T> void onUpdateNoticeSuccess(T obj);

        <T> void onUpdateNoticeFailure(T obj);
    }
}
