/*
 * Queries the inspection list switch with an InspectListSwitchRequest and passes the answer on.
 * inspectSwitch on the alternate service builds the call from the bean. A new ObjectResponseParser
 * runs it with a null parameter map and InspectPlanSwitchResponse as the result class, and success
 * or error reaches InspectPlanSwitchCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectPlanSwitchResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListSwitchRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
* 获取巡检点检列表开关Loader
*/

public class InspectPlanSwitchLoader {

   public interface InspectPlanSwitchCallback {
       <T> void onInspectPlanSwitchSuccess(T t);

       <T> void onInspectPlanSwitchFailure(T t);
   }

    /**
     * No state is kept between loads, and each load gets its own parser and its own anonymous
     * ResultCallback.
     */
    public void load(Context context, InspectListSwitchRequest request, final InspectPlanSwitchCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).inspectSwitch(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onInspectPlanSwitchSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onInspectPlanSwitchFailure(t);
            }
        }, ServerConfig.debugMode, InspectPlanSwitchResponse.class);

    }
}
