/*
 * Identifies each message kind by a numeric id, a lowercase tag and a description, and resolves
 * either the id or the tag back to the constant. Ids are grouped by tens per exchange, and each
 * response is one above its request: 10 and 11 for login, 32 and 33 for cloud upload, 42 and 43
 * for SDK push. 12 and 22 are notifications to the App, 44–45 are timeout checks, and 100–101 mark
 * the SDK going online or offline.
 */
package com.hp.message.enums;

import com.hp.message.exception.EnumException;

/**
 * 透传消息类型枚举
 */
public enum MsgType {

    /** DTU上报设备登录请求 **/
    EQUI_LOGIN_REQ(10, "login_req", "DTU服务上报设备登录请求"),

    /** 透传服务响应设备登录 **/
    EQUI_LOGIN_RESP(11, "login_resp", "透传服务下发设备登录响应"),

    /** 透传服务通知App设备上线 **/
    EQUI_LOGIN_NOTIFY_APP(12, "login_notify_app", "透传服务通知App设备上线"),

    /** DTU服务上报设备登出请求 **/
    EQUI_LOGOUT_REQ(20, "logout_req", "DTU服务上报设备登出请求"),

    /** 透传服务下发设备登出响应 **/
    EQUI_LOGOUT_RESP(21, "logout_resp", "透传服务下发设备登出响应"),

    /** 透传服务通知应用App设备离线 **/
    EQUI_LOGOUT_NOTIFY_APP(22, "logout_notify_app", "透传服务通知应用App设备离线"),

    /** DTU服务上报设备数据请求 **/
    EQUI_UPLOAD_DATA_REQ(30, "upload_data_req", "DTU服务上报设备数据请求"),

    /** 透传服务下发设备数据响应 **/
    EQUI_UPLOAD_DATA_RESP(31, "upload_data_resp", "透传服务下发设备数据响应"),

    /** 透传服务请求SDK服务上报设备数据 */
    CLOUD_UPLOAD_DATA_REQ(32, "cloud_upload_data_req", "透传服务请求SDK服务上报设备数据"),

    /** SDK服务响应透传服务上报设备数据 */
    CLOUD_UPLOAD_DATA_RESP(33, "cloud_upload_data_resp", "SDK服务响应透传服务上报设备数据"),

    /** 透传服务下发数据请求 **/
    CLOUD_PUSH_DATA_REQ(40, "push_data_req", "透传服务下发数据请求"),

    /** DTU服务上报数据响应 **/
    CLOUD_PUSH_DATA_RESP(41, "push_data_resp", "DTU服务上报数据响应"),

    /** SDK服务下发数据请求 **/
    SDK_PUSH_DATA_REQ(42, "sdk_push_data_req", "SDK服务下发数据请求"),

    /** 透传服务下发数据响应 **/
    SDK_PUSH_DATA_RESP(43, "sdk_push_data_resp", "透传服务下发数据响应"),

    /** 向dtu服务下发数据超时检测消息 **/
    PUSH_DATA_TIMEOUT(44, "push_data_timeout", "向dtu服务下发数据超时检测消息"),

    /** 向SDK端上报数据超时检测消息 **/
    UPLOAD_DATA_TIMEOUT(45, "upload_data_timeout", "向SDK端上报数据超时检测消息"),

    /** SDK端上线消息 **/
    SDK_ONLINE(100, "sdk_online", "SDK端上线消息"),

    /** SDK端离线消息 **/
    SDK_OFFLINE(101, "sdk_offline", "SDK端离线消息");

    //==================== 变量 ====================//

    private Integer msgTypeId;

    /**
     * No two constants share a tag, so a tag lookup can match at most one constant.
     */
    private String msgTag;

    private String msgTypeDesc;

    //==================== 方法 ====================//

    private MsgType(Integer msgTypeId, String msgTag, String msgTypeDesc) {
        this.msgTypeId = msgTypeId;
        this.msgTag = msgTag;
        this.msgTypeDesc = msgTypeDesc;
    }

    public Integer getMsgTypeId() {
        return msgTypeId;
    }

    public String getMsgTag() {
        return msgTag;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    /**
     * Linear scan using Integer.equals; a null or unknown id throws EnumException rather than
     * returning null.
     */
    public static MsgType getMsgTypeById(Integer msgTypeId) throws EnumException {
        for (MsgType typeEnum : MsgType.values()) {
            if (typeEnum.getMsgTypeId().equals(msgTypeId)) {
                return typeEnum;
            }
        }
        throw new EnumException("unsupported msgType : " + msgTypeId);
    }

    /**
     * Matching is exact and case-sensitive. "push_data_req" yields CLOUD_PUSH_DATA_REQ, not
     * SDK_PUSH_DATA_REQ, and "PUSH_DATA_REQ" or null throws EnumException.
     */
    public static MsgType getMsgTypeByTag(String msgTag) throws EnumException {
        for (MsgType typeEnum : MsgType.values()) {
            if (typeEnum.getMsgTag().equals(msgTag)) {
                return typeEnum;
            }
        }
        throw new EnumException("unsupported msgType : " + msgTag);
    }
}
