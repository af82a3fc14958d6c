/*
 * Sends a parameter map to revokeDispatch and reports the BaseBean outcome to a RevokeCallback.
 * The map is both the service argument and ResponseParser's parameter map, and results arrive in
 * onSuccess13 or onFailure14.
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

public class MapQueryRequester {
    public void request(Context context, HashMap<String, String> map, final RevokeCallback revokeCallback) {
        Call<String> call = ServiceFactory.getService(context).revokeDispatch(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                revokeCallback.onSuccess13(o);
            }

            @Override
            public void onError(Object o) {
                revokeCallback.onFailure14(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * Not interchangeable with MapSaveRequester.RevokeCallback, which has the same simple name but
     * unnumbered methods.
     */
    public interface RevokeCallback {
        <T> void onSuccess13(T mBaseBean);

        <T> void onFailure14(T throwable);
    }
}
