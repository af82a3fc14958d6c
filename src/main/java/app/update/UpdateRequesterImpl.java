/*
 * Asks the service's getVersion endpoint for version data, has ResponseParser build an
 * UpdateApkBean from the response, and forwards the outcome to the update callback.
 */
package app.update;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.UpdateApkBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class UpdateRequesterImpl implements UpdateRequester {

    @Override
    public void checkUpdate(Context context, HashMap<String, String> params, UpdateCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getVersion(params);
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on the UpdateApkBean.class target passed to the parser,
                        // so onSuccess receives that bean type.
                        callback.onSuccess((UpdateApkBean) data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onError(data);
                    }
                }, ServerConfig.requestConfig, UpdateApkBean.class);
    }
}
