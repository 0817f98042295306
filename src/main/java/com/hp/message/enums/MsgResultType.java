/*
 * Maps each outcome of message handling to an integer code and a short Chinese description, and
 * looks up a constant from its code. The codes fall into bands: 0–3 general, 11–16 device and
 * project state, 101–102 login, and 999 cache failure.
 */
package com.hp.message.enums;

import com.hp.message.exception.EnumException;

/**
 * 透传服务处理结果类型枚举
 */
public enum MsgResultType {

    UNKNOWN(0, "未知状态"),
    SUCCESS(1, "成功"),
    TIMEOUT(2, "超时未响应"),
    FORMAT_EXCEPTION(3, "格式异常"),

    EQUI_NOT_EXIST(11, "设备不存在"),
    EQUI_OFFLINE(12, "设备离线"),
    EQUI_NOT_BIND_APP(13, "设备未绑定App"),
    EQUI_BIND_OTHER_APP(14, "设备绑定其他App"),

    PROJECT_TRANSFER_CLOSE(15, "项目透传状态关闭"),
    MSG_SEND_EXCEPTION(16, "发送异常"),

    SNO_TYPE_NOT_SUPPORT(101, "登录方式未识别"),
    CLOUD_PASSWORD_NOT_MATCH(102, "设备通讯密码不匹配"),

    MSG_SAVE_FAIL(999, "消息缓存失败");

    //==================== 变量 ====================//

    private Integer resultCode;

    private String resultDesc;

    //==================== 方法 ====================//

    private MsgResultType(Integer resultCode, String resultDesc) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Scans values() in declaration order using Integer.equals, so a null code or an unlisted code
     * such as 5 matches nothing and throws EnumException instead of returning null.
     */
    public static MsgResultType getMsgResultTypeByCode(Integer resultCode) throws EnumException {
        for (MsgResultType typeEnum : MsgResultType.values()) {
            if (typeEnum.getResultCode().equals(resultCode)) {
                return typeEnum;
            }
        }
        throw new EnumException("unsupported msgResultType : " + resultCode);
    }
}
