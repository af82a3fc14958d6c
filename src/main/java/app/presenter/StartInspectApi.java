/*
 * Sends a StartInspectRequestBean body to the alternate service's startInspect call.
 * ObjectResponseParser runs it with no map and StartInspectResponse.class, then relays the outcome
 * to StartInspectCallback's onStartInspectSuccess or onStartInspectFailure.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.StartInspectResponse;
import com.garrivel.smartmaintenance.bean.request.StartInspectRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：发起验收
 * <p>
 */

public class StartInspectApi {

    public void startInspect(Context context, StartInspectRequestBean body, final StartInspectCallback callback) {
        // getAltService is asked with true, and the body bean is passed directly, so the parser's
        // map argument is null.
        Call call = ServiceFactory.getAltService(context, true).startInspect(body);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onStartInspectSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onStartInspectFailure(obj);
            }
        }, ServerConfig.debugMode, StartInspectResponse.class);
    }

    /**
     * The specific method names let one screen implement this alongside other callbacks without
     * clashes.
     */
    public interface StartInspectCallback {
        <T> void onStartInspectSuccess(T obj);

        <T> void onStartInspectFailure(T obj);
    }
}
