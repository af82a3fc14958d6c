/*
 * Contract for the maintenance network operations; each one takes a context, request parameters
 * and a callback object that receives the outcome.
 */
package app.maintenance2;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public interface MaintenanceRequester {

    /**
     * One success/failure pair per operation, six pairs in all, each passing the result or error
     * data as an unconstrained generic value.
     */
    interface MaintenanceCallback {

        <T> void onQuerySuccess(T data);

        <T> void onQueryFailure(T data);

        <T> void onDetailSuccess(T data);

        <T> void onDetailFailure(T data);

        <T> void onSubmitSuccess(T data);

        <T> void onSubmitFailure(T data);

        <T> void onEndSuccess(T data);

        <T> void onEndFailure(T data);

        <T> void onEndOfflineSuccess(T data);

        <T> void onEndOfflineFailure(T data);

        <T> void onUpdateSuccess(T data);

        <T> void onUpdateFailure(T data);

    }

    void queryMaintenance(Context context, HashMap<String, String> params,
                          MaintenanceCallback callback);

    void getMaintenanceDetail(Context context, HashMap<String, String> params,
                              MaintenanceCallback callback);

    void submitMaintenance(Context context, HashMap<String, String> params,
                           MaintenanceCallback callback);

    /**
     * The two end operations take a JSON object body instead of a string map.
     */
    void endMaintenance(Context context, JSONObject params,
                        MaintenanceCallback callback);

    void endMaintenanceOffline(Context context, JSONObject params,
                               MaintenanceCallback callback);

    void updateMaintenance(Context context, HashMap<String, String> params,
                           MaintenanceCallback callback);

}
