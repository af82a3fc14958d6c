package app.device;

import android.content.Context;

import java.util.HashMap;

/**
 * 加载设備型號
 *
 */
public interface DeviceModel {

    /**
     * 加载设备型号
     *
     * @param context  Context
     * @param params   请求参数
     * @param callback callback
     */
    void queryDevice(Context context, HashMap<String, String> params, DeviceCallback callback);


    /**
     * Callback for the device model query; either method is called for each query.
     */
    interface DeviceCallback {

        <T> void onSuccess(T obj);

        <T> void onFail(T obj);
    }


}
