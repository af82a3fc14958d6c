/*
 * Calls getDeviceFault with a parameter map and reports the outcome through
 * CodeMasterDetailApi.CodeMasterDetailCallback. Unlike the other requesters, the success path also
 * passes the group_id value read from that same map, while failures carry only the parser's
 * object.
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

public class CodeMasterGroupRequester {

    /**
     * params is captured by the anonymous callback and read again when the result arrives, so
     * changing or reusing the map before then changes the group id reported; a missing key yields
     * null.
     */
    public void request(Context context,HashMap<String, String> params,final CodeMasterDetailApi.CodeMasterDetailCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getDeviceFault(params);
        ResponseParser.create().request(context, params, call, new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                // the group id of the request tells the callback which group the result belongs to
                callback.onCodeMasterDetailSuccess(params.get("group_id"), o);
            }

            @Override
            public void onError(Object o) {
                callback.onCodeMasterDetailFailure(o);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);
    }
}
