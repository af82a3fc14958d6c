/*
 * Loads inspection plan detail for a string map of parameters and hands it back.
 * getInspectionPlanDetail on the main service builds the call, and a fresh ResponseParser receives
 * the same map with InspectPlanDetailResponse as the result class. Both outcomes are relayed to
 * InspectPlanDetailCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectPlanDetailResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取巡检点检详情数据Loader
 */

public class InspectPlanDetailLoader {

    /**
     * T is inferred as Object where these methods are called, so implementations cast the success
     * value to InspectPlanDetailResponse.
     */
    public interface InspectPlanDetailCallback {
        <T> void onInspectPlanDetailSuccess(T t);

        <T> void onInspectPlanDetailFailure(T t);
    }

    public void load(Context context, HashMap<String, String> request, final InspectPlanDetailCallback callback) {

        Call<String> call = ServiceFactory.getService(context).getInspectionPlanDetail(request);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(context, request, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectPlanDetailSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectPlanDetailFailure(t);
            }
        }, ServerConfig.debugMode, InspectPlanDetailResponse.class);

    }
}
