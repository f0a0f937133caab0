/*
 * Small stand-in for Android-PickerView 4.x OnTimeSelectListener (com.bigkoo.pickerview.listener),
 * written for this project with only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
