/*
 * Spring application event that carries a message body and its target topic. Body and topic are
 * fixed when the event is built, while the QoS stays settable afterwards, so a publisher can
 * adjust it before publishing the event.
 */
package com.hp.message.event;

import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.EmqxQosType;

import lombok.Getter;
import lombok.Setter;
import org.springframework.context.ApplicationEvent;

/**
 * @Description 发送MQTT消息事件，由 SendMsgEventService 发送
 */
@Getter
public class SendEmqxEvent extends ApplicationEvent {
    /**
     * 消息体
     */
    private final EmqxDataMsg eventData;
    /**
     * 发送topic
     */
    private final String emqxTopic;
    /**
     * 消息质量，为空时按QOS_0发送
     */
    @Setter
    private EmqxQosType qosType;

    public SendEmqxEvent(Object source, EmqxDataMsg eventData, String emqxTopic) {
        super(source);
        this.eventData = eventData;
        this.emqxTopic = emqxTopic;
    }
}
