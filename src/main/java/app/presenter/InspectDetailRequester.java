/*
 * Requests project configuration for a parameter map via getProjectConfig and passes the
 * InspectDetailBean result to an InspectDetailView. The same map feeds both the service call and
 * ResponseParser, and the view receives the parser's object unchanged in onSuccess20 or
 * onFailure21.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectDetailBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectDetailRequester {

    public void request(Context context, HashMap<String, String> map, final InspectDetailView view) {
        Call<String> call = ServiceFactory.getService(context).getProjectConfig(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onSuccess20(o);
            }

            @Override
            public void onError(Object o) {
                view.onFailure21(o);
            }
        }, ServerConfig.debugMode, InspectDetailBean.class);
    }

    /**
     * Each call here passes an Object, so T is inferred as Object and implementers must cast.
     */
    public interface InspectDetailView {
        <T> void onSuccess20(T inspectDetailBean);

        <T> void onFailure21(T throwable);
    }
}
