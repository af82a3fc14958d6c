/*
 * Fetches code master details through the shared service and response parser, then hands the
 * parsed object or the error to the caller's CodeMasterCallback.
 */
package app.core.device;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

//1.实现请求  //2.返回结果-> 视图层  MVP
public class CodeMasterDetailRequest implements CodeMasterQuery
{
    @Override
    public void query(Context mCtx, HashMap<String, String> params, CodeMasterCallback callback)
    {

        // The call is built from getCodeMaster with the caller's parameters. The same map is also
        // passed to the parser below.
        Call<String> call = ServiceFactory.getService(mCtx).getCodeMaster(params);
        //请求数据到服务端
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {
            // Both callbacks pass the object through unchanged, so the presenter sees whatever the
            // parser produced.
            @Override
            public void onSuccess(Object result) //获取请求数据成功
            {
                //返回请求结果 MVP
                callback.onCodeMasterResult(result); //调用接口(实现类在presenter中)
            }

            @Override
            public void onError(Object error)
            {
                //返回请求错误  MVP
                callback.onCodeMasterError(error);
            }
        }, ServerConfig.debugMode, CodeMasterDetailBean.class);
    }



}
