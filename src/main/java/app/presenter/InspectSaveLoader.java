/*
 * Submits an inspection result and reports the outcome. The InspectSaveRequest builds the
 * runProjectSubmit call on the alternate service, and a fresh ObjectResponseParser runs it with a
 * null map and InspectSaveResponse as the result class. Both outcomes go to InspectSaveCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectSaveResponse;
import com.garrivel.smartmaintenance.bean.request.InspectSaveRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 巡检保存Loader
 */

public class InspectSaveLoader {

   public interface InspectSaveCallback {
       <T> void onInspectSaveSuccess(T t);

       <T> void onInspectSaveFailure(T t);
   }

    public void load(Context context, InspectSaveRequest request, final InspectSaveCallback callback) {

        // The service method is runProjectSubmit, and callers cast the success value to
        // InspectSaveResponse, the class passed last to request.
        Call call = ServiceFactory.getAltService(context, true).runProjectSubmit(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectSaveSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectSaveFailure(t);
            }
        }, ServerConfig.debugMode, InspectSaveResponse.class);

    }
}
