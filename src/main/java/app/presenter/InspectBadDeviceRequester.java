/*
 * Looks up inspection exceptions for an InspectGetBadDeviceRequest and passes the result to a
 * Callback. The request goes to findInspectException on the alternate service;
 * ObjectResponseParser runs the call with no parameter map and RepairDetailBean.class, and success
 * and failure land in onSuccess24 and onFailure26.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetBadDeviceRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectBadDeviceRequester {

    /**
     * The request object is passed to findInspectException without any checks here.
     */
    public void request(Context context, InspectGetBadDeviceRequest request, final Callback callback) {
        Call call = ServiceFactory.getAltService(context, true).findInspectException(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess24(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure26(o);
            }
        }, ServerConfig.debugMode, RepairDetailBean.class);
    }

    /**
     * Implementers of the InspectBadDeviceCallback sub-interface below can be passed here too,
     * since it declares no methods of its own.
     */
    public interface Callback {
        <T> void onSuccess24(T baseBean);

        <T> void onFailure26(T throwable);
    }

    /**
     * The same callback under the name the inspection workload result screen uses.
     */
    public interface InspectBadDeviceCallback extends Callback {
    }
}
