/*
 * Handles inbound MQTT messages. It reads the received-topic header, decodes the byte payload as
 * UTF-8 and parses it into EmqxDataMsg. It then resolves msgType through MsgType and logs the
 * topic, the type tag and the message.
 */
package com.hp.message.handler;

import com.alibaba.fastjson.JSON;
import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.MsgType;

import java.nio.charset.StandardCharsets;

import lombok.extern.slf4j.Slf4j;
import org.springframework.integration.mqtt.support.MqttHeaders;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHandler;

/**
 * @Description MQTT消息接收处理器，解析应用订阅topic上的消息并记录
 */
@Slf4j
public class ReceMessageHandler implements MessageHandler {

    @Override
    public void handleMessage(Message<?> message) {
        Object topic = message.getHeaders().get(MqttHeaders.RECEIVED_TOPIC);
        String payload = new String((byte[]) message.getPayload(), StandardCharsets.UTF_8);
        // Bad JSON, an empty body, or an unknown or null msgType all end in the catch. They are
        // logged with the raw payload and the exception message, not thrown back to the inbound
        // adapter.
        try {
            EmqxDataMsg emqxDataMsg = JSON.parseObject(payload, EmqxDataMsg.class);
            MsgType msgType = MsgType.getMsgTypeById(emqxDataMsg.getMsgType());
            log.info("receive msg topic {} type {} data {}", topic, msgType.getMsgTag(), JSON.toJSONString(emqxDataMsg));
        } catch (Exception e) {
            log.error("receive msg topic {} unresolved payload {} : {}", topic, payload, e.getMessage());
        }
    }
}
