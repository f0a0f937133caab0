/*
 * Small stand-in for Android-PickerView 4.x OptionsPickerView (com.bigkoo.pickerview.view), written
 * for this project with only the members the app calls: one or two linked wheels (the second lists
 * the sub items of the first wheel's item); each item shows its toString(). A third level is not
 * supported and its index is reported as 0.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        LinearLayout row = new LinearLayout(context);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel2.setVisibility(View.GONE);
        row.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options2Items != null) {
                fill(wheel2, subItems(newVal), 0);
            }
        });
        setContent(row);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        fill(wheel1, options1Items, mPickerOptions.option1);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            fill(wheel2, subItems(wheel1.getValue()), 0);
        }
    }

    private List<T> subItems(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    /** An empty list still shows one blank row, so the wheel reports index 0. */
    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = options2Items != null ? wheel2.getValue() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, 0, null);
        }
    }
}
