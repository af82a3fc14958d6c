/*
 * Forwards a string map to the primary service's deleteMaintenance call and hands the resulting
 * Call<String> to ResponseParser along with that map and BaseBean.class. Success and error values
 * reach BaseMapSubmitCallback's onSuccess and onFailure untouched.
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

public class BaseMapSubmitApi {

    public void submitBaseMap(Context context, HashMap<String, String> map, final BaseMapSubmitCallback callback) {
        Call<String> call = ServiceFactory.getService(context).deleteMaintenance(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * The value is forwarded as Object, so T is inferred as Object and implementors cast it to the
     * type they expect.
     */
    public interface BaseMapSubmitCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
