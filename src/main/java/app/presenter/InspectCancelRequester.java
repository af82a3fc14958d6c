/*
 * Cancels an inspection described by a CancelInspectRequest and reports the InspectCancelResponse
 * outcome to a Callback. The request goes to inspectCancel on the alternate service, and
 * ObjectResponseParser runs the call with a null parameter map, forwarding success to onSuccess
 * and failure to onFailure23.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectCancelResponse;
import com.garrivel.smartmaintenance.bean.request.CancelInspectRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectCancelRequester {

    public void request(Context context, CancelInspectRequest request, final Callback callback) {
        Call call = ServiceFactory.getAltService(context, true).inspectCancel(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure23(o);
            }
        }, ServerConfig.debugMode, InspectCancelResponse.class);
    }

    /**
     * The two method names follow no single numbering pattern, so implementers must match
     * onSuccess and onFailure23 exactly.
     */
    public interface Callback {
        <T> void onSuccess(T inspectCancelResponse);

        <T> void onFailure23(T throwable);
    }
}
