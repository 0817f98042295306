/*
 * Spring configuration that binds AppProperty and exposes a request-signing interceptor built from
 * it, unless the application already defines its own. Other configurations in this package declare
 * that they come after this one.
 */
package com.hp.message.config;

import com.hp.message.interceptor.ApiSignInterceptor;
import com.hp.message.property.AppProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description 应用自动装载配置，包含签名拦截器等
 */
@Configuration
@EnableConfigurationProperties(AppProperty.class)
public class AppAutoConfigure {
    private static final Logger log = LoggerFactory.getLogger(AppAutoConfigure.class);

    /**应用配置属性**/
    private final AppProperty appProperty;

    public AppAutoConfigure(AppProperty appProperty) {
        // A null property is only logged, so the constructor still completes.
        if (null == appProperty) {
            log.error("{} config lost", AppProperty.DEFAULT_PREFIX);
        }
        this.appProperty = appProperty;
    }


    /**
     * 构造自定义签名拦截器
     */
    @Bean
    @ConditionalOnMissingBean
    public ApiSignInterceptor apiSignInterceptor() {
        // The interceptor gets the very AppProperty instance bound here, and a null one is passed
        // on unchanged.
        return new ApiSignInterceptor(this.appProperty);
    }

}
