/*
 * Sends a userRemove request built from the body parameters. Once the ResponseParser reports
 * success, it calls onDone on the given ActionCallback; the parsed BaseBean itself is not passed
 * on.
 */
package app.misc;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

public class MiscLoader {

    public void load(Context context, HashMap<String, String> bodyParam, final ActionCallback actionCallback) {

        Call<String> callResponse = ServiceFactory.getService(context).userRemove(bodyParam);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, bodyParam, callResponse, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                actionCallback.onDone();
            }

            // Errors are not forwarded, so on failure the ActionCallback gets no call at all.
            @Override
            public void onError(Object result) {

            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
