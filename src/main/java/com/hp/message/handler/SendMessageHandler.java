/*
 * Outbound MQTT handler that publishes through a Paho client from the given factory. onInit is
 * overridden as public so that configuration code in other packages can initialize the handler.
 */
package com.hp.message.handler;

import org.springframework.integration.mqtt.core.MqttPahoClientFactory;
import org.springframework.integration.mqtt.outbound.MqttPahoMessageHandler;

/**
 * @Description MQTT消息发送处理器
 */
public class SendMessageHandler extends MqttPahoMessageHandler {

    public SendMessageHandler(String clientId, MqttPahoClientFactory clientFactory) {
        super(clientId, clientFactory);
    }

    /**
     * 开放初始化方法，供自动装载配置调用
     */
    @Override
    public void onInit() {
        super.onInit();
    }
}
