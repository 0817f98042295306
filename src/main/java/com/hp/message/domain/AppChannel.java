package com.hp.message.domain;

import com.hp.message.enums.AppChannelType;

import lombok.Data;

/**
 * @Description 应用通道绑定信息
 */
@Data
public class  AppChannel {
    /**
     * 应用ID
     */
    private String appId;
    /**
     * 通道类型
     */
    private AppChannelType channelType;
    /**
     * 通道标识
     */
    private String channelValue;
}
