package com.telmeno.core.base.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 当作空串（protobuf 的字段不收 null） */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
