/*
 * Contract for two remote requests, base and map. Both share one callback with a result and an
 * error method for each.
 */
package app.request2;

import android.content.Context;

import java.util.HashMap;

//定义远程服务请求接口
public interface RemoteRequest
{

    //定义发起基础请求的接口
    void requestBase(Context mCtx, HashMap<String, String> params, RequestCallback mCallback2);
    //定义发起主要请求的接口
    void requestMap(Context mCtx, HashMap<String, String> params, RequestCallback mCallback2);

    /**
     * Four methods, a result and an error for each request; values pass through as generic types.
     */
    interface RequestCallback
    {
        <T> void onBaseResult(T result);

        //定义请求出错的回调
        <T> void onBaseError(T error);

        <T> void onMapResult(T result);

        <T> void onMapError(T error);
    }
}
