/*
 * Sends a batch approval request and hands the outcome back. load turns the request bean into a
 * call on the alternate service and runs it through a new ObjectResponseParser with BaseBean as
 * the result class. It then relays success or error to the ApproveAllCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 批量审批Loader
 */

public class ApproveAllLoader {

    public interface ApproveAllCallback {
        <T> void onApproveAllSuccess(T t);

        <T> void onApproveAllFailure(T t);
    }

    public void load(Context context, ApproveAllRequestBean request, final ApproveAllCallback callback) {

        // The request bean reaches the server only inside this call, so the parser below receives
        // null for its parameter map.
        Call call = ServiceFactory.getAltService(context, true).allApproveMaintenance(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onApproveAllSuccess(t);
            }

            @Override
            public void onError(Object t) {
                callback.onApproveAllFailure(t);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
