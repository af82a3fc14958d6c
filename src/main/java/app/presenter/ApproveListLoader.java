/*
 * Fetches the pending repair approvals for a request bean and passes the result on. It builds a
 * call on the alternate service and runs it through a fresh ObjectResponseParser with
 * ApproveListResponseBean as the result class. Each parser outcome is forwarded to Callback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * 获取审批列表Loader
 */

public class ApproveListLoader {

    /**
     * Both methods are generic on T, but they are called with an Object, so implementations
     * receive the result as Object and must cast it.
     */
    public interface Callback {
        <T> void onSuccess8(T t);

        <T> void onFailure9(T t);
    }

    public void load(Context context, ApproveListRequestBean request, final Callback callback) {

        Call call = ServiceFactory.getAltService(context, true).listRepairApprovePending(request);

        ObjectResponseParser responseParser = ObjectResponseParser.create();

        responseParser.request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                callback.onSuccess8(t);
            }

            @Override
            public void onError(Object t) {
                callback.onFailure9(t);
            }
        }, ServerConfig.debugMode, ApproveListResponseBean.class);

    }
}
