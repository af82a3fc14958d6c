/*
 * Fetches spare part warning detail from an endpoint that takes no arguments.
 * sparePartWarningDetail on the main service builds the call, and a fresh ResponseParser runs it
 * with a new empty map and SparePartWarningDetailResponse as the result class. The outcome goes to
 * SparePartWarningDetailCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.SparePartWarningDetailResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取备件预警明细Loader
 */

public class SparePartWarningDetailLoader {

    public interface SparePartWarningDetailCallback {
        <T> void onSparePartWarningDetailSuccess(T t);

        <T> void onSparePartWarningDetailFailure(T t);
    }

    public void load(Context context, final SparePartWarningDetailCallback callback) {

        Call<String> call = ServiceFactory.getService(context).sparePartWarningDetail();
        ResponseParser responseParser = ResponseParser.create();

        // The map is new and empty because the service call takes no parameters, so no map is
        // shared between loads.
        responseParser.request(context, new HashMap<String, String>(), call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSparePartWarningDetailSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onSparePartWarningDetailFailure(t);
            }
        }, ServerConfig.debugMode, SparePartWarningDetailResponse.class);

    }
}
