/*
 * Passes a string map to the primary service's getDispatchUserMaintenanceList call. ResponseParser
 * runs the Call<String> with the same map and UserMaintenanceListResponseBean.class, then forwards
 * the success or error value to UserMaintenanceListCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.UserMaintenanceListResponseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：获取用户维修列表
 * <p>
 */

public class UserMaintenanceListApi {

    public void listUserMaintenance(Context context, HashMap<String, String> map, final UserMaintenanceListCallback callback) {
        // The call is named for a dispatch list, while the class and callback are named for the
        // user maintenance list.
        Call<String> call = ServiceFactory.getService(context).getDispatchUserMaintenanceList(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onUserMaintenanceListSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onUserMaintenanceListFailure(obj);
            }
        }, ServerConfig.debugMode, UserMaintenanceListResponseBean.class);
    }

    /**
     * The specific method names let this be implemented next to other callbacks in one class. T is
     * inferred as Object, so implementors cast the value.
     */
    public interface UserMaintenanceListCallback {
        <T> void onUserMaintenanceListSuccess(T obj);

        <T> void onUserMaintenanceListFailure(T obj);
    }
}
