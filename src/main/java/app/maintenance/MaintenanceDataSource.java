/*
 * Declares the maintenance queries and their two callback shapes: bean-based queries report
 * through MaintenanceCallback, and map-based ones report through MaintenanceQueryCallback.
 */
package app.maintenance;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import java.util.HashMap;

public interface MaintenanceDataSource {

    /**
     * Used by queryHandle and queryOrders, which take argument maps.
     */
    interface MaintenanceQueryCallback {
        <T> void onQueryError(T result);

        <T> void onQueryResult(T result);
    }

    /**
     * Used by queryRecords and queryApproveList, which take request beans.
     */
    interface MaintenanceCallback {
        <T> void onFail(T result);

        <T> void onSuccess(T result);
    }

    void queryRecords(Context context, MaintenanceRecordRequestBean bean, MaintenanceCallback callback);

    void queryApproveList(Context context, ApproveListRequestBean bean, MaintenanceCallback callback);

    void queryHandle(Context context, HashMap<String, String> argMaps, MaintenanceQueryCallback callback);

    void queryOrders(Context context, HashMap<String, String> argMaps, MaintenanceQueryCallback callback);
}
