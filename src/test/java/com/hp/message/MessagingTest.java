/*
 * Exercises the MQTT side of the starter against the embedded broker: the online notice and will
 * setup at startup, outbound sends through SendMsgService and through a SendEmqxEvent, and logging
 * of inbound messages. Outbound traffic is observed through the peer's RECEIVED list and inbound
 * handling through captured console output. await polls because delivery is asynchronous.
 */
package com.hp.message;

import static org.assertj.core.api.Assertions.assertThat;

import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.EmqxQosType;
import com.hp.message.event.SendEmqxEvent;
import com.hp.message.handler.SendMessageHandler;
import com.hp.message.interfaces.SendMsgService;
import com.hp.message.service.common.InnerEventService;
import com.hp.message.utils.MsgTopicUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.integration.mqtt.inbound.MqttPahoMessageDrivenChannelAdapter;

@ExtendWith(OutputCaptureExtension.class)
class MessagingTest extends StarterTestSupport {

    /**
     * Built from APP_ID, which the assertions below require to match the configured appId.
     */
    private static final String PUSH_TOPIC = MsgTopicUtil.getAppPushTopic(APP_ID);

    @Autowired
    private SendMsgService sendMsgService;
    @Autowired
    private InnerEventService innerEventService;
    @Autowired
    private SendMessageHandler sendMessageHandler;
    /**
     * Selected by bean name so the receiving client's connection options can be inspected.
     */
    @Autowired
    @Qualifier("mqttInbound")
    private MqttPahoMessageDrivenChannelAdapter receiver;

    @Test
    void onlineNoticeIsSentAndOnlyTheSenderCarriesTheOfflineWill() throws Exception {
        // The online notice, msgType 100, must arrive on the push topic. Matching the topic plus a
        // space avoids longer topics that start with the same text.
        assertThat(await(() -> RECEIVED.stream().anyMatch(m -> m.startsWith(PUSH_TOPIC + " ") && m.contains("\"msgType\":100")))).isTrue();
        assertThat(sendMessageHandler.getConnectionInfo().getWillDestination()).isEqualTo(PUSH_TOPIC);
        // The offline notice, msgType 101, is the sender's will, so the broker publishes it if the
        // sender drops without disconnecting.
        assertThat(new String(sendMessageHandler.getConnectionInfo().getWillMessage().getPayload(), StandardCharsets.UTF_8)).contains("\"msgType\":101");
        // The receiving client sets no will, so an offline notice can only come from the sender's
        // connection.
        assertThat(receiver.getConnectionInfo().getWillDestination()).isNull();
    }

    @Test
    void messagesAreSentThroughTheGatewayAndAsEvents() throws Exception {
        // A String payload at QoS 1 and a byte[] payload at QoS 0; each must reach the peer as
        // topic, a space, then the UTF-8 text.
        sendMsgService.sendToMqtt("1/test/text", "hello", 1);
        sendMsgService.sendToMqtt("1/test/bytes", "bytes".getBytes(StandardCharsets.UTF_8), 0);
        EmqxDataMsg msg = new EmqxDataMsg();
        msg.setMsgId("event-1");
        msg.setMsgType(42);
        SendEmqxEvent event = new SendEmqxEvent(this, msg, "1/test/event");
        // The QoS is set after construction but before publishing. The expected JSON has msgId
        // before msgType, the order fastjson writes them in.
        event.setQosType(EmqxQosType.QOS_1);
        innerEventService.publishEvent(event);
        // containsAll ignores order, since the three sends may arrive in any order.
        assertThat(await(() -> RECEIVED.containsAll(Arrays.asList("1/test/text hello", "1/test/bytes bytes",
                "1/test/event {\"msgId\":\"event-1\",\"msgType\":42}")))).isTrue();
    }

    @Test
    void receivedMessagesAreLoggedWithTheirTypeAndBadOnesAsErrors(CapturedOutput output) throws Exception {
        String subTopic = MsgTopicUtil.getAppDefaultSubTopic(APP_ID);
        // The peer publishes on the app's subscribe topic so the starter's receiver gets these: an
        // unknown type, non-JSON text, and a valid msgType 30.
        peer.publish(subTopic, "{\"msgId\":\"r1\",\"msgType\":999}".getBytes(StandardCharsets.UTF_8), 0, false);
        peer.publish(subTopic, "not json".getBytes(StandardCharsets.UTF_8), 0, false);
        peer.publish(subTopic, "{\"msgId\":\"r2\",\"msgType\":30}".getBytes(StandardCharsets.UTF_8), 0, false);
        // Waits for the last valid message. The two bad ones were published earlier on the same
        // topic, so their error lines are expected to be logged by then.
        assertThat(await(() -> output.getOut().contains("type upload_data_req data {\"msgId\":\"r2\",\"msgType\":30}"))).isTrue();
        // The error line ends with the exception message, here "unsupported msgType : 999" from
        // the enum lookup.
        assertThat(output.getOut()).contains("unresolved payload {\"msgId\":\"r1\",\"msgType\":999} : unsupported msgType : 999")
                .contains("unresolved payload not json");
    }
}
