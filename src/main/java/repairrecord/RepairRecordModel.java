/*
 * Fetches repair records from a string parameter map. It builds getAllDeviceInfo on
 * ServiceFactory.getService(context) and runs it with ResponseParser, then forwards success or
 * error to the RepairRecordCallback.
 */
package repairrecord;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

public class RepairRecordModel implements RepairRecordService {
    @Override
    public void fetchRepairRecords(Context context, HashMap<String, String> jMap, RepairRecordCallback cb) {
        Call<String> call = ServiceFactory.getService(context).getAllDeviceInfo(jMap);
        // Unlike the bean-based models, the map goes to the parser as well as the Call, and
        // HashMap is the expected result class.
        ResponseParser.create().request(context, jMap, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, HashMap.class);
    }
}
