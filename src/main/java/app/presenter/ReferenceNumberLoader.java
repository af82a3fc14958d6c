/*
 * Requests a reference quantity for a GetReferenceNumberRequest and returns it. The bean builds
 * the stockInOutListGetReferenceNumber call on the alternate service, and a new
 * ObjectResponseParser runs it with a null parameter map and GetReferenceNumberResponse as the
 * result class. Outcomes go to onSuccess34 or onFailure36.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetReferenceNumberResponse;
import com.garrivel.smartmaintenance.bean.request.GetReferenceNumberRequest;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
* 获取参考数量Loader
*/

public class ReferenceNumberLoader {

   /**
    * T is inferred as Object at the call site, so implementations cast the success value to
    * GetReferenceNumberResponse.
    */
   public interface ReferenceNumberCallback {
       <T> void onSuccess34(T t);

       <T> void onFailure36(T t);
   }

    public void load(Context context, GetReferenceNumberRequest request, final ReferenceNumberCallback callback) {

        Call call = ServiceFactory.getAltService(context, true).stockInOutListGetReferenceNumber(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess34(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure36(t);
            }
        }, ServerConfig.debugMode, GetReferenceNumberResponse.class);

    }
}
