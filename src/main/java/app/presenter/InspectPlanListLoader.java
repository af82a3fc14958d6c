/*
 * Requests the inspection plan list described by an InspectListRequest and returns it through the
 * callback. The bean builds the detailList call on the alternate service, and a fresh
 * ObjectResponseParser runs it with a null map and InspectPlanListResponse as the result class.
 * Outcomes go to onSuccess16 or onFailure17.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectPlanListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取巡检点检列表数据Loader
 */

public class InspectPlanListLoader {

    public interface InspectPlanListCallback {
        <T> void onSuccess16(T t);

        <T> void onFailure17(T t);
    }

    public void load(Context context, InspectListRequest request, final InspectPlanListCallback callback) {

        // Call is raw here, so nothing checks the response type at compile time; the only typing
        // is the class given to the parser.
        Call call = ServiceFactory.getAltService(context, true).detailList(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess16(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure17(t);
            }
        }, ServerConfig.debugMode, InspectPlanListResponse.class);

    }
}
