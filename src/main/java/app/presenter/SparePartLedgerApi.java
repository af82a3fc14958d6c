/*
 * Sends a SparePartWarningListRequest body to the alternate service's sparePartWarning call.
 * ObjectResponseParser runs it with no map and SparePartLedgerListResponse.class, and the success
 * or error value goes unchanged to SparePartLedgerCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.SparePartLedgerListResponse;
import com.garrivel.smartmaintenance.bean.request.SparePartWarningListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：查询备件台账
 * <p>
 */

public class SparePartLedgerApi {

    public void listSparePartLedgers(Context context, SparePartWarningListRequest body, final SparePartLedgerCallback callback) {
        // The request type and the service method here are both named for warnings, while the
        // response class is the ledger list.
        Call call = ServiceFactory.getAltService(context, true).sparePartWarning(body);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onFailure(obj);
            }
        }, ServerConfig.debugMode, SparePartLedgerListResponse.class);
    }

    /**
     * The value is forwarded as Object, so implementors cast it to the type they expect.
     */
    public interface SparePartLedgerCallback {
        <T> void onSuccess(T obj);

        <T> void onFailure(T obj);
    }
}
