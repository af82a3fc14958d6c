/*
 * Retrofit converter factory that uses fastjson in both directions: request values are serialized
 * to JSON text, encoded as UTF-8 and sent as application/json, and response bodies are read in
 * full and parsed into the Type Retrofit asks for. Both factory methods return a converter for any
 * type, so when this factory is registered ahead of others it handles every body.
 */
package e.b.a.g.e.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory<T> extends Converter.Factory {

    /**
     * Shared media type and charset, read by the request converter through the static getters.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
    public static final Charset CHARSET= Charset.forName("utf-8");

    public static MediaType getMediaType() {

        return JSON_MEDIA_TYPE;
    }

    public static Charset getCharset() {

        return CHARSET;
    }

    public static JsonConverterFactory create() {

        return new JsonConverterFactory();
    }

    @Override
    public Converter<T, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {

        return new Converter<T, RequestBody>() {

            @Override
            public RequestBody convert(T value) throws IOException {

                return RequestBody.create(JsonConverterFactory.getMediaType(),
                        JSON.toJSONString(value).getBytes(JsonConverterFactory.getCharset()));
            }
        };
    }

    @Override
    public Converter<ResponseBody, T> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {

        return new Converter<ResponseBody, T>() {

            @Override
            public T convert(ResponseBody value) throws IOException {
                // 使用fastjson，将responsebody中的内容转为JavaBean对象，返回的是范型
                return (T) JSON.<T>parseObject(value.string(), type);
            }
        };
    }
}
