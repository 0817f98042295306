package com.hp.message.domain;

import lombok.Data;

/**
 * @Description MQTT通道传输的消息体(JSON)
 */
@Data
public class EmqxDataMsg {
    /**
     * 消息ID
     */
    private String msgId;
    /**
     * 消息类型，见 MsgType 的 msgTypeId
     */
    private Integer msgType;
}
