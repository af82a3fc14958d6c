/*
 * Submits a batch dispatch built from a DispatchAllRequestBean and reports the result to a
 * BatchDispatchView. The bean goes to batchDispatchAction on the alternate service;
 * ObjectResponseParser runs the call with a null parameter map and BaseBean.class, and each result
 * hook forwards straight to the view.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.DispatchAllRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class DispatchAllRequester {

    /**
     * The view is held by the anonymous callback until a result is delivered, so it stays
     * reachable that long.
     */
    public void request(Context context, DispatchAllRequestBean requestBean, final BatchDispatchView view) {
        Call call = ServiceFactory.getAltService(context, true).batchDispatchAction(requestBean);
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

    public interface BatchDispatchView {
        <T> void onSuccess(T baseBean);

        <T> void onFailure(T throwable);
    }

}
