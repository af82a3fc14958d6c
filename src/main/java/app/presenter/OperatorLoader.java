/*
 * Gets the users for a role, given as a string map, and hands them back. getUserByRole on the main
 * service builds the call, and a fresh ResponseParser runs it with the same map and OperatorBean
 * as the result class. Success or error goes to OperatorCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.OperatorBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取执行人列表Loader
 */

public class OperatorLoader {

    public interface OperatorCallback {
        <T> void onOperatorSuccess(T t);

        <T> void onOperatorFailure(T t);
    }

    public void load(Context context, HashMap<String, String> request, final OperatorCallback callback) {

        Call<String> call = ServiceFactory.getService(context).getUserByRole(request);
        ResponseParser responseParser = ResponseParser.create();

        // The loader inspects neither outcome; it only forwards each one to the matching
        // OperatorCallback method.
        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onOperatorSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onOperatorFailure(t);
            }
        }, ServerConfig.debugMode, OperatorBean.class);

    }
}
