package com.hp.message.utils;

import java.util.UUID;

/**
 * @Description UUID工具
 */
public class UuidUtil {

    /**
     * 生成随机UUID
     * @param upperCase true-转为大写 false-保持小写
     * @param removeHyphen true-去掉"-"(32位) false-保留"-"(36位)
     * @return UUID字符串
     */
    public static String getUuid(boolean upperCase, boolean removeHyphen) {
        String uuid = UUID.randomUUID().toString();
        // The order of the hyphen removal and the upper-casing does not change the result.
        if (removeHyphen) {
            uuid = uuid.replace("-", "");
        }
        // The result is 36 characters with hyphens and 32 without; case affects only the hex
        // letters a to f.
        return upperCase ? uuid.toUpperCase() : uuid;
    }
}
