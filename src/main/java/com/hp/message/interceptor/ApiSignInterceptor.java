package com.hp.message.interceptor;

import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;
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
    private AppProperty appProperty;

    public ApiSignInterceptor(AppProperty appProperty) {
        this.appProperty = appProperty;
    }

    @Override
    protected Response doIntercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder().addHeader("appId", appProperty.getAppId()).build();
        if (request.method().equalsIgnoreCase("GET")) {
            request = signGetParams(request);
        } else if (request.method().equalsIgnoreCase("POST")) {
            request = signPostParams(request);
        }
        return chain.proceed(request);
    }

    private Request signPostParams(Request request) throws IOException {
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody)request.body();
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            for (int i = 0; i < ((FormBody)formBody).size(); ++i) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            formBody = bodyBuilder.addEncoded("timestamp", String.valueOf(System.currentTimeMillis())).build();
            Map<String, String> bodyMap = new HashMap<>();
            for (int i = 0; i < ((FormBody)formBody).size(); ++i) {
                bodyMap.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
            String siqnStr = formatApiParam(bodyMap, false, false);
            siqnStr = siqnStr + "&" + "accessToken" + "=" + this.appProperty.getAppSecret();
            String sign = Md5Util.getStrMd5Code(siqnStr);
            request = request.newBuilder().addHeader("sign", sign).post(formBody).build();
        } else if (request.body().contentType().subtype().equalsIgnoreCase("json")) {
            String jsonBody = requestBodyToString(request.body());
            String siqnStr = jsonBody + "&" + "accessToken" + "=" + this.appProperty.getAppSecret();
            String sign = Md5Util.getStrMd5Code(siqnStr);
            request = request.newBuilder().addHeader("sign", sign).build();
        }
        return request;
    }

    private Request signGetParams(Request request) {
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis())).build();
        Set<String> paramNameSet = httpUrl.queryParameterNames();
        Map<String, String> paramMap = new HashMap<>();
        for (String paramName : paramNameSet) {
            paramMap.put(paramName, httpUrl.queryParameter(paramName));
        }
        String siqnStr = formatApiParam(paramMap, false, false);
        siqnStr = siqnStr + "&" + "accessToken" + "=" + this.appProperty.getAppSecret();
        String sign = Md5Util.getStrMd5Code(siqnStr);
        request = request.newBuilder().url(httpUrl).addHeader("sign", sign).build();
        return request;
    }

    private String formatApiParam(Map<String, String> param, boolean isUrlEncode, boolean toLowerCase) {
        String paramSginStr = "";
        Map<String, String> map = param;
        try {
            List<Map.Entry<String, String>> itmes = new ArrayList<>(map.entrySet());
            Collections.sort(itmes, Comparator.comparing(Map.Entry::getKey));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : itmes) {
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
            paramSginStr = sb.toString().trim();
            if (paramSginStr.endsWith("&")) {
                paramSginStr = paramSginStr.substring(0, paramSginStr.length() - 1);
            }
            return paramSginStr;
        } catch (Exception ex) {
            return "";
        }
    }

    private static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
