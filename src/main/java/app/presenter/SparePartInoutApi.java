/*
 * Offers two requests over one SparePartInoutManageRequest body: listSparePartInout uses the
 * alternate service's inOfSparePartStock call, and submitSparePartInout uses its addStockData
 * call. Both run through ObjectResponseParser with no map and InOrOutStockResponse.class, and both
 * report to the same SparePartInoutCallback methods.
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

/**
 * desc：备件出入库管理
 * <p>
 */

public class SparePartInoutApi {

    /**
     * Builds the call with inOfSparePartStock, then has ObjectResponseParser run it with no map
     * and InOrOutStockResponse.class, forwarding each result unchanged.
     */
    public void listSparePartInout(Context context, SparePartInoutManageRequest reqBean, final SparePartInoutCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).inOfSparePartStock(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSparePartInoutSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onSparePartInoutFailure(obj);
            }
        }, ServerConfig.debugMode, InOrOutStockResponse.class);
    }

    /**
     * Mirrors listSparePartInout except for the service method. Because both report through the
     * same callback methods, a callback shared between the two cannot tell which request a result
     * answers, so use separate callback instances when issuing both at once.
     */
    public void submitSparePartInout(Context context, SparePartInoutManageRequest reqBean, final SparePartInoutCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).addStockData(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSparePartInoutSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onSparePartInoutFailure(obj);
            }
        }, ServerConfig.debugMode, InOrOutStockResponse.class);
    }

    /**
     * Serves both request methods. T is inferred as Object at every forwarding call, so
     * implementors cast the value themselves.
     */
    public interface SparePartInoutCallback {
        <T> void onSparePartInoutSuccess(T obj);

        <T> void onSparePartInoutFailure(T obj);
    }
}
