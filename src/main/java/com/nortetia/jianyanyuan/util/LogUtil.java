/*
 * Thin wrappers over android.util.Log that write under the single tag "jianyan". String.valueOf
 * turns a null message into "null", so Log never receives null text.
 */
package com.nortetia.jianyanyuan.util;

import android.util.Log;

import com.nortetia.jianyanyuan.config.BuildConfig;

/**
 * 日志工具，只在config.BuildConfig.DEBUG为true时输出
 */
public class LogUtil {

    private static final String TAG = "jianyan";

    private LogUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * msg is a String.format pattern when args are given, for example i("sql = %s", sql).
     */
    public static void i(String msg, Object... args) {
        if (BuildConfig.DEBUG) {
            // With no args the message is logged as it is and is not parsed as a pattern, so a
            // literal "%" prints unchanged. With args, a malformed pattern throws
            // IllegalFormatException.
            Log.i(TAG, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
