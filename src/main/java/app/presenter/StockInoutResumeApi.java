/*
 * Offers two requests over one StockInOutHistoryRequest body: listStockInoutResume uses the
 * alternate service's maintenanceSparePartsInOutList call, and submitStockInoutResume uses
 * queryHistoryData. Both run through ObjectResponseParser with no map and
 * StockInoutResumeResponse.class, and both report to the same StockInoutResumeCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.StockInOutHistoryRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：出入库履历查询
 * <p>
 */

public class StockInoutResumeApi {
    /**
     * Builds the call with maintenanceSparePartsInOutList and forwards the parser's success or
     * error value unchanged.
     */
    public void listStockInoutResume(Context context, StockInOutHistoryRequest reqBean, final StockInoutResumeCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).maintenanceSparePartsInOutList(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, StockInoutResumeResponse.class);
    }

    /**
     * Identical to listStockInoutResume apart from the service method. With one shared callback
     * instance, results from the two requests are indistinguishable, so issue them with separate
     * callbacks if both may be in flight.
     */
    public void submitStockInoutResume(Context context, StockInOutHistoryRequest reqBean, final StockInoutResumeCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).queryHistoryData(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, StockInoutResumeResponse.class);
    }

    public interface StockInoutResumeCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
