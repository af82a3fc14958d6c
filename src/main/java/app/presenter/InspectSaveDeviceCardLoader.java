/*
 * Saves an inspection device card and reports the result. The InspectSaveDeviceCardRequest builds
 * the inspectSaveDeviceCard call on the alternate service. A fresh ObjectResponseParser runs it
 * with a null parameter map and InspectSaveDeviceCardResponse as the result class, and the outcome
 * is relayed to InspectSaveDeviceCardCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectSaveDeviceCardResponse;
import com.garrivel.smartmaintenance.bean.request.InspectSaveDeviceCardRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 巡检设备卡片保存Loader
 */

public class InspectSaveDeviceCardLoader {

    public interface InspectSaveDeviceCardCallback {
        <T> void onInspectSaveDeviceCardSuccess(T t);

        <T> void onInspectSaveDeviceCardFailure(T t);
    }

    public void load(Context context, InspectSaveDeviceCardRequest request, final InspectSaveDeviceCardCallback callback) {

        // InspectSaveNextLoader calls saveInspectDeviceCard instead. The two service methods have
        // similar names but different request and response types.
        Call call = ServiceFactory.getAltService(context, true).inspectSaveDeviceCard(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectSaveDeviceCardSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectSaveDeviceCardFailure(t);
            }
        }, ServerConfig.debugMode, InspectSaveDeviceCardResponse.class);

    }
}
