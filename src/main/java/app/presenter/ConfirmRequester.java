/*
 * Fetches confirm list data for a ConfirmRequestBean and hands the result to a Callback. The bean
 * goes to listConfirmData on the alternate service, and ObjectResponseParser runs the call with
 * ConfirmResponseBean.class, forwarding success to onSuccess12 and failure to onFailure13.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.ConfirmResponseBean;
import com.garrivel.smartmaintenance.bean.request.ConfirmRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class ConfirmRequester {

    public void request(Context context, ConfirmRequestBean requestBean, final Callback callback) {
        Call call = ServiceFactory.getAltService(context, true).listConfirmData(requestBean);
        // null is passed for the parameter map because the request data is already in the bean
        // given to listConfirmData.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess12(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure13(o);
            }
        }, ServerConfig.debugMode, ConfirmResponseBean.class);
    }

    public interface Callback {
        <T> void onSuccess12(T confirmResponseBean);

        <T> void onFailure13(T throwable);
    }

    /**
     * The same callback under the name the first confirm list screen uses.
     */
    public interface RequestCallback extends Callback {
    }
}
