/*
 * Saves an inspection step through saveInspectDeviceCard and relays the response. The
 * InspectSaveNextRequest builds the call on the alternate service, and a new ObjectResponseParser
 * runs it with a null parameter map and InspectSaveNextResponse as the result class. Success or
 * error goes to InspectSaveNextCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectSaveNextResponse;
import com.garrivel.smartmaintenance.bean.request.InspectSaveNextRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 巡检保存（Next）Loader
 */

public class InspectSaveNextLoader {

   public interface InspectSaveNextCallback {
       <T> void onInspectSaveNextSuccess(T t);

       <T> void onInspectSaveNextFailure(T t);
   }

    public void load(Context context, InspectSaveNextRequest request, final InspectSaveNextCallback callback) {

        // This is not the endpoint InspectSaveDeviceCardLoader uses; that loader calls
        // inspectSaveDeviceCard with its own request and response types.
        Call call = ServiceFactory.getAltService(context, true).saveInspectDeviceCard(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectSaveNextSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectSaveNextFailure(t);
            }
        }, ServerConfig.debugMode, InspectSaveNextResponse.class);

    }
}
