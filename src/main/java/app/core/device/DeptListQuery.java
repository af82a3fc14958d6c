/*
 * Requests the full department list and passes the parsed DeptBean or the error to a
 * DeptListCallback. Unlike the other queries here, it is a concrete class with its own nested
 * callback and no interface.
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

public class DeptListQuery
{
    public void query(Context mCtx, HashMap<String,String> params,DeptListCallback callback)
    {
        // Uses getAllDepartments, while DeptRequest uses getDeptByUser; both replies are parsed
        // into DeptBean.
        final Call<String> call = ServiceFactory.getService(mCtx).getAllDepartments(params);

        ResponseParser.create().request(mCtx,params,call, new ResultCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                callback.onDeptListResult(result);
            }

            @Override
            public void onError(Object error)
            {
                callback.onDeptListError(error);
            }
        }, ServerConfig.debugMode,DeptBean.class);
    }

    /**
     * Callback pair that receives the department-list result or error unchanged from the parser.
     */
    public interface DeptListCallback
    {
        <T> void onDeptListResult(T result);
        <T> void onDeptListError(T error);
    }

    /**
     * Another name for query; it forwards the same three arguments.
     */
    public void queryDeptList(Context mCtx, HashMap<String,String> params,DeptListCallback callback)
    {
        query(mCtx, params, callback);
    }
}
