/*
 * Small stand-in for Android-PickerView 4.x PickerOptions (com.bigkoo.pickerview.configure), written
 * for this project: the settings the app's builder calls fill in, read by the picker views.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int option1;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public boolean cyclic = false;

    public int bgColor = 0xFFFFFFFF;
    public String titleText = "";
    public int titleColor = 0xFF000000;
    public int titleSize = 18;
    public int subCalSize = 17;
    public int contentTextSize = 18;
}
