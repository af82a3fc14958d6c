/*
 * Saves the mode setting carried by a SaveDndModeRequest through updateUserForMobile and relays
 * the result. It builds a call on the alternate service and runs it through a fresh
 * ObjectResponseParser with a null parameter map and BaseBean as the result class. Outcomes go to
 * onSuccess27 or onFailure29.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.SaveDndModeRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 免打扰模式保存Loader
 */

public class DndModeSaveLoader {

    public interface DndModeSaveCallback {
        <T> void onSuccess27(T t);

        <T> void onFailure29(T t);
    }

    public void load(Context context, SaveDndModeRequest request, final DndModeSaveCallback callback) {

        // The request bean reaches the server only through this call.
        Call call = ServiceFactory.getAltService(context, true).updateUserForMobile(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess27(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure29(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
