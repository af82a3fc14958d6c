/*
 * Fetches code master detail by calling getShop with a string map and hands the result back. The
 * map builds the call and also goes to a fresh ResponseParser, which gets CodeMasterDetailBean as
 * the result class. Success and error are forwarded to CodeMasterDetailCallback.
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
 * 获取代码主表Loader
 */

public class CodeMasterDetailLoader {

    public interface CodeMasterDetailCallback {
        <T> void onCodeMasterDetailSuccess(T t);

        <T> void onCodeMasterDetailFailure(T t);
    }

    public void load(Context context, HashMap<String, String> request, final CodeMasterDetailCallback callback) {

        // The service method here is getShop, and callers cast the success value to
        // CodeMasterDetailBean, the class given to the parser.
        Call<String> call = ServiceFactory.getService(context).getShop(request);

        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onCodeMasterDetailSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onCodeMasterDetailFailure(t);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);

    }
}
