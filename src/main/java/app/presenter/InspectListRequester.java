/*
 * Serves inspection data with three calls that all take the same InspectListRequest: one for the
 * list itself and two for per-type counts. requestList hits selectInspect and reports to a
 * ListCallback; requestTypeCount hits inspectTabCount and requestTypeCountAlt hits
 * findInoutTypeCount, both reporting InspectTypeCountResponse through a TypeCountCallback. Each
 * call builds its own ObjectResponseParser and the class holds no fields, so no state is shared
 * between them.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.InspectTypeCountResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectListRequester {

    /**
     * The list and its counts come from separate requests, so code that needs both must issue both
     * and handle each callback on its own.
     */
    public void requestList(Context context, InspectListRequest request, final ListCallback listCallback) {
        Call call = ServiceFactory.getAltService(context, true).selectInspect(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                listCallback.onSuccess22(o);
            }

            @Override
            public void onError(Object o) {
                listCallback.onFailure24(o);
            }
        }, ServerConfig.debugMode, InspectListResponse.class);
    }

    public void requestTypeCount(Context context, InspectListRequest request, final TypeCountCallback typeCountCallback) {
        Call call = ServiceFactory.getAltService(context, true).inspectTabCount(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                typeCountCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                typeCountCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, InspectTypeCountResponse.class);
    }

    /**
     * Same shape and result type as requestTypeCount but calls findInoutTypeCount, so a single
     * TypeCountCallback cannot tell which of the two produced a result unless separate callback
     * objects are used.
     */
    public void requestTypeCountAlt(Context context, InspectListRequest request, final TypeCountCallback typeCountCallback) {
        Call call = ServiceFactory.getAltService(context, true).findInoutTypeCount(request);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                typeCountCallback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                typeCountCallback.onFailure(o);
            }
        }, ServerConfig.debugMode, InspectTypeCountResponse.class);
    }


    public interface TypeCountCallback {
        <T> void onSuccess(T inspectTypeCountResponse);

        <T> void onFailure(T throwable);
    }

    public interface ListCallback {
        <T> void onSuccess22(T inspectListResponse);

        <T> void onFailure24(T throwable);
    }
}
