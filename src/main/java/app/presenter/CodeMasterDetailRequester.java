/*
 * Requests the warehouse list for a caller-supplied parameter map and relays the result to a
 * WarehouseCallback. The same map is the argument to getAllWarehouses and is also given to
 * ResponseParser with CodeMasterDetailBean.class, and success and error go unchanged to
 * onSuccess26 and onFailure28.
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

public class CodeMasterDetailRequester {

    public void request(Context context, HashMap<String, String> params, final WarehouseCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getAllWarehouses(params);
        ResponseParser.create().request(context, params, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess26(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure28(o);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);
    }

    /**
     * Any implementation of the empty Callback sub-interface below also satisfies this type, so
     * either can be passed to request.
     */
    public interface WarehouseCallback {
        <T> void onSuccess26(T codeMasterDetailBean);

        <T> void onFailure28(T throwable);
    }

    /**
     * The same callback under the name the spare part in/out detail screen uses.
     */
    public interface Callback extends WarehouseCallback {
    }
}
