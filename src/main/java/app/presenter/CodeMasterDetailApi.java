/*
 * Queries code-master details with a string map through the primary service's getCodeMaster call.
 * ResponseParser runs the call with the same map and CodeMasterDetailBean.class. A success carries
 * the map's group_id value as its type argument, and an error is forwarded alone.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：代码明细查询
 * <p>
 */

public class CodeMasterDetailApi {

    public void getCodeMasterDetail(Context context, HashMap<String, String> map, final CodeMasterDetailCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getCodeMaster(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // group_id is looked up at success time, so a missing key gives a null type, and a
                // map changed after the call gives the changed value.
                callback.onCodeMasterDetailSuccess(map.get("group_id"), obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onCodeMasterDetailFailure(obj);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);
    }

    /**
     * The type argument is what lets one callback distinguish results from queries for different
     * groups.
     */
    public interface CodeMasterDetailCallback {
        <T> void onCodeMasterDetailSuccess(String type, T obj);

        <T> void onCodeMasterDetailFailure(T obj);
    }
}
