/*
 * Queries code-master details from a string map and tags the result with the map's group_id entry.
 * ResponseParser runs the primary service's getCodeMaster call with the same map and
 * CodeMasterDetailBean.class. On success the callback receives map.get("group_id") alongside the
 * result, and on error it receives the error value alone.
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

public class CodeMasterDetailAltApi {

    public void getCodeMasterDetailAlt(Context context, HashMap<String, String> map, final CodeMasterDetailAltCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getCodeMaster(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The key is read when success arrives, not when the request is sent, so a change
                // to the map in between changes the tag. With no group_id entry the tag is null.
                // For example, group_id "A" gives onSuccess("A", obj).
                callback.onSuccess(map.get("group_id"), obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);
    }

    /**
     * The type argument lets one implementation serve several group queries and tell their results
     * apart.
     */
    public interface CodeMasterDetailAltCallback {
        <T> void onSuccess(String type, T obj);

        <T> void onFailure(T obj);
    }

    /**
     * The same callback under the name the spare part in/out detail screen uses.
     */
    public interface Callback extends CodeMasterDetailAltCallback {
    }
}
