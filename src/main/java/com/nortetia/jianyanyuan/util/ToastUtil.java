/*
 * Shows short or long toasts through one shared static Toast, so each new message replaces the
 * text of the toast already on screen instead of queueing another. The first show call creates
 * that toast and fixes its duration; later calls only swap the text and show it again. A static
 * switch, set through showToast, turns all showing and cancelling on or off at once.
 */
package com.nortetia.jianyanyuan.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast mToast;

    /**
     * Starts true; while false, every show and cancel call does nothing.
     */
    private static boolean isShow = true;

    /**
     * Only static methods are meant to be used, so constructing one throws.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void showToast(boolean onOff) {
        isShow = onOff;
    }

    public static void cancelToast() {
        // A null toast means nothing has been shown yet, so there is nothing to cancel.
        if (isShow && mToast != null) {
            mToast.cancel();
        }
    }

    public static void showShort(Context context, CharSequence message) {
        if (isShow) {
            // The shared toast is created once; the duration given here stays with it for the
            // later showLong calls as well.
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

    /**
     * Takes a string resource id rather than text.
     */
    public static void showShort(Context context, int message) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

    public static void showLong(Context context, int message) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

}
