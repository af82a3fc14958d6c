/*
 * Implements each maintenance operation by building a Retrofit Call from ServiceFactory and
 * handing it to a response parser together with a target class. The parser's generic onSuccess or
 * onError is then translated into the operation's own callback pair. Map-based operations use
 * getService with ResponseParser and pass their params along; the two end operations use
 * getAltService(context, true) with ObjectResponseParser and pass null for params. No method keeps
 * state between calls.
 */
package app.maintenance2;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.EndMaintenanceResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceResponseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class MaintenanceRequesterImpl implements MaintenanceRequester {

    @Override
    public void queryMaintenance(Context context, HashMap<String, String> params,
                                 MaintenanceCallback callback) {
        // The query action is sent to the service's startMaintenance endpoint and parsed into a
        // MaintenanceResponseBean.
        Call<String> call = ServiceFactory.getService(context).startMaintenance(params);
        // The anonymous ResultCallback only forwards the parser's result or error, unchanged, to
        // the query pair.
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onQuerySuccess(data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onQueryFailure(data);
                    }
                }, ServerConfig.requestConfig, MaintenanceResponseBean.class);
    }

    @Override
    public void getMaintenanceDetail(Context context, HashMap<String, String> params,
                                     MaintenanceCallback callback) {
        // Detail data is parsed with HashMap.class as its target type rather than a bean class.
        Call<String> call = ServiceFactory.getService(context).getMaintenanceInfo(params);
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onDetailSuccess(data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onDetailFailure(data);
                    }
                }, ServerConfig.requestConfig, HashMap.class);
    }

    @Override
    public void submitMaintenance(Context context, HashMap<String, String> params,
                                  MaintenanceCallback callback) {
        // Submission uses the continueMaintenance endpoint and shares MaintenanceResponseBean with
        // the query.
        Call<String> call = ServiceFactory.getService(context).continueMaintenance(params);
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSubmitSuccess(data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onSubmitFailure(data);
                    }
                }, ServerConfig.requestConfig, MaintenanceResponseBean.class);
    }

    @Override
    public void endMaintenance(Context context, JSONObject params,
                               final MaintenanceCallback callback) {
        // The JSON body goes to saveMaintenance through getAltService(context, true), and the
        // returned Call is left untyped.
        Call call = ServiceFactory.getAltService(context, true).saveMaintenance(params);
        // params is a JSONObject rather than a string map, so null is given in the parser's params
        // slot.
        ObjectResponseParser.create().request(context, null, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onEndSuccess(response);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onEndFailure(data);
                    }
                }, ServerConfig.requestConfig, EndMaintenanceResponseBean.class);
    }

    @Override
    public void endMaintenanceOffline(Context context, JSONObject params,
                                      final MaintenanceCallback callback) {
        // Sends the same saveMaintenance request as endMaintenance; only the callback pair
        // differs, which lets the presenter show offline completion through its own view method.
        Call call = ServiceFactory.getAltService(context, true).saveMaintenance(params);
        ObjectResponseParser.create().request(context, null, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onEndOfflineSuccess(data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onEndOfflineFailure(data);
                    }
                }, ServerConfig.requestConfig, EndMaintenanceResponseBean.class);
    }

    @Override
    public void updateMaintenance(Context context, HashMap<String, String> params,
                                  MaintenanceCallback callback) {
        // Updates go to the handleMaintenance endpoint and are parsed into a BaseBean.
        Call<String> call = ServiceFactory.getService(context).handleMaintenance(params);
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast matches the BaseBean.class target given to the parser below.
                        callback.onUpdateSuccess((BaseBean) data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onUpdateFailure(data);
                    }
                }, ServerConfig.requestConfig, BaseBean.class);
    }
}
