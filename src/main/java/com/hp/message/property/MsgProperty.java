/*
 * Binds hp.iot.msg properties for the message host, connection timeout and keep-alive interval,
 * with defaults.
 */
package com.hp.message.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(MsgProperty.DEFAULT_PREFIX)
public class MsgProperty {
    public static final String DEFAULT_PREFIX = "hp.iot.msg";
    private String msgHost;
    private Integer connectTimeout=30;
    private Integer keepAliveInterval=60;
}
