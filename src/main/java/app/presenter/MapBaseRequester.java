/*
 * Sends a parameter map to userLogout and reports the BaseBean outcome to a Callback2. The map is
 * both the service argument and ResponseParser's parameter map, and the parser's object reaches
 * onSuccess or onFailure unchanged.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class MapBaseRequester {
    /**
     * Nothing here acts on the result; any follow-up after userLogout is up to the callback.
     */
    public void request(Context context, HashMap<String, String> map, final Callback2 callback) {
        Call<String> call = ServiceFactory.getService(context).userLogout(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface Callback2 {
        <T> void onSuccess(T mBaseBean);

        <T> void onFailure(T throwable);
    }
}
