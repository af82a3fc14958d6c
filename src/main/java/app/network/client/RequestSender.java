/*
 * Builds a form payload from the field map, optionally encrypts it, and enqueues a Retrofit call
 * whose String response is decrypted and passed to a StringCallback. With encryption on,
 * buildSignedParams makes a random digit key and AES-encrypts the joined fields. The AES password
 * is RSA-encrypted into tm, and the caller's field map is rewritten to tm, data and the header
 * params. The same random key decrypts the response inside the callback, so each send uses its own
 * key. Response handling matches PlainRequestSender: the Authorization header is stored, 401 and
 * other non-200 statuses are mapped, and failures give JSON with result "01".
 */
package app.network.client;

import android.content.Context;
import android.text.TextUtils;

import e.b.a.g.e.crypto.AesCipher;
import e.b.a.g.e.crypto.RsaCipher;
import app.util2.AppLogger;
import app.util2.SessionHelper;
import app.util2.SpHelper;

import java.security.SecureRandom;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestSender<T> {

    /**
     * Static and shared: create overwrites it for all instances, and both buildSignedParams and
     * encrypt read it when they run.
     */
    public static CipherType cipherType;

    public static RequestSender create(CipherType type) {
        cipherType = type;
        return new RequestSender();
    }

    public static String encryptWith(RequestSender sender, String key, String data) {
        return sender.encrypt(key, data);
    }

    /**
     * Runs AES decryption, not encryption, with a new AesCipher keyed by the given string. Modes
     * other than TYPE_JAVA return "", and send replaces that with its failure JSON.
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

    public void send(final Context context, Map<String, String> fieldMap, Call<String> call, final StringCallback callback,
                     boolean isEncrypt, Map<String, String> headerParams) {
        // Joins the entries as key=value pairs separated by '&', in the map's iteration order and
        // with the values as given; for example {a=1, b=2} gives "a=1&b=2".
        StringBuffer dataBufferHead = new StringBuffer();
        int i = 0;
        for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
            if (i > 0) dataBufferHead.append("&");
            dataBufferHead.append(entry.getKey());
            dataBufferHead.append("=");
            dataBufferHead.append(entry.getValue());
            i++;
        }
        String dataHead = dataBufferHead.toString();
        String tm = "";
        String key = "";
        // When isEncrypt is false, the map goes out unchanged and the joined string is only
        // logged.
        String dataEnd = dataHead;
        AppLogger.log("加密前data:" + dataHead);
        if (isEncrypt) {
            String[] encryptStr = buildSignedParams(dataHead);
            if (encryptStr.length > 1) {
                switch (cipherType) {
                    case TYPE_JAVA:
                        // Slot 0 holds the random digits and is kept as the response key; slot 2
                        // holds the AES ciphertext and becomes the data field.
                        key = encryptStr[0];
                        dataEnd = encryptStr[2];
                        try {
                            // The AES password from slot 1 is RSA-encrypted with the embedded
                            // public key, passed through ByteCodec.decode and sent as tm. If this
                            // throws, tm stays empty but data is still the ciphertext.
                            byte[] bytes = RsaCipher.encryptWithPublicKeyString(encryptStr[1].getBytes(),
                                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCV+a08sUFpYsD34/ugBf2oKX17NmkfsN+TM90091GORLmT5M0L3gob2ilI2mAG2BON9EEbUyD6iORVRWRJohk4typscDhY0RJkGLIwKEAf0fZn0MtIjeUMe4UzO+cUo55LH2m9YSog0K3JQ8nbISYFy2t5Wl0Fg3en1Dnza00jHQIDAQAB");
                            byte[] tails = ByteCodec.decode(bytes, 1);
                            tm = new String(tails);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            // Rewrites the caller's map in place. Afterwards it holds only tm, data and the header
            // params, and a header param with the same name as tm or data overwrites it.
            fieldMap.clear();

            fieldMap.put("tm", tm);
            fieldMap.put("data", dataEnd);
            if (headerParams != null) {
                for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                    fieldMap.put(entry.getKey(), entry.getValue());
                }
            }
            AppLogger.log("tm:" + tm);
            AppLogger.log("加密后data:" + dataEnd);
        }
        AppLogger.log("fieldMap:" + fieldMap.toString());
        // Copied into a final local so the anonymous callback can read it. It is empty when
        // encryption is off or the mode is not TYPE_JAVA, and then no response decryption happens.
        final String finalKey = key;

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppLogger.log("response.headers()：" + response.headers().names());
                if (response.headers() != null && response.headers().size() > 0) {
                    String Authorization = response.headers().get("Authorization");
                    if (Authorization != null) {
                        SpHelper.putPreference(context, SpHelper.authorizationKey, Authorization);
                    }
                }
                AppLogger.log("response.code()：" + response.code());
                if (response.code() == 401) {
                    callback.onResult("{\"message\":\"登录已过期\",\"result\":\"01\"}");
                    SessionHelper.logout();
                    return;
                } else if (response.code() != 200) {
                    String responseStr = "{\"message\":\"网络错误" + response.code() + "\",\"result\":\"01\"}";
                    callback.onResult(responseStr);
                    return;
                }

                String responseStr = response.body();
                AppLogger.log("返回的原始数据：" + responseStr);
                // Decrypts with the same random digit key that encrypted this request's data.
                if (isEncrypt && !TextUtils.isEmpty(finalKey)) {
                    responseStr = encryptWith(RequestSender.this, finalKey, responseStr); //解密返回值
                }
                AppLogger.log("解密后数据：" + responseStr);

                if (!TextUtils.isEmpty(responseStr)) {
                    callback.onResult(responseStr);
                } else {
                    responseStr = "{\"message\":\"网络错误\",\"result\":\"01\"}";
                    callback.onResult(responseStr);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                String responseStr = "{\"message\":\"网络错误\",\"result\":\"01\"}";
                callback.onResult(responseStr);
            }
        });
    }

    /**
     * For TYPE_JAVA, returns {key, AES password, ciphertext}. A random digit string seeds a new
     * AesCipher, and the password that cipher reports and its encryption of data.getBytes()
     * (default charset) fill the other two slots. For TYPE_PHP or any other mode, all three slots
     * stay null.
     */
    public final String[] buildSignedParams(String data) {
        String[] encryptKey = new String[3];
        switch (cipherType) {
            case TYPE_JAVA:
                AesCipher cipher = new AesCipher();
                // Only the length comes from the clock: it is the digit count of the current time
                // in milliseconds, 13 for current times, so the key is 13 random digits.
                String time = randomDigits((System.currentTimeMillis() + "").length());
                cipher.initKey(time);
                String key = cipher.getPassword();
                encryptKey[0] = time;
                encryptKey[1] = key;
                String encryptData = cipher.encrypt(data.getBytes());
                encryptKey[2] = encryptData;
                break;
            case TYPE_PHP:
                break;
            default:
                break;
        }
        return encryptKey;
    }

    /**
     * The first digit is 1–9 and the rest are 0–9, so the result has exactly length digits and no
     * leading zero; for example, length 3 gives a value from 100 to 999. A length below 1 still
     * gives one digit.
     */
    private static String randomDigits(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        sb.append(1 + random.nextInt(9));
        for (int n = 1; n < length; n++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
