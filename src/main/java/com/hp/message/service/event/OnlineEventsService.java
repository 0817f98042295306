/*
 * Announces the SDK as online each time the MQTT client reports a completed subscription.
 * onApplicationEvent logs the event and hands AsyncCallService a task delayed by 200 milliseconds.
 * When that task runs, getEmqxLoginEvent builds a SendEmqxEvent and InnerEventService publishes
 * it; SendEmqxEvent is the event type that SendMsgEventService listens for.
 */
package com.hp.message.service.event;

import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.MsgType;
import com.hp.message.event.SendEmqxEvent;
import com.hp.message.property.AppProperty;
import com.hp.message.service.common.AsyncCallService;
import com.hp.message.service.common.InnerEventService;
import com.hp.message.utils.MsgTopicUtil;
import com.hp.message.utils.UuidUtil;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Lazy;
import org.springframework.integration.mqtt.event.MqttSubscribedEvent;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class OnlineEventsService implements ApplicationListener<MqttSubscribedEvent> {


    @Lazy
    @Autowired
    private AppProperty appProperty;
    @Lazy
    @Autowired
    private InnerEventService eventService;
    @Lazy
    @Autowired
    private AsyncCallService asyncCallService;

    @Override
    public void onApplicationEvent(MqttSubscribedEvent event) {
        log.debug("client login success {}",event.getMessage());
        //延后200毫秒 发送上线消息
        asyncCallService.addDelayTask(()->{
            eventService.publishEvent(getEmqxLoginEvent());
        },200L,TimeUnit.MILLISECONDS);

    }

    /**
     * A new message is built on every call, so each subscription gets its own msgId. The topic is
     * derived from the configured app id. The payload sets only the id and the SDK_ONLINE type
     * code.
     */
    private SendEmqxEvent getEmqxLoginEvent(){
        String topic = MsgTopicUtil.getAppPushTopic(appProperty.getAppId());
        EmqxDataMsg emqxDataMsg = new EmqxDataMsg();
        emqxDataMsg.setMsgId(UuidUtil.getUuid(false,true));
        emqxDataMsg.setMsgType(MsgType.SDK_ONLINE.getMsgTypeId());
        return new SendEmqxEvent(this,emqxDataMsg,topic);
    }

}
