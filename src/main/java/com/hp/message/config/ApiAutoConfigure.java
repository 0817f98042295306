/*
 * Spring configuration that registers the gateway API service bean. It scans the interfaces,
 * common service and event service packages and binds ApiProperty from configuration. It also asks
 * to be processed after AppAutoConfigure, so the app-level beans, such as the signing interceptor,
 * are in place first. The service it builds wraps the injected RetrofitApiService, and callers
 * reach the gateway through the IApiSservice type.
 */
package com.hp.message.config;

import com.hp.message.interfaces.RetrofitApiService;
import com.hp.message.property.ApiProperty;
import com.hp.message.service.IApiSservice;
import com.hp.message.service.impl.ApiServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScans;
import org.springframework.context.annotation.Configuration;

/**
 * @Description 网关Api接口自动装载配置
 */
@Configuration
@ComponentScans(value = {
    @ComponentScan("com.hp.message.interfaces"),
    @ComponentScan("com.hp.message.service.common"),
    @ComponentScan("com.hp.message.service.event")
})
@AutoConfigureAfter({AppAutoConfigure.class})
@EnableConfigurationProperties(ApiProperty.class)
public class ApiAutoConfigure {
    private static final Logger log = LoggerFactory.getLogger(ApiAutoConfigure.class);
    /**网关Api配置属性**/
    private final ApiProperty apiProperty;
    // This is injected after construction, so it is read only in createApiService and never in the
    // constructor, where it would still be null.
    @Autowired
    private RetrofitApiService retrofitApiService;

    public ApiAutoConfigure(ApiProperty apiProperty) {
        // A missing property object is only logged, not rejected, so construction goes on and
        // apiProperty is stored as null.
        if (null == apiProperty) {
            log.error("{} config lost", ApiProperty.DEFAULT_PREFIX);
        }
        this.apiProperty = apiProperty;
    }

    // Because of @ConditionalOnMissingBean, an application that defines its own IApiSservice bean
    // replaces this default, and the method is then skipped.
    @Bean
    @ConditionalOnMissingBean
    public IApiSservice createApiService() {
        return new ApiServiceImpl(this.retrofitApiService);
    }

}
