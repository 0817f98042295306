/*
 * Wires the MQTT link to the message broker through Spring Integration. Connection options are
 * built from the app credentials and the broker settings. A subscriber adapter feeds received
 * messages into ReceMessageHandler through a flow that is registered but not started. A sender
 * handler consumes mqttOutboundChannel, and its connection carries a will message that announces
 * SDK offline on the app push topic. Each client ID is a prefix plus the current time in
 * milliseconds.
 */
package com.hp.message.config;

import com.alibaba.fastjson.JSON;
import com.hp.message.Constant;
import com.hp.message.domain.EmqxDataMsg;
import com.hp.message.enums.EmqxQosType;
import com.hp.message.enums.MsgType;
import com.hp.message.handler.ReceMessageHandler;
import com.hp.message.handler.SendMessageHandler;
import com.hp.message.property.AppProperty;
import com.hp.message.property.MsgProperty;
import com.hp.message.utils.MsgTopicUtil;
import com.hp.message.utils.UuidUtil;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.integration.annotation.IntegrationComponentScan;
import org.springframework.integration.annotation.ServiceActivator;
import org.springframework.integration.channel.DirectChannel;
import org.springframework.integration.core.MessageProducer;
import org.springframework.integration.dsl.IntegrationFlow;
import org.springframework.integration.dsl.IntegrationFlows;
import org.springframework.integration.dsl.context.IntegrationFlowContext;
import org.springframework.integration.mqtt.core.DefaultMqttPahoClientFactory;
import org.springframework.integration.mqtt.core.MqttPahoClientFactory;
import org.springframework.integration.mqtt.inbound.MqttPahoMessageDrivenChannelAdapter;
import org.springframework.integration.mqtt.support.DefaultPahoMessageConverter;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.MessageHandler;

/**
 * 消息通道自动装载配置
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter({AppAutoConfigure.class})
@IntegrationComponentScan("com.hp.message")
@EnableConfigurationProperties(MsgProperty.class)
public class MsgAutoConfigure {

    private static final Logger log = LoggerFactory.getLogger(MsgAutoConfigure.class);

    /**发送通道名称**/
    public static final String outboundChannelName = "mqttOutboundChannel";
    /**应用配置属性**/
    private AppProperty appProperty;
    /**消息配置属性**/
    private final MsgProperty msgProperty;
    // Used only by mqttInbound to register the receive flow at runtime.
    @Autowired
    private IntegrationFlowContext flowContext;

    public MsgAutoConfigure(MsgProperty msgProperty,AppProperty appProperty) {
        // Missing properties are only logged, yet later bean methods dereference appProperty and
        // msgProperty directly.
        if (null == msgProperty) {
            log.error("{} config lost", MsgProperty.DEFAULT_PREFIX);
        }
        this.msgProperty = msgProperty;

        if (null == appProperty) {
            log.error("{} config lost", AppProperty.DEFAULT_PREFIX);
        }
        this.appProperty = appProperty;
    }

    @Bean
    @ConditionalOnMissingBean
    public MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // With a clean session, the broker keeps no subscriptions or queued messages for this
        // client between connections.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setUserName(this.appProperty.getAppId());
        // The app ID is the MQTT user name and the app key is the password, and getAppKey must
        // return non-null because toCharArray is called on it.
        mqttConnectOptions.setPassword(this.appProperty.getAppKey().toCharArray());
        // Only a single broker URI is configured.
        mqttConnectOptions.setServerURIs(new String[]{this.msgProperty.getMsgHost()});
        mqttConnectOptions.setConnectionTimeout(this.msgProperty.getConnectTimeout());
        mqttConnectOptions.setKeepAliveInterval(this.msgProperty.getKeepAliveInterval());
        // Paho reconnects on its own after the connection is lost.
        mqttConnectOptions.setAutomaticReconnect(true);
        return mqttConnectOptions;
    }

    @Bean
    @ConditionalOnMissingBean
    public MqttPahoClientFactory getMqttClientFactory() {
        DefaultMqttPahoClientFactory factory = new DefaultMqttPahoClientFactory();
        // With proxyBeanMethods = false this is a plain Java call, so each factory gets a newly
        // built MqttConnectOptions and not the registered bean.
        factory.setConnectionOptions(getMqttConnectOptions());
        return factory;
    }

    public MqttPahoClientFactory getMqttClientFactoryWithWill() {
        // This builds a further new factory with its own options, so the will set below reaches
        // neither the factory bean nor the inbound adapter.
        MqttPahoClientFactory mqttPahoClientFactory = this.getMqttClientFactory();
        String topic = MsgTopicUtil.getAppPushTopic(this.appProperty.getAppId());
        // QoS 0 and not retained; the broker publishes this will if the sender connection drops
        // without a clean disconnect.
        mqttPahoClientFactory.getConnectionOptions().setWill(topic, getWillMessage(), EmqxQosType.QOS_0.getQos(), false);
        return mqttPahoClientFactory;
    }

    @Bean
    public MessageProducer mqttInbound() {
        // getMqttClientFactory() yields yet another fresh factory with no will, and the adapter
        // subscribes to the app's default topic at QoS 0.
        MqttPahoMessageDrivenChannelAdapter adapter = new MqttPahoMessageDrivenChannelAdapter(getReceiverClientId(), getMqttClientFactory());
        adapter.addTopic(MsgTopicUtil.getAppDefaultSubTopic(this.appProperty.getAppId()), EmqxQosType.QOS_0.getQos());
        // A failed connect is retried every 1000 ms.
        adapter.setRecoveryInterval(1000);
        DefaultPahoMessageConverter converter = new DefaultPahoMessageConverter();
        //payload以字节数组形式传递
        converter.setPayloadAsBytes(true);
        adapter.setConverter(converter);
        //构建工作流，指定消息处理器
        IntegrationFlow integrationFlow = IntegrationFlows.from(adapter).handle(new ReceMessageHandler()).get();
        // autoStartup(false) registers the flow without starting it, so nothing is received until
        // something starts it.
        flowContext.registration(integrationFlow).autoStartup(false).register();
        return adapter;
    }

    @Bean
    public MessageChannel mqttOutboundChannel() {
        // A DirectChannel hands each message to mqttOutbound on the caller's thread.
        return new DirectChannel();
    }

    @Bean
    @ServiceActivator(inputChannel = outboundChannelName, autoStartup = "true")
    public MessageHandler mqttOutbound() {
        //设置配置
        SendMessageHandler messageHandler = new SendMessageHandler(getSenderClientId(), getMqttClientFactoryWithWill());
        // The send call returns without waiting for the broker to confirm delivery.
        messageHandler.setAsync(true);
        DefaultPahoMessageConverter converter = new DefaultPahoMessageConverter();
        //payload以字节数组形式传递
        converter.setPayloadAsBytes(true);
        //默认不保留
        messageHandler.setDefaultRetained(false);
        messageHandler.setConverter(converter);
        //初始化
        messageHandler.onInit();
        return messageHandler;
    }

    /**
     * 生成消息接收端ClientId
     */
    private String getReceiverClientId() {
        // At time t in milliseconds this gives "AR_" followed by t, and two calls in the same
        // millisecond give the same ID.
        return Constant.RECEIVER_CLIENTID_PREFIX + System.currentTimeMillis();
    }

    /**
     * 生成消息发送端ClientId
     */
    private String getSenderClientId() {
        // The sender ID is made the same way; it differs from a receiver ID made in the same
        // millisecond only in its prefix.
        return Constant.SENDER_CLIENTID_PREFIX + System.currentTimeMillis();
    }

    /**
     * mqtt遗嘱消息
     * @return 遗嘱消息二进制串
     */
    private byte[] getWillMessage() {
        EmqxDataMsg emqxDataMsg = new EmqxDataMsg();
        // The ID is generated once, when the sender's factory is built, so every will sent over
        // that connection carries the same msgId.
        emqxDataMsg.setMsgId(UuidUtil.getUuid(false, true));
        emqxDataMsg.setMsgType(MsgType.SDK_OFFLINE.getMsgTypeId());
        // The will payload is the JSON bytes of this object, which holds only an ID and the SDK
        // offline type.
        return JSON.toJSONBytes(emqxDataMsg);
    }
}
