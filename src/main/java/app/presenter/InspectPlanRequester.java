/*
 * Sends a parameter map to jumpOver and reports the InspectPlanResponse result to a Callback. The
 * map is both the service argument and ResponseParser's parameter map, and success and error are
 * forwarded unchanged to onSuccess and onFailure.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectPlanResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectPlanRequester {

    /**
     * The callback is held by the anonymous ResultCallback until the parser reports back, so it
     * must still be usable then.
     */
    public void request(Context context, HashMap<String, String> map, final Callback callback) {
        Call<String> call = ServiceFactory.getService(context).jumpOver(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure(o);
            }
        }, ServerConfig.debugMode, InspectPlanResponse.class);
    }

    public interface Callback {
        <T> void onSuccess(T inspectPlanResponse);

        <T> void onFailure(T throwable);
    }
}
