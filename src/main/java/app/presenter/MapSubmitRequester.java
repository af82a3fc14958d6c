/*
 * Sends a parameter map to performDispatchAction and reports the BaseBean outcome to an
 * AssignView. The map is both the service argument and ResponseParser's parameter map, and results
 * go to onSuccess14 or onFailure15 unchanged.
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

public class MapSubmitRequester {

    /**
     * The view is referenced by the anonymous callback until a result arrives, so it stays
     * reachable for that long.
     */
    public void request(Context context, HashMap<String, String> map, final AssignView view) {
        Call<String> call = ServiceFactory.getService(context).performDispatchAction(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onSuccess14(o);
            }

            @Override
            public void onError(Object o) {
                view.onFailure15(o);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    public interface AssignView {
        <T> void onSuccess14(T mBaseBean);

        <T> void onFailure15(T throwable);
    }
}
