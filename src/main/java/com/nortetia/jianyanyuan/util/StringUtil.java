/*
 * Null-tolerant string helpers with no state: an emptiness test, null-aware equality, and a
 * mobile-number check against one precompiled pattern. Null input gives an answer instead of an
 * exception.
 */
package com.nortetia.jianyanyuan.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类，所有方法都可以传入null。
 */
public class StringUtil {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * null或长度为0时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为null时相等，只有一个为null时不相等
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 是否为手机号（11位，1开头，第二位3-9）
     */
    public static boolean isMobileNO(String mobile) {
        // Null is turned away first because Pattern.matcher would throw on it; matches() needs the
        // whole string to fit, so "13800138000" passes and "1380013" fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
