/*
 * Requests the device list for an inspection project and forwards the InspectionDeviceListResponse
 * result to an InspectDeviceView. The InspectionProjectListRequest is handed to
 * getInspectDeviceList on the alternate service, and ObjectResponseParser runs the call with a
 * null parameter map, routing the outcome to onSuccess9 or onFailure10.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectionProjectListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectDeviceListRequester {

    public void request(Context context, InspectionProjectListRequest request, final InspectDeviceView view) {
        Call call = ServiceFactory.getAltService(context, true).getInspectDeviceList(request);
        // No parameter map is needed because the request data is in the object passed to
        // getInspectDeviceList.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onSuccess9(o);
            }

            @Override
            public void onError(Object o) {
                view.onFailure10(o);
            }
        }, ServerConfig.debugMode, InspectionDeviceListResponse.class);
    }

    public interface InspectDeviceView {
        <T> void onSuccess9(T inspectDeviceBean);

        <T> void onFailure10(T throwable);
    }
}
