/*
 * Builds the per-app push and default-subscribe topics from Constant.APP_TOPIC_PREFIX. For
 * example, with prefix P and appId demoApp they are P/demoApp/push and P/demoApp/sub.
 */
package com.hp.message.utils;

import com.hp.message.Constant;

/**
 * @Description 应用消息topic工具，发布与订阅topic互不重叠，避免收到自己发出的消息
 */
public class MsgTopicUtil {

    /**
     * 应用(SDK)发布消息的topic：1/{appId}/push
     */
    public static String getAppPushTopic(String appId) {
        return Constant.APP_TOPIC_PREFIX + "/" + appId + "/push";
    }

    /**
     * 应用(SDK)默认订阅的topic：1/{appId}/sub
     */
    public static String getAppDefaultSubTopic(String appId) {
        return Constant.APP_TOPIC_PREFIX + "/" + appId + "/sub";
    }
}
