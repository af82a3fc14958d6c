/*
 * Looks up the inspection project list for an InspectionProjectListRequest and passes it back.
 * getInspectionProject on the alternate service builds the call. A fresh ObjectResponseParser
 * handles it with a null map and InspectionProjectListResponse as the result class, and outcomes
 * reach onSuccess10 or onFailure11.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectionProjectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectionProjectListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 巡检点检项目列表查询Loader
 */

public class InspectionProjectListLoader {

    /**
     * Both methods receive an Object at the call site, so implementations cast the success value
     * to InspectionProjectListResponse.
     */
    public interface InspectionProjectListCallback {
        <T> void onSuccess10(T t);

        <T> void onFailure11(T t);
    }

    public void load(Context context, InspectionProjectListRequest request, final InspectionProjectListCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).getInspectionProject(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess10(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure11(t);
            }
        }, ServerConfig.debugMode, InspectionProjectListResponse.class);

    }
}
