package com.hp.message.domain;

import lombok.Data;

/**
 * @Description 网关Api响应
 */
@Data
public class ApiResp<T> {
    /**
     * 响应码，见 RespCodeType，0为成功
     */
    private Integer code;
    /**
     * 响应信息
     */
    private String message;
    /**
     * 响应数据
     */
    private T data;
}
