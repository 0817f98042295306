/*
 * Shared string constants: the prefix for application topics, the prefixes put in front of the IDs
 * of sending and receiving clients, and the header and parameter names used for signed gateway API
 * requests.
 */
package com.hp.message;

public class Constant {
    /**
     * 应用topic前缀
     */
    public static final String APP_TOPIC_PREFIX = "1";
    /**
     * 发送客户端clientId前缀
     */
    public static final String SENDER_CLIENTID_PREFIX = "AS_";
    /**
     * 接收客户端clientId前缀
     */
    public static final String RECEIVER_CLIENTID_PREFIX = "AR_";

    /**
     * ApiHeader参数 appId
     */
    public static final String API_HEADER_APPID_KEY = "appId";
    /**
     * ApiHeader参数 签名
     */
    public static final String API_HEADER_SIGN_KEY = "sign";
    /**
     * Api签名参数名称
     */
    public static final String API_PARAM_SIGN_NAME = "accessToken";
    /**
     * Api时间戳参数名称
     */
    public static final String API_PARAM_TIMESTAMP_NAME = "timestamp";
}
