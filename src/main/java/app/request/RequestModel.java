package app.request;

import android.content.Context;

import java.util.HashMap;

/**
 * 请求model
 *
 */
public interface RequestModel {

    /**
     * 请求数据
     *
     * @param context Context
     * @param params  请求参数
     * @param callback RequestCallback
     */
    void fetch(Context context, HashMap<String, String> params, RequestCallback callback);

    /**
     * 回调
     */
    interface RequestCallback {
        <T> void onSuccess(T loadedPicture);

        <T> void onFail(T errMsg);
    }

}
