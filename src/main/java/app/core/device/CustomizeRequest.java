/*
 * Requests the custom configuration through the shared service and response parser, and relays the
 * outcome to the caller's CustomizeCallback.
 */
package app.core.device;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class CustomizeRequest implements CustomizeQuery
{
    @Override
    public void query(Context mCtx, HashMap<String, String> params, CustomizeCallback callback)
    {
        // The call comes from getCustomConfig with the caller's parameters.
        Call<String> call = ServiceFactory.getService(mCtx).getCustomConfig(params);
        // The reply is parsed into CustomizeResponseBean, and each outcome is forwarded unchanged
        // to the matching callback method.
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {
            @Override
            public void onSuccess(Object result) //获取请求数据成功
            {
                callback.onCustomizeResult(result);
            }

            @Override
            public void onError(Object error)
            {
                callback.onCustomizeError(error);
            }
        }, ServerConfig.debugMode, CustomizeResponseBean.class);
    }
}
