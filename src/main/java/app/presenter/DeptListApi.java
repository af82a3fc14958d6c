/*
 * Fetches a department list. The string map goes to the primary service's getUserDeptList call,
 * ResponseParser runs it with that map and GetUserDeptListResponseBean.class, and the outcome is
 * relayed to DeptListCallback.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.GetUserDeptListResponseBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import retrofit2.Call;

/**
 * desc：获取用户部门列表
 * <p>
 */

public class DeptListApi {

    public void getUserDeptList(Context context, HashMap<String, String> map, final DeptListCallback callback) {
        Call<String> call = ServiceFactory.getService(context).getUserDeptList(map);
        ResponseParser.create().request(context, map, call, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onDeptListSuccess(obj);
            }

            @Override
            public void onError(Object obj) {
                // Errors are routed to onDeptListResult, so implementors must treat that method as
                // the failure path.
                callback.onDeptListResult(obj);
            }
        }, ServerConfig.debugMode, GetUserDeptListResponseBean.class);
    }

    /**
     * onDeptListSuccess receives the parser's success value. onDeptListResult receives its error
     * value, despite the neutral name.
     */
    public interface DeptListCallback {
        <T> void onDeptListSuccess(T obj);

        <T> void onDeptListResult(T obj);
    }
}
