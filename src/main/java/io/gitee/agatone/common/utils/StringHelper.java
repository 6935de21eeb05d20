/*
 * Whitespace-only strings count as non-empty here; only length zero matters.
 */
package io.gitee.agatone.common.utils;

/**
 * 字符串工具
 */
public class StringHelper {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
