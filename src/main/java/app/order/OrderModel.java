package app.order;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 提交订单model
 *
 */
public interface OrderModel {

    /**
     * 提交订单
     *
     * @param context Context
     * @param params  订单参数
     * @param callback callback
     */
    void submitOrder(Context context, JSONObject params, OrderResultCallback callback);

    /**
     * 查询设备详情
     *
     * @param context  Context
     * @param params   请求参数
     * @param callback callback
     */
    void queryDevice(Context context, HashMap<String, String> params, OrderCallback callback);


    /**
     * Callback for the device detail query.
     */
    interface OrderCallback {

        <T> void onSuccess(T obj);

        <T> void onFail(T obj);
    }

    /**
     * Callback for order submission; validation errors also arrive through onOrderError.
     */
    interface OrderResultCallback {

        <T> void onOrderSuccess(T response);

        <T> void onOrderError(T errMsg);
    }
}
