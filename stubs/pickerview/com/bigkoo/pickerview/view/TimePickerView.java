/*
 * Small stand-in for Android-PickerView 4.x TimePickerView (com.bigkoo.pickerview.view), written for
 * this project with only the members the app calls: one wheel per field switched on in the type
 * flags (year 1900-2100, month, day, hours, minutes, seconds), each followed by its label, starting
 * at the current time. Fields switched off keep the current time's values.
 */
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Builds all six wheels but shows only those whose type flag is set. Changing the year or month
 * resets the day wheel's maximum to that month's length, and returnData turns all six wheel values
 * into one Date.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar now = Calendar.getInstance();
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] value = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = newWheel();
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(value[i]);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            wheels[i] = wheel;
            if (mPickerOptions.type[i]) {
                row.addView(wheel);
                TextView label = new TextView(context);
                label.setText(mPickerOptions.labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentTextSize);
                label.setPadding(dp(2), 0, dp(6), 0);
                row.addView(label);
            }
        }
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setWrapSelectorWheel(mPickerOptions.cyclic);
        };
        wheels[0].setOnValueChangedListener(updateDays);
        wheels[1].setOnValueChangedListener(updateDays);
        setContent(row);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                    wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
            // Passes null as the clicked view, where the library passes the view that was tapped.
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
