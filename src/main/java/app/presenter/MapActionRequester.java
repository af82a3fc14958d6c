/*
 * Sends a map describing a missed inspection reason to inspectMissReason and reports the BaseBean
 * outcome to a MapActionCallback. The map is both the service argument and ResponseParser's
 * parameter map; success goes to onMissInspectSuccess and failure to onMissInspectFailure.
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

public class MapActionRequester {
    public void request(Context context, HashMap<String, String> map, final MapActionCallback callback) {
        Call<String> call = ServiceFactory.getService(context).inspectMissReason(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onMissInspectSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onMissInspectFailure(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    /**
     * These method names are unique among the callbacks here, so one class can implement this
     * alongside the others without clashes.
     */
    public interface MapActionCallback {
        <T> void onMissInspectSuccess(T mBaseBean);

        <T> void onMissInspectFailure(T throwable);
    }
}
