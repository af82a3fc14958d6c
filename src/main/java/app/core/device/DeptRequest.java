/*
 * Requests the departments tied to the user through the shared service and response parser, and
 * relays the outcome to the caller's DeptCallback.
 */
package app.core.device;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeptBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

//1.实现请求
public class DeptRequest implements DeptQuery
{
    @Override
    public void query(Context mCtx, HashMap<String, String> params, DeptCallback callback)
    {
        // getDeptByUser takes the caller's parameters as they are, and the same map is also given
        // to the parser.
        Call<String> call = ServiceFactory.getService(mCtx).getDeptByUser(params);
        //请求数据到服务端
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {
            @Override
            public void onSuccess(Object result) //获取请求数据成功
            {
                //返回请求结果
                callback.onDeptResult(result); //调用接口(实现类在presenter中)
            }

            @Override
            public void onError(Object error)
            {
                // Errors pass through unchanged, so the view's onFail receives the parser's error
                // object.
                callback.onDeptError(error);
            }
        }, ServerConfig.debugMode, DeptBean.class);
    }
}
