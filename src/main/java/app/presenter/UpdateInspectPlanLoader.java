/*
 * Loads inspection plan data for a string map through getInspect and returns it. The map builds
 * the call on the main service and also goes to a fresh ResponseParser with
 * GetUpdateInspectPlanResponse as the result class. Success or error reaches onSuccess21 or
 * onFailure22.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetUpdateInspectPlanResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 更新巡检计划Loader
 */

public class UpdateInspectPlanLoader {

    public interface UpdateInspectPlanCallback {
        <T> void onSuccess21(T t);

        <T> void onFailure22(T t);
    }

    public void load(Context context, HashMap<String, String> request, final UpdateInspectPlanCallback callback) {

        // The service method name and the result class differ here, and callers cast the success
        // value to GetUpdateInspectPlanResponse.
        Call<String> call = ServiceFactory.getService(context).getInspect(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess21(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure22(t);
            }
        }, ServerConfig.debugMode, GetUpdateInspectPlanResponse.class);

    }
}
