/*
 * Sends one batch approval built from an ApproveAllRequestBean and relays the outcome to a
 * Callback. The bean goes to allApproveRepair on the alternate service, and ObjectResponseParser
 * runs the call with BaseBean.class, forwarding each result hook unchanged to the matching
 * Callback method.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class ApproveAllRequester {

    public void request(Context context, ApproveAllRequestBean requestBean, final Callback view) {
        Call call = ServiceFactory.getAltService(context, true).allApproveRepair(requestBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                view.onFailure(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * Each call site passes a plain Object, so T is inferred as Object and implementers must cast
     * to the type they expect.
     */
    public interface Callback {
        <T> void onSuccess(T baseBean);

        <T> void onFailure(T throwable);
    }
}
