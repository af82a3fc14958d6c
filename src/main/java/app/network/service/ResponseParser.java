/*
 * Sends a String call through RequestSender in TYPE_JAVA mode, so with isEncrypt set the form
 * fields are encrypted and the response is decrypted before parsing. The resulting string becomes
 * ResultCallback events in the same way as in ObjectResponseParser. The one difference is the
 * message rule: here a missing or empty message is also replaced with the default text. A result
 * of 0 means success, and data is mapped to beanClass when it is an object or array.
 */
package app.network.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.bean.BaseBean;

import app.network.client.CipherType;
import app.network.client.RequestSender;
import app.network.client.ResultCallback;
import app.network.client.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 请求的统一入口（返回String类型）
 */
public class ResponseParser<T> {

    public static ResponseParser create() {
        return new ResponseParser<>();
    }

    public void request(Context context, HashMap<String, String> fieldMap, Call<String> call,
                        ResultCallback callback, boolean isEncrypt, Class beanClass) {

        HashMap<String, String> headerParams = new HashMap<>();

        // The mode is set on the static field shared by all RequestSender instances, so this call
        // also fixes the mode for requests that are already pending.
        RequestSender.create(CipherType.TYPE_JAVA).send(context, fieldMap, call, new StringCallback() {
            @Override
            public void onResult(String result) {
                if (context == null) {
                    return;
                }
                // Only an Activity context is checked for being closed; an application context
                // always lets the result through.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                }
                if (TextUtils.isEmpty(result)) {
                    BaseBean requestResultBean = new BaseBean();
                    requestResultBean.message = "系统错误，请稍后再试";
                    callback.onError(requestResultBean);
                    return;
                }
                int serverCode;
                String msg;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Numeric strings are converted, so the senders' failure JSON with result "01"
                    // counts as 1, an error.
                    serverCode = jsonObject.getInt("result");
                    msg = jsonObject.optString("message");

                    // Also replaces an empty or missing message, so {"result":3} reaches onError
                    // with the default text, where ObjectResponseParser would pass "".
                    if (msg == null || "null".equals(msg) || "".equals(msg))
                        msg = "系统错误，请稍后再试";
                } catch (JSONException e) {
                    // A parse failure sends the flow to the error branch with an empty message.
                    // The default text above is not applied on this path.
                    msg = "";
                    serverCode = 1;
                    e.printStackTrace();
                }
                if (serverCode == 0) {
                    String dataNode = "";
                    Object bean;
                    // When data is absent or JSON null, dataNode stays "" and success carries a
                    // BaseBean with only result and message.
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        try {
                            dataNode = jsonObject.getString("data");
                        } catch (JSONException e) {
                            if ("No value for data".equals(e.getMessage())) { //无data节点（无具体返回值）
                                BaseBean requestResultBean = new BaseBean();
                                requestResultBean.result = serverCode;
                                requestResultBean.message = msg;
                                callback.onSuccess(requestResultBean);
                                return;
                            }
                        }
                    }
                    if (dataNode == null || "".equals(dataNode) || "null".equals(dataNode)) {
                        BaseBean requestResultBean = new BaseBean();
                        requestResultBean.result = serverCode;
                        requestResultBean.message = msg;
                        callback.onSuccess(requestResultBean);
                        return;
                    } else {
                        bean = dataNode;
                        // An object becomes one beanClass instance, and an array a List of
                        // beanClass; text that starts with neither, such as a number, stays a
                        // String.
                        if (dataNode.startsWith("{"))
                            bean = JSON.parseObject(dataNode, beanClass);
                        else if (dataNode.startsWith("["))
                            bean = JSON.parseArray(dataNode, beanClass);
                    }
                    callback.onSuccess(bean);
                } else {
                    if (jsonObject == null) {//null表示服务异常——当返回值不是json格式时强制转换时会出现异常
                        BaseBean requestResultBean = new BaseBean();
                        requestResultBean.message = "系统错误，请稍后再试";
                        callback.onError(requestResultBean);
                        return;
                    }
                    String dataNode = "";
                    try {
                        // An absent key throws "No value for data", which is the shape of every
                        // failure JSON the senders build.
                        dataNode = jsonObject.getString("data");
                    } catch (JSONException e) {
                        if ("No value for data".equals(e.getMessage())) { //无data节点（无具体返回值）
                            BaseBean requestResultBean = new BaseBean();
                            requestResultBean.result = serverCode;
                            requestResultBean.message = msg;
                            callback.onError(requestResultBean);
                            return;
                        }
                    }
                    BaseBean requestResultBean;
                    // Empty or "null" data leaves the data field unset, so callers can tell an
                    // error with a payload from one without.
                    if (dataNode == null || "".equals(dataNode) || "null".equals(dataNode)) {
                        requestResultBean = new BaseBean();
                        requestResultBean.result = serverCode;
                        requestResultBean.message = msg;
                    } else {
                        requestResultBean = new BaseBean();
                        requestResultBean.result = serverCode;
                        requestResultBean.message = msg;
                        requestResultBean.data = dataNode;
                    }
                    callback.onError(requestResultBean);
                }
            }
        }, isEncrypt, headerParams);
    }
}
