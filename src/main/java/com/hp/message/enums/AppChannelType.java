package com.hp.message.enums;

/**
 * 应用通道类型枚举
 */
public enum AppChannelType {

    /** EMQX消息通道 **/
    EMQX
}
