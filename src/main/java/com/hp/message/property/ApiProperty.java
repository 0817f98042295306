/*
 * Binds the hp.iot.api.* settings. apiHost, key hp.iot.api.api-host, is the gateway base URL; the
 * tests give it with a trailing slash.
 */
package com.hp.message.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 网关Api配置属性
 */
@Data
@ConfigurationProperties(ApiProperty.DEFAULT_PREFIX)
public class ApiProperty {
    public static final String DEFAULT_PREFIX = "hp.iot.api";
    /**
     * 网关Api地址，如 http://127.0.0.1:8090/
     */
    private String apiHost;
}
