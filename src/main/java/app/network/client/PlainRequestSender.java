/*
 * Enqueues a Retrofit call whose body arrives as a fastjson object, and turns every outcome into
 * one JSON string for a StringCallback. On each response it first saves any Authorization header
 * to preferences, where the client interceptor reads it for later requests. It then maps the HTTP
 * status either to the body text or to a failure JSON with result "01". The cipher mode is a
 * static field that create sets, so all senders share it.
 */
package app.network.client;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import e.b.a.g.e.crypto.AesCipher;
import app.util2.AppLogger;
import app.util2.SessionHelper;
import app.util2.SpHelper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlainRequestSender<T> {

    /**
     * Static, so each create call replaces the mode for every instance, including callbacks that
     * are still pending.
     */
    public static CipherType cipherType;

    public static PlainRequestSender create(CipherType type) {
        cipherType = type;
        return new PlainRequestSender();
    }

    public static String encryptWith(PlainRequestSender sender, String key, String data) {
        return sender.encrypt(key, data);
    }

    /**
     * Runs AES decryption, not encryption: the key initializes a new AesCipher and data is
     * decrypted. Any mode other than TYPE_JAVA returns an empty string.
     */
    public final String encrypt(String key, String data) {
        String result = "";
        switch (cipherType) {
            case TYPE_JAVA:
                AesCipher cipher = new AesCipher();
                cipher.initKey(key);
                result = cipher.decrypt(data);
                break;
            default:
                break;
        }
        return result;
    }

    public void send(final Context context, Map<String, String> fieldMap,
                     Call<JSONObject> call, final StringCallback callback,
                     boolean isEncrypt, Map<String, String> headerParams) {

        final String key = "";

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                AppLogger.log("response.headers()：" + response.headers().names());
                // Only a response that carries the header overwrites the stored token; responses
                // without it leave the old value in place.
                if (response.headers() != null && response.headers().size() > 0) {
                    String Authorization = response.headers().get("Authorization");
                    if (Authorization != null) {
                        SpHelper.putPreference(context, SpHelper.authorizationKey, Authorization);
                    }
                }

                AppLogger.log("response.code()：" + response.code());
                // A 401 is the only status that also ends the session; the callback gets its
                // message before SessionHelper.logout runs.
                if (response.code() == 401) {
                    callback.onResult("{\"message\":\"登录已过期\",\"result\":\"01\"}");
                    SessionHelper.logout();
                    return;
                } else if (response.code() != 200) {
                    String responseStr = "{\"message\":\"网络错误" + response.code() + "\",\"result\":\"01\"}";
                    callback.onResult(responseStr);
                    return;
                }

                // The fastjson body is turned back into text, so the callback gets the same kind
                // of string as with RequestSender.
                String responseStr = response.body().toJSONString();
                AppLogger.log("返回的原始数据：" + responseStr);
                if (isEncrypt && !TextUtils.isEmpty(key)) {
                    responseStr = encryptWith(PlainRequestSender.this, key, responseStr);
                }
                AppLogger.log("解密后数据：" + responseStr);

                // Empty text falls back to the generic failure JSON, so on this path the callback
                // does not receive an empty string.
                if (!TextUtils.isEmpty(responseStr)) {
                    callback.onResult(responseStr);
                } else {
                    responseStr = "{\"message\":\"网络错误\",\"result\":\"01\"}";
                    callback.onResult(responseStr);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                AppLogger.log("onFailure：" + t.getMessage());
                String responseStr = "{\"message\":\"网络错误\",\"result\":\"01\"}";
                callback.onResult(responseStr);
            }
        });
    }
}
