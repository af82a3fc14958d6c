/*
 * Sends the class-info request through the shared service and response parser. The application
 * flag picks one of two endpoints, and the reply is handed to the caller's ClassInfoCallback.
 */
package app.core.device;

import android.content.Context;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.bean.ClassInfoByTimeBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class ClassInfoRequest implements ClassInfoQuery
{
    @Override
    public void query(Context mCtx, HashMap<String, String> params, ClassInfoCallback callback)
    {
        //按应用标志选择班次信息接口
        final Call<String> call = LocalApplication.alternateMode ? ServiceFactory.getService(mCtx).getClassByTimeNew(params)
                : ServiceFactory.getService(mCtx).getClassByTime(params);
        // Whichever endpoint was picked, the parser gets the same parameters, the debug flag and
        // ClassInfoByTimeBean as the target type.
        ResponseParser.create().request(mCtx, params, call, new ResultCallback()
        {
            // Success and error each map onto the matching ClassInfoCallback method and pass the
            // object unchanged.
            @Override
            public void onSuccess(Object result) //获取请求数据成功
            {
                //返回请求结果
                callback.onClassInfoResult(result);
            }

            @Override
            public void onError(Object error)
            {
                //返回请求错误
                callback.onClassInfoError(error);
            }
        }, ServerConfig.debugMode, ClassInfoByTimeBean.class);
    }
}
