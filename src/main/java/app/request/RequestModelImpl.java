/*
 * Sends the parameters to the updatePassword endpoint through ResponseParser. The parsed BaseBean,
 * or the error, is reported to the RequestCallback.
 */
package app.request;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 请求model
 *
 */
public class RequestModelImpl implements RequestModel {

    @Override
    public void fetch(final Context context, HashMap<String, String> params, final RequestCallback callback) {
        // The params map is used both to build the call and by the parser. The cast on success
        // relies on the parser producing the BaseBean class passed as its last argument.
        Call<String> service = ServiceFactory.getService(context).updatePassword(params);
        ResponseParser.create().request(context, params, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onSuccess((BaseBean) response);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onFail(errorMsg);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }
}
