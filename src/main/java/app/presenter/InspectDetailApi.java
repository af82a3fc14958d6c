/*
 * Passes a string map to the primary service's getInspectApproveDetail call. ResponseParser runs
 * it with that map and InspectDetailBean.class, and the outcome reaches InspectDetailCallback's
 * onSuccess or onFailure as given.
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

/**
 * desc：验收详情
 * <p>
 */

public class InspectDetailApi {

    public void getInspectDetail(Context context, HashMap<String, String> map, final InspectDetailCallback callback) {
        // The same map instance goes into both the call and the parser.
        Call<String> call = ServiceFactory.getService(context).getInspectApproveDetail(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, InspectDetailBean.class);
    }

    /**
     * The value is forwarded as Object, so implementors cast it to the bean type they expect.
     */
    public interface InspectDetailCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
