/*
 * Spring Integration gateway that sends text or binary payloads to MQTT. Each call goes to the
 * outbound channel, with the topic and QoS passed as message headers.
 */
package com.hp.message.interfaces;

import com.hp.message.config.MsgAutoConfigure;

import org.springframework.integration.annotation.MessagingGateway;
import org.springframework.integration.mqtt.support.MqttHeaders;
import org.springframework.messaging.handler.annotation.Header;
import org.springframework.stereotype.Service;

@Service
@MessagingGateway(defaultRequestChannel = MsgAutoConfigure.outboundChannelName)
public interface SendMsgService {
    void sendToMqtt(@Header(MqttHeaders.TOPIC) String topic, byte[] data,
                    @Header(MqttHeaders.QOS) Integer qos);

    void sendToMqtt(@Header(MqttHeaders.TOPIC) String topic, String data,
                    @Header(MqttHeaders.QOS) Integer qos);
}
