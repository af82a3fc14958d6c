/*
 * Sends a parameter map to revokeApprove and reports the BaseBean outcome to the nested
 * RevokeCallback. The map is both the service argument and ResponseParser's parameter map, and
 * results are forwarded unchanged to onSuccess or onFailure.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class MapSaveRequester {

        public void request(Context context, HashMap<String, String> map, final RevokeCallback revokeCallback) {
            Call<String> call = ServiceFactory.getService(context).revokeApprove(map);
            ResponseParser.create().request(context, map, call, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    revokeCallback.onSuccess(o);
                }

                @Override
                public void onError(Object o) {
                    revokeCallback.onFailure(o);
                }
            }, ServerConfig.debugMode, BaseBean.class);
        }

        /**
         * Shares its simple name with MapQueryRequester.RevokeCallback, so code using both must
         * qualify each by its outer class.
         */
        public interface RevokeCallback {
            <T> void onSuccess(T mBaseBean);

            <T> void onFailure(T throwable);
        }
    }
