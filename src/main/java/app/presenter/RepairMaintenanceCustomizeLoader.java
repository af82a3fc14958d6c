/*
 * Fetches custom repair and maintenance data for a request bean and relays it.
 * getRepairMaintenanceCustomize on the alternate service builds the call, and a fresh
 * ObjectResponseParser runs it with a null parameter map and GetRepairMaintenanceCustomizeResponse
 * as the result class. Each outcome reaches RepairMaintenanceCustomizeCallback. Callback extends
 * that interface without adding methods, so an implementer of either name can be passed to load.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetRepairMaintenanceCustomizeResponse;
import com.garrivel.smartmaintenance.bean.request.GetRepairMaintenanceCustomizeRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
* 获取维修保养自定义数据Loader
*/

public class RepairMaintenanceCustomizeLoader {

   public interface RepairMaintenanceCustomizeCallback {
       <T> void onRepairMaintenanceCustomizeSuccess(T t);

       <T> void onRepairMaintenanceCustomizeFailure(T t);
   }

    public void load(Context context, GetRepairMaintenanceCustomizeRequestBean request, final RepairMaintenanceCustomizeCallback callback) {

        // The bean reaches the server only through this call, and request below gets null for the
        // parameter map.
        Call call = ServiceFactory.getAltService(context, true).getRepairMaintenanceCustomize(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onRepairMaintenanceCustomizeSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onRepairMaintenanceCustomizeFailure(t);
            }
        }, ServerConfig.debugMode, GetRepairMaintenanceCustomizeResponse.class);

    }

    /**
     * The same callback under the name the second repair record search screen uses.
     */
    public interface Callback extends RepairMaintenanceCustomizeCallback {
    }
}
