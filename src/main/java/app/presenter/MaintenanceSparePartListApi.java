/*
 * Sends a MaintenanceSparePartListRequest body to the alternate service's getMaintenanceSpareParts
 * call. ObjectResponseParser runs it with no map and MaintenanceSparePartListResponse.class. The
 * outcome reaches MaintenanceSparePartListCallback through its specifically named success and
 * failure methods.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：检修信息备件清单查询
 * <p>
 */

public class MaintenanceSparePartListApi {
    public void listMaintenanceSpareParts(Context context, MaintenanceSparePartListRequest requestBody, final MaintenanceSparePartListCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).getMaintenanceSpareParts(requestBody);
        // The map slot is null because all request data sits inside the body passed to
        // getMaintenanceSpareParts.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onMaintenanceSparePartListSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onMaintenanceSparePartListFailure(obj);
            }
        }, ServerConfig.debugMode, MaintenanceSparePartListResponse.class);
    }

    /**
     * The long, specific method names let one object implement this together with other callbacks
     * in this package without clashes.
     */
    public interface MaintenanceSparePartListCallback {
        <T> void onMaintenanceSparePartListSuccess(T obj);

        <T> void onMaintenanceSparePartListFailure(T obj);
    }
}
