/*
 * Sends an InspectListRequest body to the alternate service's selectApproveInspect call.
 * ObjectResponseParser runs it with no map and InspectListResponse.class, and the outcome is
 * relayed to InspectListCallback. listInspects and getInspectList are the same request under two
 * names.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：获取验收信息列表
 * <p>
 */

public class InspectListApi {

    public void listInspects(Context context, InspectListRequest body, final InspectListCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).selectApproveInspect(body);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onInspectListSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onInspectListFailure(obj);
            }
        }, ServerConfig.debugMode, InspectListResponse.class);
    }

    public interface InspectListCallback {
        <T> void onInspectListSuccess(T obj);

        <T> void onInspectListFailure(T obj);
    }

    /**
     * Delegates to listInspects with unchanged arguments. Both methods are public, so keep them in
     * step when changing either.
     */
    public void getInspectList(Context context, InspectListRequest body, final InspectListCallback callback) {
        listInspects(context, body, callback);
    }
}
