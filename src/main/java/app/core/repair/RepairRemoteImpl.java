/*
 * Performs the repair operations against the server. Add, update and inspect build a call on the
 * alternate service from a JSON object or bean and parse it with ObjectResponseParser, passing
 * null as the argument map. Device detail builds a Call<String> on the main service from the
 * argument map and parses it with ResponseParser, which also receives that map. Every method wraps
 * the caller's callback in a ResultCallback that forwards success and error results, and names the
 * bean class expected from parsing.
 */
package app.core.repair;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.AddRepairResponseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.IsInspectBean;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class RepairRemoteImpl implements RepairDataSource {

    /**
     * Callback used only for the inspect query; RepairPresenter implements its onResult and
     * onError.
     */
    public interface RepairInspectCallback {

        <T> void onResult(T result);

        <T> void onError(T result);
    }


    @Override
    public void addRepair(Context context, JSONObject json, final RepairCallback callback) {

        Call c = ServiceFactory.getAltService(context, true).saveRepair(json);
        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, c, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                callback.onSuccess(result);

            }

            @Override
            public void onError(Object result) {
                callback.onFail(result);

            }
        }, ServerConfig.debugMode, AddRepairResponseBean.class);
    }

    @Override
    public void queryInspect(Context context, IsInspectRequestBean bean, final RepairInspectCallback callback) {

        Call c = ServiceFactory.getAltService(context, true).isInspect(bean);
        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, c, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                // The result is cast to IsInspectBean before forwarding, so a parser result of
                // another type would throw ClassCastException here instead of reaching the
                // callback.
                callback.onResult((IsInspectBean) result);
            }

            @Override
            public void onError(Object result) {

                callback.onError(result);
            }
        }, ServerConfig.debugMode, IsInspectBean.class);

    }

    @Override
    public void queryDeviceDetail(Context context, HashMap<String, String> argMap, final DeviceDetailCallback callback) {

        // Uses getService and a Call<String>, paired with ResponseParser; the same argMap goes
        // both into the call and into the parser.
        Call<String> callResponse = ServiceFactory.getService(context).getAllDeviceInfo(argMap);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(
                context, argMap,
                callResponse,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // As in queryInspect, the cast to DeviceDetailBean throws if the parsed
                        // result is of another type.
                        callback.onDetail((DeviceDetailBean) result);
                    }

                    @Override
                    public void onError(Object result) {
                        callback.onDetailError(result);

                    }
                },
                ServerConfig.debugMode,
                DeviceDetailBean.class);
    }

    /**
     * Mirrors addRepair but calls repairUpdate; it expects the same AddRepairResponseBean and
     * reports through the same RepairCallback methods, so callers see the same result shape from
     * both.
     */
    @Override
    public void updateRepair(Context context, JSONObject json, final RepairCallback callback) {

        Call c = ServiceFactory.getAltService(context, true).repairUpdate(json);
        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, c, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                callback.onSuccess(result);

            }

            @Override
            public void onError(Object result) {
                callback.onFail(result);

            }
        }, ServerConfig.debugMode, AddRepairResponseBean.class);
    }
}
