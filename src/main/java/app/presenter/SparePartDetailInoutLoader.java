/*
 * Fetches the in-and-out detail of a spare part account and passes it back. The
 * SparePartDetailInoutRequest builds the sparePartAccountInoutDetail call on the alternate
 * service. A fresh ObjectResponseParser runs it with a null map and SparePartDetailInoutResponse
 * as the result class, and outcomes go to Callback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.SparePartDetailInoutResponse;
import com.garrivel.smartmaintenance.bean.request.SparePartDetailInoutRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取备件出入库明细Loader
 */

public class SparePartDetailInoutLoader {

    /**
     * This interface is simply named Callback, so outside code must qualify it as
     * SparePartDetailInoutLoader.Callback to tell it apart from Callback interfaces in other
     * loaders.
     */
    public interface Callback {
        <T> void onSparePartDetailInoutSuccess(T t);

        <T> void onSparePartDetailInoutFailure(T t);
    }

    public void load(Context context, SparePartDetailInoutRequest request, final Callback callback) {

        Call call = ServiceFactory.getAltService(context, true).sparePartAccountInoutDetail(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSparePartDetailInoutSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onSparePartDetailInoutFailure(t);
            }
        }, ServerConfig.debugMode, SparePartDetailInoutResponse.class);

    }
}
