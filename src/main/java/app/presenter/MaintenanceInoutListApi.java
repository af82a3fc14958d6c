/*
 * Sends a GetMaintenanceInoutListRequest body to the alternate service's maintenanceSparePartsList
 * call. ObjectResponseParser runs it without a map and with GetMaintenanceInoutListResponse.class,
 * then forwards the success or error value unchanged to MaintenanceInoutListCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetMaintenanceInoutListResponse;
import com.garrivel.smartmaintenance.bean.request.GetMaintenanceInoutListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：查询维修出入库列表
 * <p>
 */

public class MaintenanceInoutListApi {

    public void listMaintenanceInout(Context context, GetMaintenanceInoutListRequest reqBean, final MaintenanceInoutListCallback callback) {
        // getAltService is asked with true, and the request bean itself is the call's body.
        Call call = ServiceFactory.getAltService(context, true).maintenanceSparePartsList(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, GetMaintenanceInoutListResponse.class);
    }

    /**
     * The value arrives typed as Object, so implementors cast it to the response type they expect.
     */
    public interface MaintenanceInoutListCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
