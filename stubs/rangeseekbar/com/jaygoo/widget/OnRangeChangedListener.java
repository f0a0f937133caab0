/*
 * Small stand-in for RangeSeekBar 3.x OnRangeChangedListener (com.jaygoo.widget), written for this
 * project with only the members the app calls.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
