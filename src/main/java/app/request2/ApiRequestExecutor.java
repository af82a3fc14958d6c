/*
 * Implements both RemoteRequest calls. Each one builds a Retrofit call from the shared service and
 * hands it to the response parser. The parser's success and error callbacks are forwarded to the
 * caller's RequestCallback.
 */
package app.request2;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.BaseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

//远程服务请求的实现
public class ApiRequestExecutor implements RemoteRequest
{
    /**
     * Queries getDeviceFault and asks the parser to parse the reply into a HashMap.
     */
    @Override
    public void requestBase(Context mCtx, HashMap<String, String> params, RequestCallback mCallback2)
    {
        //构建Retrofit Api对应的请求对象
        Call<String> call = ServiceFactory.getService(mCtx).getDeviceFault(params);
        //请求数据到服务端
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {

            @Override
            public void onSuccess(Object result)
            {
                mCallback2.onMapError(result);
            }

            @Override
            public void onError(Object error)
            {
                mCallback2.onBaseError(error);
            }
        }, ServerConfig.debugMode, HashMap.class);

    }

    /**
     * Queries getShop and asks the parser to parse the reply into BaseBean.
     */
    @Override
    public void requestMap(Context mCtx, HashMap<String, String> params, RequestCallback mCallback2)
    {
        Call<String> call = ServiceFactory.getService(mCtx).getShop(params);
        //请求数据到服务端
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {

            @Override
            public void onSuccess(Object result)
            {
                mCallback2.onMapResult(result);
            }

            @Override
            public void onError(Object error)
            {
                mCallback2.onBaseResult(error);
            }
        }, ServerConfig.debugMode, BaseBean.class);

    }
}
