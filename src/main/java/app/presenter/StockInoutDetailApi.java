/*
 * Passes a string map to the primary service's getStockInOutHistoryDetail call. ResponseParser
 * runs the Call<String> with the same map and StockInoutDetailResponse.class, and the success or
 * error value is forwarded unchanged to StockInoutDetailCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.StockInoutDetailResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：查看出入库详情
 * <p>
 */

public class StockInoutDetailApi {

    public void getStockInoutDetail(Context context, HashMap<String, String> map, final StockInoutDetailCallback callback) {
        // The one map instance feeds both the service call and the parser's map argument.
        Call<String> call = ServiceFactory.getService(context).getStockInOutHistoryDetail(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, StockInoutDetailResponse.class);
    }

    /**
     * T is inferred as Object at the forwarding calls, so implementors cast the value to the bean
     * they expect.
     */
    public interface StockInoutDetailCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
