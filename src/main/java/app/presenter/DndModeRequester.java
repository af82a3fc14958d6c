/*
 * Sends a map of scheduling settings through childSchedulingSetting and reports the
 * GetDNDModeResponse result to a DndModeCallback. The map is used twice, as the service call
 * argument and as ResponseParser's parameter map, and the outcome goes unchanged to onSuccess28 or
 * onFailure30.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetDNDModeResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class DndModeRequester {
    public void request(Context context, HashMap<String, String> map, final DndModeCallback callback) {
        Call<String> call = ServiceFactory.getService(context).childSchedulingSetting(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess28(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure30(o);
            }
        }, ServerConfig.debugMode, GetDNDModeResponse.class);
    }

    /**
     * The DndModeView sub-interface adds no methods, so a class implementing either name receives
     * the same two calls.
     */
    public interface DndModeCallback {
        <T> void onSuccess28(T getDNDModeResponse);

        <T> void onFailure30(T throwable);
    }

    /**
     * The same callback under the name the account security screen uses.
     */
    public interface DndModeView extends DndModeCallback {
    }
}
