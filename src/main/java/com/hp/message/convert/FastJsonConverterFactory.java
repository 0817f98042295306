/*
 * Retrofit converter factory that uses fastjson both ways. Response bodies are parsed into the
 * method's declared return type, generic types such as ApiResp<List<…>> included. Request bodies
 * are written as UTF-8 JSON bytes. Neither method checks the type or annotations, so this factory
 * claims every body type.
 */
package com.hp.message.convert;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @Description 基于fastjson的Retrofit转换器：响应按方法返回类型解析，请求体写为JSON
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            // try-with-resources closes the body after it is read, even when parsing throws, so
            // the connection is released.
            try (ResponseBody responseBody = body) {
                return JSON.parseObject(responseBody.string(), type);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Uses the OkHttp 3 argument order (media type first, then bytes).
        return value -> RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
    }
}
