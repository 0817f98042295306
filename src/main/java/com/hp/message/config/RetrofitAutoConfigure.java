package com.hp.message.config;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitScan;

import org.springframework.context.annotation.Configuration;

/**
 * @Description Retrofit接口扫描自动装载配置
 */
@Configuration
@RetrofitScan(value = {"com.hp.message"})
public class RetrofitAutoConfigure {
}
