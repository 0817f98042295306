/*
 * Carries the request fields for adding one device: its type, name, owning project and group,
 * serial number, IMEI, and password choice.
 */
package com.hp.message.domain.param;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class AddEquiParam {

    /**
     *新增设备类型
     */
    private Integer addEquiType;
    /**
     *新增设备名称
     */
    private String cloudEquiName;

    /**
     *所属项目Id
     */
    private Integer projectId;

    /**
     *所属工组Id
     */
    private Integer groupId;

    /**
     *新增设备序列号
     */
    private String cloudEquiSno;

    /**
     *新增设备IMEI
     */
    private String cloudEquiImei;

    /**
     * 密码创建方式
     */
    private Integer passCreateType;

    /**
     *用户自设密码
     */
    private String writePassword;

}
