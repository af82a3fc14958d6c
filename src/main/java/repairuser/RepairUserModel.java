/*
 * Fetches repair users by building getRepairUserList on ServiceFactory.getService(context) from
 * the parameter map. It runs the Call with ResponseParser, passing the map again and
 * RepairUserBean as the expected class. The outcome is forwarded to cb.onSuccess or cb.onFail.
 */
package repairuser;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import com.garrivel.smartmaintenance.bean.RepairUserBean;

import java.util.HashMap;

import retrofit2.Call;

public class RepairUserModel implements RepairUserService {
    @Override
    public void fetchRepairUser(Context context, HashMap<String, String> jMap, RepairUserCallback cb) {
        Call<String> call = ServiceFactory.getService(context).getRepairUserList(jMap);
        ResponseParser.create().request(context, jMap, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, RepairUserBean.class);
    }
}
