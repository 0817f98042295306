/*
 * Shared fixture for the integration tests. A static initializer starts an embedded moquette
 * broker on a free port, the ApiStubServer on another port, and a peer Paho client subscribed to
 * 1/#. The peer records every message as "topic payload". This setup runs once per JVM, before
 * Spring builds the context, and @DynamicPropertySource then points the starter's MQTT and Api
 * hosts at it. Nothing resets the broker, the stub or RECEIVED between tests.
 */
package com.hp.message;

import com.hp.message.stub.ApiStubServer;

import io.moquette.broker.Server;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 测试公共部分：内嵌MQTT broker(moquette)、Api替身服务、订阅 1/# 的对端客户端，以及加载starter的测试应用
 */
@SpringBootTest(classes = StarterTestSupport.TestApplication.class)
public abstract class StarterTestSupport {
    protected static final String APP_ID = "demoApp";
    /** 对端客户端收到的消息：topic + 空格 + payload **/
    protected static final List<String> RECEIVED = new CopyOnWriteArrayList<>();
    protected static int brokerPort;
    protected static int apiPort;
    protected static MqttClient peer;

    static {
        try {
            // Port 0 makes the OS choose a free port; it is read back and released before the
            // broker binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                brokerPort = socket.getLocalPort();
            }
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", String.valueOf(brokerPort));
            // Anonymous access lets both the peer and the starter connect whatever credentials
            // they send, and with persistence off the broker keeps its state only in memory.
            config.setProperty("allow_anonymous", "true");
            config.setProperty("persistence_enabled", "false");
            config.setProperty("telemetry_enabled", "false");
            new Server().startServer(config);
            // Port 0 makes start pick a free port and return it.
            apiPort = new ApiStubServer().start(0);
            peer = new MqttClient("tcp://127.0.0.1:" + brokerPort, "test-peer", new MemoryPersistence());
            //moquette偶尔在CONNACK后立即收到的SUBSCRIBE上断开连接，重试几次
            for (int attempt = 1; !peer.isConnected(); attempt++) {
                try {
                    peer.connect();
                    peer.subscribe("1/#", (topic, msg) -> RECEIVED.add(topic + " " + new String(msg.getPayload(), StandardCharsets.UTF_8)));
                } catch (MqttException e) {
                    // After five failed attempts the last exception is rethrown. It is then
                    // wrapped in IllegalStateException, so the class fails to initialize and every
                    // subclass test errors.
                    if (attempt == 5) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        // Both values are suppliers, read when the context starts, which is after the static block
        // has set the ports.
        registry.add("hp.iot.msg.msg-host", () -> "tcp://127.0.0.1:" + brokerPort);
        registry.add("hp.iot.api.api-host", () -> "http://127.0.0.1:" + apiPort + "/");
    }

    /** 等待条件成立，最多10秒 **/
    protected static boolean await(Supplier<Boolean> condition) throws InterruptedException {
        // 100 polls of 100 ms give the 10-second limit. The final check returns the condition's
        // current value, so a success on the last poll still counts.
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(100);
        }
        return condition.get();
    }

    /**
     * Empty configuration class, so auto-configuration loads the starter with no application code.
     * ApiServiceTest also starts it directly with its own arguments.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    public static class TestApplication {
    }
}
