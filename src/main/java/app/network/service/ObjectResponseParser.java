/*
 * Sends a JSON-bodied call through PlainRequestSender in TYPE_JAVA mode and turns the resulting
 * string into ResultCallback events. The string is parsed with org.json: a "result" of 0 means
 * success, and anything else, including a parse failure, means error. On success, a "data" object
 * or array is mapped to beanClass with fastjson and other data text is passed as it is. Absent
 * data gives a BaseBean that carries only result and message. Results are dropped when the context
 * is null or is an Activity that is destroyed or finishing.
 */
package app.network.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.bean.BaseBean;

import app.network.client.CipherType;
import app.network.client.PlainRequestSender;
import app.network.client.ResultCallback;
import app.network.client.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ObjectResponseParser<T> {

    public static ObjectResponseParser create() {
        return new ObjectResponseParser<>();
    }

    public void request(Context context, Map<String, String> fieldMap,
                        Call<com.alibaba.fastjson.JSONObject> call, ResultCallback callback, boolean isEncrypt, Class beanClass) {

        HashMap<String, String> headerParams = new HashMap<>();

        PlainRequestSender.create(CipherType.TYPE_JAVA).send(context, fieldMap, call, new StringCallback() {
            @Override
            public void onResult(String result) {
                // Results arrive on the main thread after the request ends; these checks keep a
                // closed screen from receiving them.
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                }
                // An empty string reaches onError with only the default message, and result is
                // left as BaseBean's own default.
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
                    // getInt converts numeric strings, so the senders' failure JSON with "01"
                    // gives 1 and goes to onError.
                    serverCode = jsonObject.getInt("result");
                    // optString gives "" when message is absent. Unlike ResponseParser, an empty
                    // message is kept here, and only "null" is replaced with the default text.
                    msg = jsonObject.optString("message");

                    if (msg == null || "null".equals(msg))
                        msg = "系统错误，请稍后再试";
                } catch (JSONException e) {
                    // A parse failure forces the error path. jsonObject stays null if the text was
                    // not JSON, and is set if only result was missing or not numeric.
                    msg = "";
                    serverCode = 1;
                    e.printStackTrace();
                }
                if (serverCode == 0) {
                    String dataNode = "";
                    Object bean;
                    // Absent or JSON-null data leaves dataNode empty, which leads to a BaseBean
                    // with only result and message.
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
                        // Chooses by the first character: "{" maps to one beanClass object, "[" to
                        // a List of beanClass, and anything else is delivered as the raw string.
                        // For example, data {"id":1} becomes a beanClass instance, while data 5
                        // arrives as "5".
                        if (dataNode.startsWith("{"))
                            bean = JSON.parseObject(dataNode, beanClass);
                        else if (dataNode.startsWith("["))
                            bean = JSON.parseArray(dataNode, beanClass);
                    }
                    callback.onSuccess(bean);
                } else {
                    // Reached only after a parse failure on text that was not JSON, so no server
                    // message or code is available.
                    if (jsonObject == null) {
                        BaseBean requestResultBean = new BaseBean();
                        requestResultBean.message = "系统错误，请稍后再试";
                        callback.onError(requestResultBean);
                        return;
                    }
                    String dataNode = "";
                    try {
                        // getString throws "No value for data" when the key is absent, as in the
                        // senders' own failure JSON. That case reaches onError with result 1 and
                        // its message.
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
                    if (dataNode == null || "".equals(dataNode) || "null".equals(dataNode)) {
                        requestResultBean = new BaseBean();
                        requestResultBean.result = serverCode;
                        requestResultBean.message = msg;
                    } else {
                        requestResultBean = new BaseBean();
                        requestResultBean.result = serverCode;
                        requestResultBean.message = msg;
                        // Data present on an error is attached as raw text, never mapped to
                        // beanClass.
                        requestResultBean.data = dataNode;
                    }
                    callback.onError(requestResultBean);
                }
            }
        }, isEncrypt, headerParams);
    }
}
