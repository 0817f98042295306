package com.hp.message.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * @Description MD5工具
 */
public class Md5Util {

    /**
     * 计算字符串(UTF-8)的MD5
     * @param str 原串
     * @return 32位小写十六进制MD5
     */
    public static String getStrMd5Code(String str) {
        // A null str throws NullPointerException. For example, "abc" gives
        // 900150983cd24fb0d6963f7d28e17f72.
        return DigestUtils.md5DigestAsHex(str.getBytes(StandardCharsets.UTF_8));
    }
}
