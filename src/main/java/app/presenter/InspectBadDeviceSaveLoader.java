/*
 * Saves an inspection exception record for a device and reports the outcome. The request bean
 * builds the saveInspectException call on the alternate service. A fresh ObjectResponseParser runs
 * it with no parameter map and RepairDetailBean as the result class before the result reaches
 * InspectBadDeviceSaveCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.request.InspectSaveBadDeviceRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 巡检不良设备保存Loader
 */

public class InspectBadDeviceSaveLoader {

    public interface InspectBadDeviceSaveCallback {
        <T> void onInspectBadDeviceSaveSuccess(T t);

        <T> void onInspectBadDeviceSaveFailure(T t);
    }

    public void load(Context context, InspectSaveBadDeviceRequest request, final InspectBadDeviceSaveCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).saveInspectException(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        // Success and error are passed through unchanged, and the loader itself inspects neither
        // value.
        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectBadDeviceSaveSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectBadDeviceSaveFailure(t);
            }
        }, ServerConfig.debugMode, RepairDetailBean.class);

    }
}
