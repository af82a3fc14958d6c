/*
 * Sends a string map through the primary service's inspectAcross call. ResponseParser runs it with
 * the same map and InspectApproveResponse.class, and the outcome is passed to
 * InspectApproveCallback. getInspectApprove and approveInspect are two entry points to this one
 * request.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectApproveResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：验收审批
 * <p>
 */

public class InspectApproveApi {
    public void getInspectApprove(Context context, HashMap<String, String> map, final InspectApproveCallback callback) {
        Call<String> call = ServiceFactory.getService(context).inspectAcross(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onInspectApproveSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onInspectApproveFailure(obj);
            }
        }, ServerConfig.debugMode, InspectApproveResponse.class);
    }

    /**
     * Failure and success each get their own named method, so one object can implement this
     * alongside other callbacks without name clashes.
     */
    public interface InspectApproveCallback {
        <T> void onInspectApproveSuccess(T obj);

        <T> void onInspectApproveFailure(T obj);
    }

    /**
     * A pure alias that delegates with the same arguments, so it behaves exactly like
     * getInspectApprove, and any change there applies here too.
     */
    public void approveInspect(Context context, HashMap<String, String> map, final InspectApproveCallback callback) {
        getInspectApprove(context, map, callback);
    }
}
