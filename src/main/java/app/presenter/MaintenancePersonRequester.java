/*
 * Offers two requests that share one PersonCallback and both name DispatchUserStatusResponseBean
 * as the result type. requestPersonBean sends a GetMaintenancePersonRequestBean to
 * getMaintenancePerson on the alternate service through ObjectResponseParser with no parameter
 * map; requestPersonMap sends a string map to setDispatchHandoverUser through ResponseParser,
 * which also receives that map. The callback gets no hint of which request a result came from, so
 * callers issuing both should use separate callback objects.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DispatchUserStatusResponseBean;
import com.garrivel.smartmaintenance.bean.request.GetMaintenancePersonRequestBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class MaintenancePersonRequester {

    public void requestPersonBean(Context context, GetMaintenancePersonRequestBean requestBean, final PersonCallback personCallback) {
        Call call = ServiceFactory.getAltService(context, true).getMaintenancePerson(requestBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                personCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                personCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, DispatchUserStatusResponseBean.class);
    }

    /**
     * Though it shares the callback, this path uses the plain service and ResponseParser rather
     * than the alternate service and ObjectResponseParser.
     */
    public void requestPersonMap(Context context, HashMap<String, String> params, final PersonCallback personCallback) {
        Call<String> call = ServiceFactory.getService(context).setDispatchHandoverUser(params);
        ResponseParser.create().request(context, params, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                personCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                personCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, DispatchUserStatusResponseBean.class);
    }





    public interface PersonCallback {
        <T> void onSuccess(T responseBean2);

        <T> void onFailure(T throwable);
    }
}
