/*
 * Small stand-in for Android-PickerView 4.x OnOptionsSelectListener (com.bigkoo.pickerview.listener),
 * written for this project with only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
