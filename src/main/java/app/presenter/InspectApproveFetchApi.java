/*
 * Sends a string map through the primary service's inspectRefuse call. ResponseParser runs it with
 * that map and InspectApproveResponse.class, and the results go to InspectApproveFetchCallback's
 * onInspectRefuseSuccess or onInspectRefuseFailure. fetchInspectApprove and refuseInspect issue
 * the same request.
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

public class InspectApproveFetchApi {

    public void fetchInspectApprove(Context context, HashMap<String, String> map, final InspectApproveFetchCallback callback) {
        Call<String> call = ServiceFactory.getService(context).inspectRefuse(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onInspectRefuseSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onInspectRefuseFailure(obj);
            }
        }, ServerConfig.debugMode, InspectApproveResponse.class);
    }

    /**
     * The response class is shared with InspectApproveApi, while the method names differ, so one
     * object can implement both callbacks.
     */
    public interface InspectApproveFetchCallback {
        <T> void onInspectRefuseSuccess(T obj);

        <T> void onInspectRefuseFailure(T obj);
    }

    /**
     * Delegates unchanged to fetchInspectApprove, so both names send the inspectRefuse request.
     */
    public void refuseInspect(Context context, HashMap<String, String> map, final InspectApproveFetchCallback callback) {
        fetchInspectApprove(context, map, callback);
    }
}
