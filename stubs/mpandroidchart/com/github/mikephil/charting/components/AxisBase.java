// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis settings. The chart reads them when it draws. */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected float mGridDashLength = 0f;
    protected float mGridDashSpace = 0f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 0f;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;
    protected ValueFormatter mValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.mGridDashLength = lineLength;
        this.mGridDashSpace = spaceLength;
    }

    public boolean isGridDashedLineEnabled() {
        return mGridDashLength > 0 && mGridDashSpace > 0;
    }

    /** Like the library, more than 25 labels are cut to 25 and fewer than 2 raised to 2. */
    public void setLabelCount(int count, boolean force) {
        this.mLabelCount = Math.max(2, Math.min(25, count));
        this.mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        this.mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setAxisMinimum(float min) {
        this.mCustomAxisMin = true;
        this.mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.mCustomAxisMax = true;
        this.mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.mValueFormatter = formatter;
    }

    /** Label text for a value: the formatter's, or the number without a useless ".0". */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
