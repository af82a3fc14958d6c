/*
 * Requests all status entries through the shared service and response parser, and relays the
 * outcome to the caller's WbStatusCallback.
 */
package app.core.device;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class WbStatusRequest implements WbStatusQuery
{
    @Override
    public void query(Context mCtx, HashMap<String, String> params, WbStatusCallback callback)
    {
        // The call comes from getAllWbStatus with the caller's parameters.
        final Call<String> call = ServiceFactory.getService(mCtx).getAllWbStatus(params);
        //请求数据到服务端
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {

            @Override
            public void onSuccess(Object result)
            {
                callback.onWbStatusResult(result);
            }

            @Override
            public void onError(Object error)
            {
                callback.onWbStatusError(error);
            }
        }, ServerConfig.debugMode, WbStatusInfoBean.class);
    }
}
