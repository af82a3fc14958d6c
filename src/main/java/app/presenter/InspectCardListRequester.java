/*
 * Fetches the inspection device card list through one of two service calls, chosen by the request
 * object's type. The InspectGetDeviceCardListRequest2 overload uses inspectGetDeviceCardListV2 and
 * the InspectGetDeviceCardListRequest overload uses inspectGetDeviceCardList; both report
 * InspectDeviceInfo results to the same CardListCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest2;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectCardListRequester {

    /**
     * Overloads are resolved at compile time from the static type of the request, so passing a
     * literal null request would not compile without a cast.
     */
    public void requestCardList(Context context, InspectGetDeviceCardListRequest2 request, final CardListCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).inspectGetDeviceCardListV2(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess19(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure20(o);
            }
        }, ServerConfig.debugMode, InspectDeviceInfo.class);
    }


    /**
     * Differs from the overload above only in the request type and the service method, so callers
     * of either see the same callback and result type.
     */
    public void requestCardList(Context context, InspectGetDeviceCardListRequest request, final CardListCallback callback) {
        Call call = ServiceFactory.getAltService(context, true).inspectGetDeviceCardList(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess19(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure20(o);
            }
        }, ServerConfig.debugMode, InspectDeviceInfo.class);
    }

    public interface CardListCallback {
        <T> void onSuccess19(T codeMasterDetailBean);

        <T> void onFailure20(T throwable);
    }

    /**
     * Delegates to the Request2 overload; the static parameter type makes Java pick that overload
     * rather than the older one.
     */
    public void requestCardList2(Context context, InspectGetDeviceCardListRequest2 request, final CardListCallback callback) {
        requestCardList(context, request, callback);
    }
}
