/*
 * Sends a parameter map to receiveConfirm and passes the MaintenanceResponseBean outcome to a
 * ReceiveCallback. The map is used as both the service argument and ResponseParser's parameter
 * map, and the parser's object is forwarded unchanged to onSuccess37 or onFailure38.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MaintenanceResponseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class MaintenanceMapRequester {

    /**
     * Nothing about the map is checked here; the keys needed are whatever receiveConfirm expects.
     */
    public void request(Context context, HashMap<String, String> params, final ReceiveCallback receiveCallback) {
        Call<String> call = ServiceFactory.getService(context).receiveConfirm(params);
        ResponseParser.create().request(context, params, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                receiveCallback.onSuccess37(o);
            }

            @Override
            public void onError(Object o) {
                receiveCallback.onFailure38(o);
            }
        }, ServerConfig.debugMode, MaintenanceResponseBean.class);
    }

    public interface ReceiveCallback {
        <T> void onSuccess37(T responseBean1);

        <T> void onFailure38(T throwable);
    }
}
