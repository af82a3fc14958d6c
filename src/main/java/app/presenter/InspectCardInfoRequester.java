/*
 * Fetches device card information for a parameter map and hands the result to an
 * InspectDeviceCardView. The map is the argument to getDeviceCardInfo and also goes to
 * ResponseParser along with InspectGetDeviceCardInfoResponse.class; the outcome reaches
 * onSuccess23 or onFailure25.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.InspectGetDeviceCardInfoResponse;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class InspectCardInfoRequester {

    /**
     * An empty or incomplete map is passed on without checks here.
     */
    public void request(Context context, HashMap<String, String> params, final InspectDeviceCardView view) {
        Call<String> call = ServiceFactory.getService(context).getDeviceCardInfo(params);
        ResponseParser.create().request(context, params, call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onSuccess23(o);
            }

            @Override
            public void onError(Object o) {
                view.onFailure25(o);
            }
        }, ServerConfig.debugMode, InspectGetDeviceCardInfoResponse.class);
    }

    public interface InspectDeviceCardView {
        <T> void onSuccess23(T inspectCardBean);

        <T> void onFailure25(T throwable);
    }
}
