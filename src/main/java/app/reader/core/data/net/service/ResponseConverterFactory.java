/*
 * Plugs Gson into Retrofit in both directions: each answer body becomes an object of the declared
 * type, and each request body is turned into JSON text. Answers declared as String or ResponseBody
 * are declined here, while every request body type is accepted.
 */
package app.reader.core.data.net.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers into beans and writes request bodies, as JSON. Text and raw bodies are left to
 * the converters after it.
 */
public class ResponseConverterFactory extends Converter.Factory {

    /**
     * One Gson with default settings, shared by both converters.
     */
    public final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next registered factory.
        if (type == String.class || type == ResponseBody.class) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Uses the adapter for the exact declared type, generics included, and reads
                    // the body as characters.
                    return gson.getAdapter(TypeToken.get(type)).fromJson(value.charStream());
                } finally {
                    // Closes the body even when parsing throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Sent as UTF-8 JSON; a null value is written as the text null.
                return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value));
            }
        };
    }
}
