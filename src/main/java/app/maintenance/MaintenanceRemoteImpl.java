/*
 * Runs maintenance requests against the server. The bean-based queries (records and approve list)
 * build a call on the alternate service and parse it with ObjectResponseParser and a null argument
 * map. The map-based queries (handle and orders) build a Call<String> on the main service and
 * parse it with ResponseParser, which is handed the same map. Each method wraps the caller's
 * callback in a ResultCallback that forwards the result unchanged, without casting, and names the
 * bean class the response should be parsed into.
 */
package app.maintenance;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceOrdersBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

public class MaintenanceRemoteImpl implements MaintenanceDataSource {

    @Override
    public void queryRecords(Context context, MaintenanceRecordRequestBean bean, final MaintenanceCallback callback) {
        Call c = ServiceFactory.getAltService(context, true).getMaintenanceListHttp(bean);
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
        }, ServerConfig.debugMode, MaintenanceOrdersBean.class);
    }

    @Override
    public void queryApproveList(Context context, ApproveListRequestBean bean, final MaintenanceCallback callback) {
        // The approve list comes from getParentChildApproveList and is expected as
        // ApproveListResponseBean; its success goes to the same onSuccess as queryRecords.
        Call c = ServiceFactory.getAltService(context, true).getParentChildApproveList(bean);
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
        }, ServerConfig.debugMode, ApproveListResponseBean.class);
    }

    @Override
    public void queryHandle(Context context, HashMap<String, String> argMaps, final MaintenanceQueryCallback callback) {
        // The argument map is passed both to handleMaintenance and to the parser.
        Call<String> call = ServiceFactory.getService(context).handleMaintenance(argMaps);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(
                context, argMaps,
                call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onQueryResult(result);
                    }

                    @Override
                    public void onError(Object result) {
                        callback.onQueryError(result);
                    }
                },
                ServerConfig.debugMode,
                MaintenanceHandleResponse.class);
    }

    @Override
    public void queryOrders(Context context, HashMap<String, String> argMaps, final MaintenanceQueryCallback callback) {
        // Despite the method name, the call made is setDispatchHandover. The response is parsed as
        // MaintenanceHandleResponse, the same class queryHandle uses.
        Call<String> call = ServiceFactory.getService(context).setDispatchHandover(argMaps);
        ResponseParser responseParser = ResponseParser.create();

        responseParser.request(
                context, argMaps,
                call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Forwarded to onQueryResult, the same method queryHandle uses, so the
                        // callback cannot tell which request completed.
                        callback.onQueryResult(result);
                    }

                    @Override
                    public void onError(Object result) {
                        callback.onQueryError(result);
                    }
                },
                ServerConfig.debugMode,
                MaintenanceHandleResponse.class);
    }
}
