/*
 * Small stand-in for Android-PickerView 4.x PickerOptions (com.bigkoo.pickerview.configure), written
 * for this project: the settings the app's builder calls fill in, read by the picker views. Only
 * option1 (0) and cyclic (false) have defaults; every builder chain of the app sets the others it uses.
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
    public boolean[] type;
    public String[] labels;
    public boolean cyclic = false;

    public int bgColor;
    public String titleText;
    public int titleColor;
    public int titleSize;
    public int subCalSize;
    public int contentTextSize;
}
