/*
 * Starts a Spring Boot application that loads the starter's beans. Once the context is ready, a
 * CommandLineRunner asks the gateway for the app's project list once and logs the reply as JSON.
 */
package com.hp.message.example;

import com.alibaba.fastjson.JSON;
import com.hp.message.service.IApiSservice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用：引入starter，启动后查询一次项目列表，并保持MQTT连接
 */
@SpringBootApplication
public class ExampleApplication {
    private static final Logger log = LoggerFactory.getLogger(ExampleApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public CommandLineRunner printProjects(IApiSservice apiService) {
        // The runner executes after the context has refreshed, so apiService is already wired. The
        // whole ApiResp, including code and message, is serialized, not just the list.
        return args -> log.info("project list {}", JSON.toJSONString(apiService.getAppProjectList()));
    }
}
