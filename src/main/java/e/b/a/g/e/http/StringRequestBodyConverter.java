/*
 * Turns a string into a request body of its UTF-8 bytes labelled application/json.
 */
package e.b.a.g.e.http;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(String value) throws IOException {

        final Buffer buffer = new Buffer();
        final Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        writer.write(value);
        // Closing flushes the writer's buffered characters into the buffer; reading the bytes
        // before this could miss the tail of the string.
        writer.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteArray());
    }
}
