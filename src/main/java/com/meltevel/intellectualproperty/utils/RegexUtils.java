/*
 * Validates phone numbers through StringUtils.isMobile, which trims first.
 */
package com.meltevel.intellectualproperty.utils;

/**
 * 正则校验
 */
public class RegexUtils {

    public static boolean isMobileNumber(String text) {
        return StringUtils.isMobile(text);
    }
}
