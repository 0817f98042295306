/*
 * Turns each SendEmqxEvent into an MQTT publish. onApplicationEvent picks the QoS. The
 * three-argument sendMessageToMqtt serializes the EmqxDataMsg to JSON bytes and passes them, with
 * the topic and QoS, to SendMsgService.
 */
package com.hp.message.service.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.EmqxQosType;
import com.hp.message.event.SendEmqxEvent;
import com.hp.message.interfaces.SendMsgService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class SendMsgEventService implements ApplicationListener<SendEmqxEvent> {

    @Lazy
    @Autowired
    private SendMsgService sendMsgService;


    @Override
    public void onApplicationEvent(SendEmqxEvent event) {
        // An event without a QoS type goes through the two-argument overload, which falls back to
        // QOS_0.
        if (event.getQosType() != null){
            sendMessageToMqtt(event.getEmqxTopic(),event.getEventData(),event.getQosType().getQos());
        }else {
            sendMessageToMqtt(event.getEmqxTopic(),event.getEventData());

        }
    }


    private void sendMessageToMqtt(String topic, EmqxDataMsg emqxDataMsg){
        sendMessageToMqtt(topic,emqxDataMsg,EmqxQosType.QOS_0.getQos());
    }

    private void sendMessageToMqtt(String topic, EmqxDataMsg emqxDataMsg, Integer qos){
        log.debug("send msg topic {} data {} qos {}",topic,JSON.toJSONString(emqxDataMsg),qos);
        // Circular reference detection is turned off, so fastjson writes repeated objects out in
        // full instead of as $ref placeholders. The debug log above serializes the same message a
        // second time.
        sendMsgService.sendToMqtt(topic, JSON.toJSONBytes(emqxDataMsg, SerializerFeature.DisableCircularReferenceDetect),qos);
    }
}
