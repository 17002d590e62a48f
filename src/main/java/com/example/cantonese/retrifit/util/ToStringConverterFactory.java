package com.example.cantonese.retrifit.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns response bodies into Strings, decoded with encodeMode (e.g. "UTF-8", "GBK").
 */
public class ToStringConverterFactory extends Converter.Factory {
    /**
     * Shared by all requests; read when a body is converted.
     */
    public static String encodeMode = "UTF-8";

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return new String(value.bytes(), Charset.forName(encodeMode));
                }
            };
        }
        return null;
    }
}
