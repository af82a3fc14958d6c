/*
 * Wraps two spare part stock operations that take the same SparePartInoutManageRequest, report
 * through one StockCallback and name InOrOutStockResponse as the result type. requestStockInout
 * sends the request to outOfSparePartStock and requestStockInoutAlt sends it to deleteStockData,
 * both on the alternate service through ObjectResponseParser with no parameter map.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InOrOutStockResponse;
import com.garrivel.smartmaintenance.bean.request.SparePartInoutManageRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class StockInoutRequester {

    public void requestStockInout(Context context, SparePartInoutManageRequest request, final StockCallback stockCallback) {
        Call call = ServiceFactory.getAltService(context, true).outOfSparePartStock(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                stockCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                stockCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, InOrOutStockResponse.class);
    }

    /**
     * Identical to requestStockInout except for the service method, so calling the wrong one of
     * the two runs the other operation with no type error.
     */
    public void requestStockInoutAlt(Context context, SparePartInoutManageRequest request, final StockCallback stockCallback) {
        Call call = ServiceFactory.getAltService(context, true).deleteStockData(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                stockCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                stockCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, InOrOutStockResponse.class);
    }




    /**
     * Both methods call into these same two hooks, so a shared StockCallback cannot tell which
     * operation a result came from.
     */
    public interface StockCallback {
        <T> void onSuccess(T inoutDetailResponse);

        <T> void onFailure(T throwable);
    }
}
