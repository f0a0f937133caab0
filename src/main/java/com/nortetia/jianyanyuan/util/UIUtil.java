/*
 * Reads the application's display metrics on every call, without caching them, to convert dp to
 * pixels and to report the screen height.
 */
package com.nortetia.jianyanyuan.util;

import android.util.DisplayMetrics;

import com.nortetia.jianyanyuan.JianYanApplication;

/**
 * 屏幕尺寸相关，使用Application的Context
 */
public class UIUtil {

    private UIUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    private static DisplayMetrics metrics() {
        return JianYanApplication.getApplication().getResources().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is
        // 13.75, plus 0.5 is 14.25, cast to 14.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
