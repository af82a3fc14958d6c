/*
 * Fetches unordered data by building the receiveDataMessage Call on getAltService(context, true).
 * It runs the Call through a new ObjectResponseParser with UnorderedListBean as the expected
 * class. Success is forwarded as an UnorderedListBean and errors go unchanged to cb.onFail.
 */
package unordered;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import com.garrivel.smartmaintenance.bean.UnorderedListBean;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;

import retrofit2.Call;

public class UnorderedModel implements UnorderedService {
    @Override
    public void fetchUnordered(Context context, UnorderedRequestBean bean, UnorderedCallback cb) {
        Call call = ServiceFactory.getAltService(context, true).receiveDataMessage(bean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Unlike the other models, the result is cast to UnorderedListBean first, so any
                // other result type throws ClassCastException here.
                cb.onSuccess((UnorderedListBean) result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, UnorderedListBean.class);
    }
}
