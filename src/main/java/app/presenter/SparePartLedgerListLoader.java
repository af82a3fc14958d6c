/*
 * Queries the spare part ledger list for a SparePartLedgerListRequest and hands back the result.
 * sparePartAccountList on the alternate service builds the call, and a new ObjectResponseParser
 * runs it with a null parameter map and SparePartLedgerListResponse as the result class. Success
 * or error reaches SparePartLedgerListCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.SparePartLedgerListResponse;
import com.garrivel.smartmaintenance.bean.request.SparePartLedgerListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 备件台账列表查询Loader
 */

public class SparePartLedgerListLoader {

    public interface SparePartLedgerListCallback {
        <T> void onSparePartLedgerListSuccess(T t);

        <T> void onSparePartLedgerListFailure(T t);
    }

    public void load(Context context, SparePartLedgerListRequest request, final SparePartLedgerListCallback callback) {

        // The loader reads nothing from the bean; it goes straight into the call.
        Call call = ServiceFactory.getAltService(context, true).sparePartAccountList(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSparePartLedgerListSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onSparePartLedgerListFailure(t);
            }
        }, ServerConfig.debugMode, SparePartLedgerListResponse.class);

    }
}
