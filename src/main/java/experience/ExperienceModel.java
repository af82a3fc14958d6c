/*
 * Fetches experience data by building the braleVelHistory Call on the service from
 * getAltService(context, true). It runs the Call through a new ObjectResponseParser with
 * ExperienceReasonBean as the expected class. The parser's ResultCallback is adapted so success
 * reaches cb.onSuccess and errors reach cb.onFail.
 */
package experience;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;

import retrofit2.Call;

public class ExperienceModel implements ExperienceService {
    @Override
    public void fetchExperienceReason(Context context, ExperienceRequestBean bean, ExperienceCallback cb) {
        Call call = ServiceFactory.getAltService(context, true).braleVelHistory(bean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, ExperienceReasonBean.class);
    }
}
