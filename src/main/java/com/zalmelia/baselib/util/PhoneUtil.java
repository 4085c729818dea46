/*
 * Checks a phone number against one regular expression that must match the whole string, so null,
 * spaces or a country prefix all fail.
 */
package com.zalmelia.baselib.util;

/**
 * 手机号校验工具
 */
public class PhoneUtil {

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
