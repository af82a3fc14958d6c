/*
 * Fetches fault-library data over the network. load builds a braleVel call from the request bean
 * and hands it to an ObjectResponseParser together with BraleVelResponseBean.class and the debug
 * flag. It then relays the parser's success or error result unchanged to the caller's
 * BraleVelCallback.
 */
package app.bralevel;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

public class BraleVelLoaderImpl implements BraleVelLoader {

    @Override
    public void load(Context context, BraleVelRequestBean bean, final BraleVelCallback callback) {
        Call c = ServiceFactory.getAltService(context, true).braleVel(bean);
        ObjectResponseParser responseParser = ObjectResponseParser.create();

        // No argument map is given here (null); the request data reaches the server only through
        // the call built from the bean.
        responseParser.request(context, null, c, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Object result) {
                callback.onFail(result);
            }
        }, ServerConfig.debugMode, BraleVelResponseBean.class);

    }

}
