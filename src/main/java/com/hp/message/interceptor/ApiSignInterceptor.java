/*
 * Adds an app id header and an MD5 signature header to outgoing Retrofit calls on matching paths.
 * doIntercept routes GET requests to signGetParams and POST requests to signPostParams. GET and
 * form bodies first gain a timestamp parameter, then go through formatApiParam to build a sorted
 * key=value string. JSON bodies are signed on their raw text instead. The app secret is appended
 * to the string before hashing, so it takes part in the hash but is never sent as a parameter.
 */
package com.hp.message.interceptor;

import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;
import com.hp.message.Constant;
import com.hp.message.property.AppProperty;
import com.hp.message.utils.Md5Util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class ApiSignInterceptor extends BasePathMatchInterceptor {
    private static final Logger log = LoggerFactory.getLogger(ApiSignInterceptor.class);
    /**
     * Supplies the app id header value and the secret appended to every signature string.
     */
    private AppProperty appProperty;

    public ApiSignInterceptor(AppProperty appProperty) {
        this.appProperty = appProperty;
    }

    @Override
    protected Response doIntercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The app id header is added before branching, so methods other than GET and POST still
        // carry it, just unsigned.
        request = request.newBuilder().addHeader(Constant.API_HEADER_APPID_KEY, appProperty.getAppId()).build();
        if (request.method().equalsIgnoreCase("GET")) {
            request = signGetParams(request);
        } else if (request.method().equalsIgnoreCase("POST")) {
            request = signPostParams(request);
        }
        return chain.proceed(request);
    }

    private Request signPostParams(Request request) throws IOException {
        // Form bodies cannot be edited in place, so every field is copied into a new builder and
        // the timestamp is appended there.
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody)request.body();
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            for (int i = 0; i < formBody.size(); ++i) {
                // Encoded names and values are copied, so the signature below covers the
                // percent-encoded text exactly as it will be sent.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            // The timestamp joins the body before the map is built, so it is both signed and sent.
            formBody = bodyBuilder.addEncoded(Constant.API_PARAM_TIMESTAMP_NAME, String.valueOf(System.currentTimeMillis())).build();
            // Putting repeated field names into a HashMap keeps only the last value, so duplicates
            // are signed once.
            Map<String, String> bodyMap = new HashMap<>();
            for (int i = 0; i < formBody.size(); ++i) {
                bodyMap.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
            String signStr = formatApiParam(bodyMap, false, false);
            signStr = signStr + "&" + Constant.API_PARAM_SIGN_NAME + "=" + this.appProperty.getAppSecret();
            String sign = Md5Util.getStrMd5Code(signStr);
            // post(formBody) replaces the original body with the copy that holds the timestamp.
            request = request.newBuilder().addHeader(Constant.API_HEADER_SIGN_KEY, sign).post(formBody).build();
        } else if (request.body().contentType().subtype().equalsIgnoreCase("json")) {
            // The whole body is read into a string, so the hash covers the exact JSON text rather
            // than sorted fields.
            String jsonBody = requestBodyToString(request.body());
            String signStr = jsonBody + "&" + Constant.API_PARAM_SIGN_NAME + "=" + this.appProperty.getAppSecret();
            String sign = Md5Util.getStrMd5Code(signStr);
            request = request.newBuilder().addHeader(Constant.API_HEADER_SIGN_KEY, sign).build();
        }
        return request;
    }

    private Request signGetParams(Request request) {
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter(Constant.API_PARAM_TIMESTAMP_NAME, String.valueOf(System.currentTimeMillis())).build();
        // queryParameterNames holds each name once and queryParameter returns the first, decoded
        // value, so repeated GET parameters contribute only their first value.
        Set<String> paramNameSet = httpUrl.queryParameterNames();
        Map<String, String> paramMap = new HashMap<>();
        for (String paramName : paramNameSet) {
            paramMap.put(paramName, httpUrl.queryParameter(paramName));
        }
        String signStr = formatApiParam(paramMap, false, false);
        signStr = signStr + "&" + Constant.API_PARAM_SIGN_NAME + "=" + this.appProperty.getAppSecret();
        String sign = Md5Util.getStrMd5Code(signStr);
        request = request.newBuilder().url(httpUrl).addHeader(Constant.API_HEADER_SIGN_KEY, sign).build();
        return request;
    }

    /**
     * Sorts entries by key, skips any with an empty key or value, and joins the rest as key=value
     * pairs with '&'. For example, {b=2, a=1, c=""} becomes "a=1&b=2". Both callers pass false for
     * the two flags, so values are signed exactly as given.
     */
    private String formatApiParam(Map<String, String> param, boolean isUrlEncode, boolean toLowerCase) {
        String paramSignStr = "";
        try {
            List<Map.Entry<String, String>> items = new ArrayList<>(param.entrySet());
            Collections.sort(items, Comparator.comparing(Map.Entry::getKey));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : items) {
                if (StringUtils.isEmpty(item.getKey()) || StringUtils.isEmpty(item.getValue()))
                    continue;
                String key = item.getKey();
                String val = item.getValue();
                if (isUrlEncode) {
                    val = URLEncoder.encode(val, "utf-8");
                }
                if(toLowerCase){
                    sb.append(key.toLowerCase() + "=" + val.toLowerCase());
                }else{
                    sb.append(key + "=" + val);
                }
                sb.append("&");
            }
            // Removes the trailing '&' the loop always leaves after the last pair; an empty map
            // yields "".
            paramSignStr = sb.toString().trim();
            if (paramSignStr.endsWith("&")) {
                paramSignStr = paramSignStr.substring(0, paramSignStr.length() - 1);
            }
            return paramSignStr;
        } catch (Exception ex) {
            return "";
        }
    }

    private static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        // writeTo serialises the body into the buffer, which is then read as UTF-8.
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
