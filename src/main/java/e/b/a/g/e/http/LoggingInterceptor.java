/*
 * OkHttp interceptor that logs a request's body, rebuilds form-encoded bodies by copying each
 * field, logs the rebuilt body and forwards the request along the chain. Bodies that are not
 * forms, and requests without a body, go on unchanged apart from the logging.
 */
package e.b.a.g.e.http;

import app.util2.AppLogger;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor{

    public final Charset charset = Charset.forName("UTF-8");

    public LoggingInterceptor() {}

    /**
     * Serializes the body into an in-memory buffer and decodes it with the charset from the body's
     * content type, falling back to UTF-8; a request with no body gives an empty string.
     */
    public String bodyToString(final Request request) {

        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return "";
        }

        final Buffer buffer = new Buffer();
        try {

            requestBody.writeTo(buffer);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        Charset curCharset = Charset.forName("UTF-8");
        MediaType contentType = requestBody.contentType();
        curCharset = contentType != null ? contentType.charset(charset) : curCharset;

        String body = buffer.readString(curCharset);

        return body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        AppLogger.log("老的参数：" + bodyToString(originalRequest));

        Request.Builder newBuild = originalRequest.newBuilder();
        RequestBody body = originalRequest.body();
        // Only a FormBody is rebuilt; names and values are copied in their encoded form so they
        // are not encoded a second time.
        if (body instanceof FormBody){

            FormBody.Builder newBody = new FormBody.Builder();
            //原来的参数添加
            for (int i=0; i<((FormBody) originalRequest.body()).size(); i++) {

                String form_key = ((FormBody) originalRequest.body()).encodedName(i);
                newBody.addEncoded(form_key, ((FormBody) originalRequest.body()).encodedValue(i));

                if ("isNeedEncrypt".equals(form_key)) {

                    String form_value = ((FormBody) originalRequest.body()).encodedName(i);
                    if ("1".equals(form_value)) {

                    }
                }
            }

            // Keeps the original HTTP method while swapping in the rebuilt form body.
            newBuild.method(originalRequest.method(), newBody.build());
        }
        Request newRequest = newBuild.build();
        AppLogger.log("新的的参数：" + bodyToString(newRequest));
        Response response = chain.proceed(newRequest);
        return response;
    }
}
