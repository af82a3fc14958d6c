/*
 * Sends an approval-list query and hands the outcome back through a callback. The request bean
 * goes to the alternate service's getParentApproveList call. ObjectResponseParser runs that call
 * with ApproveListResponseBean.class, and its success or error value is passed unchanged to the
 * caller's ApproveListCallback.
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
 * desc：查询审批信息
 * <p>
 */

public class ApproveListApi {

    public void listApprovals(Context context, ApproveListRequestBean reqBean, final ApproveListCallback callback) {
        // getAltService is asked with true, and the body is the bean itself rather than a string
        // map, so the parser gets null where the map-based classes pass their map.
        Call call = ServiceFactory.getAltService(context, true).getParentApproveList(reqBean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onApproveListSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                callback.onApproveListFailure(obj);
            }
        }, ServerConfig.debugMode, ApproveListResponseBean.class);
    }

    /**
     * Both methods are generic, but the forwarded value is declared Object, so T is inferred as
     * Object and implementors must cast it themselves.
     */
    public interface ApproveListCallback {
        <T> void onApproveListSuccess(T obj);

        <T> void onApproveListFailure(T obj);
    }
}
