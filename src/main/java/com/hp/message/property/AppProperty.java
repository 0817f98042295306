/*
 * Binds the hp.iot.app.* credentials (appId, appKey, appSecret) from keys such as
 * hp.iot.app.app-secret. ApiServiceTest overrides that key to check that a wrong secret is
 * refused.
 */
package com.hp.message.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 应用配置属性
 */
@Data
@ConfigurationProperties(AppProperty.DEFAULT_PREFIX)
public class AppProperty {
    public static final String DEFAULT_PREFIX = "hp.iot.app";
    /**
     * 应用ID，同时为MQTT用户名及Api请求头appId
     */
    private String appId;
    /**
     * 应用Key，MQTT密码
     */
    private String appKey;
    /**
     * 应用密钥，Api签名使用
     */
    private String appSecret;
}
