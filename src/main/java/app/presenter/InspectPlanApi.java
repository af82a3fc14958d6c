/*
 * Submits an UpdateInspectPlanRequest body through the alternate service's updateInspectPlan call.
 * ObjectResponseParser runs it with a null map and InspectPlanResponse.class, and the success or
 * error value goes unchanged to InspectPlanCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectPlanResponse;
import com.garrivel.smartmaintenance.bean.request.UpdateInspectPlanRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：验收计划变更
 * <p>
 */

public class InspectPlanApi {

    public void updateInspectPlan(Context context, UpdateInspectPlanRequest body, final InspectPlanCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).updateInspectPlan(body);
        // The null map slot reflects that the data travels in the body object rather than as a
        // string map.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, InspectPlanResponse.class);
    }

    /**
     * T is inferred as Object at the forwarding calls, so implementors cast to the type they need.
     */
    public interface InspectPlanCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
