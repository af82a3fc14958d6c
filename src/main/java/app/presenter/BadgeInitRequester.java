/*
 * Fires the mobile push data init request and only logs whether it succeeded or failed; no result
 * reaches any caller. An empty HashMap fills ResponseParser's parameter map argument because
 * getMobilePushDataInit takes no arguments.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import app.util2.AppLogger;
import retrofit2.Call;

public class BadgeInitRequester {
    public void request(Context context) {
        Call<String> call = ServiceFactory.getService(context).getMobilePushDataInit();
        // The response object is ignored on both paths, so callers cannot react to a failure.
        ResponseParser.create().request(context, new HashMap<String, String>(), call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                AppLogger.log("MobilePushDataInitBadgeModel succeed");
            }

            @Override
            public void onError(Object o) {
                AppLogger.log("MobilePushDataInitBadgeModel fail");
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }
}
