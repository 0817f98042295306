/*
 * Maps each MQTT quality-of-service level to the integer 0, 1 or 2 that the protocol uses.
 */
package com.hp.message.enums;

/**
 * MQTT消息服务质量等级枚举
 */
public enum EmqxQosType {

    /** 最多一次 **/
    QOS_0(0),

    /** 至少一次 **/
    QOS_1(1),

    /** 只有一次 **/
    QOS_2(2);

    private Integer qos;

    private EmqxQosType(Integer qos) {
        this.qos = qos;
    }

    public Integer getQos() {
        return qos;
    }
}
