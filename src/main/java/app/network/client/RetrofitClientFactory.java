/*
 * Builds and caches the Retrofit objects behind the API services: one with a String converter and
 * one with a JSON converter. Both run on an OkHttp client whose interceptor adds the stored bearer
 * token and logs each request. The instances and Retrofit objects are static and created on first
 * use, so the first call's base URL and context stay in effect until reset clears them. Callbacks
 * run on the Android main thread through MAIN_THREAD.
 */
package app.network.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrivel.smartmaintenance.LocalApplication;

import e.b.a.g.e.http.JsonConverterFactory;
import e.b.a.g.e.http.LoggingInterceptor;
import e.b.a.g.e.http.StringConverterFactory;
import app.util2.AppLogger;
import app.util2.SpHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;

public class RetrofitClientFactory {

    public static RetrofitClientFactory instance;
    /**
     * Both singletons are plain instances of this class and share the static Retrofit fields
     * below; which one callers use makes no difference to the client.
     */
    public static RetrofitClientFactory secureInstance;

    public static Retrofit retrofit;
    public static Retrofit secureRetrofit;

    // answers reach the screens on the main thread (Retrofit does so by itself only on Dalvik)
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static RetrofitClientFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitClientFactory();
        }
        return instance;
    }

    public static RetrofitClientFactory getSecureInstance() {
        if (secureInstance == null) {
            secureInstance = new RetrofitClientFactory();
        }
        return secureInstance;
    }

    /**
     * Each call builds a separate OkHttpClient, so each of the two cached Retrofit objects gets
     * its own client and connection pool. The given context is captured for reading the token.
     */
    public OkHttpClient createClient(final Context context) {
        // 1.创建日志拦截器（未添加到客户端）
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        // 2.使用OkHttp进行请求，并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)// 设置出现错误进行重新连接。
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Reads the token on every request rather than once at build time, so an
                        // Authorization value a sender has just saved applies to the next call.
                        String token = (String) SpHelper.getPreference(context, SpHelper.authorizationKey, "");
                        String authorization = "Bearer " + token;
                        // With no stored token, the request passes through without the
                        // Authorization and user-agent headers.
                        if(token != null && !token.equals("")) {
                            Request mRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", authorization)
                                    .addHeader("user-agent", LocalApplication.getUserAgent())
                                    .build();
                            AppLogger.log("url->" + mRequest.url());
                            AppLogger.log("headers->" + mRequest.headers().names());
                            writeBody(mRequest.body());
                            return chain.proceed(mRequest);
                        } else {
                            Request mRequest = chain.request().newBuilder()
                                    .build();
                            AppLogger.log("url->" + mRequest.url());
                            AppLogger.log("headers->" + mRequest.headers().names());
                            writeBody(mRequest.body());
                            return chain.proceed(mRequest);
                        }
                    }
                });
        return builder.build();
    }

    /**
     * Writes the body into a separate buffer only for logging, decoding it with the content type's
     * charset or with UTF-8 when none is set. A null body, as on GET, is skipped, and IO errors
     * are only printed.
     */
    public final void writeBody(RequestBody requestBody) {
        if(requestBody == null) return;
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            AppLogger.log("request.body->" + buffer.readString(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Retrofit createRetrofit(final Context context, String baseUrl) {
        // Only the first call builds the object; later calls return the cached one and ignore
        // their context and baseUrl.
        if (retrofit == null) {
            //3.使用Retrofit封装OkHttp，并指定数据转化器
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(StringConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .client(createClient(context))
                    .build();
        }

        return retrofit;
    }

    public Retrofit createSecureRetrofit(Context context, final String baseUrl, boolean isNetGood) {

        // Same caching as createRetrofit, but with the JSON converter, for calls typed as fastjson
        // JSONObject.
        if (secureRetrofit == null) {

            secureRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .client(createClient(context))
                    .build();
        }

        return secureRetrofit;
    }

    /**
     * Drops all four cached objects. ServiceFactory keeps its own proxies, so its clear must also
     * run before a new base URL or client takes effect.
     */
    public static void reset() {
        instance = null;
        secureInstance = null;

        retrofit = null;
        secureRetrofit = null;
    }
}
