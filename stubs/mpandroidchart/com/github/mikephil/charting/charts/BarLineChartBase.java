// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws an axes box with x labels below and left-axis labels at the side, grid lines as set, and
 * leaves the data to the subclass through {@link #px(float)} / {@link #py(float)}. The zoom, drag
 * and grid-background settings are accepted and ignored.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis keeps its settings but is never drawn here, whereas the library draws it by
     * default next to the left one.
     */
    private final YAxis mAxisRight = new YAxis();

    /** Plot area and value bounds of the last draw. */
    protected final RectF mContent = new RectF();
    protected float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * These setters ignore their argument, while the library uses them to toggle the grid
     * background, dragging, zooming and scaling and to limit value labels; this stub never draws
     * value labels at all.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private void computeBounds() {
        boolean empty = mData.getEntryCount() == 0;
        float dxMin = empty ? 0f : mData.getXMin();
        float dxMax = empty ? 1f : mData.getXMax();
        float dyMin = empty ? 0f : mData.getYMin();
        float dyMax = empty ? 1f : mData.getYMax();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : dxMin;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : dxMax;
        if (mXMax - mXMin == 0f) {
            mXMin -= 1f;
            mXMax += 1f;
        }
        float range = Math.abs(dyMax - dyMin);
        if (range == 0f) {
            range = Math.abs(dyMax) > 0f ? Math.abs(dyMax) : 1f;
        }
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum()
                : dyMin - range * mAxisLeft.getSpaceBottom() / 100f;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum()
                : dyMax + range * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax - mYMin == 0f) {
            mYMin -= 1f;
            mYMax += 1f;
        }
    }

    /** Label positions: evenly spaced when forced, else rounded steps no finer than the granularity. */
    private static List<Float> labelValues(AxisBase axis, float min, float max, int maxCount) {
        List<Float> out = new ArrayList<>();
        int count = Math.max(2, Math.min(axis.getLabelCount(), maxCount));
        if (axis.isForceLabelsEnabled()) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) out.add(min + step * i);
            return out;
        }
        double interval = (max - min) / (double) count;
        double mag = Math.pow(10, Math.floor(Math.log10(interval)));
        double sig = interval / mag;
        interval = (sig > 5 ? 10 : sig > 2 ? 5 : sig > 1 ? 2 : 1) * mag;
        if (axis.getGranularity() > 0 && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        for (double v = first; v <= max + interval * 1e-6 && out.size() < 100; v += interval) {
            out.add((float) v);
        }
        return out;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeBounds();
        float d = mDensity;
        Paint text = mTextPaint;
        float textH = text.getTextSize();

        float leftPad = 8f * d;
        List<Float> yLabels = new ArrayList<>();
        if (mAxisLeft.isEnabled()) {
            int maxY = (int) Math.max(2, (getHeight() - 40f * d) / (textH * 1.8f));
            yLabels = labelValues(mAxisLeft, mYMin, mYMax, maxY);
            float w = 0f;
            for (float v : yLabels) w = Math.max(w, text.measureText(mAxisLeft.getFormattedLabel(v)));
            leftPad += w + 4f * d;
        }
        float bottomPad = mXAxis.isEnabled() ? textH + 10f * d : 8f * d;
        mContent.set(leftPad, 10f * d, getWidth() - 12f * d, getHeight() - bottomPad);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        Paint axis = new Paint(Paint.ANTI_ALIAS_FLAG);
        axis.setStyle(Paint.Style.STROKE);
        axis.setColor(Color.GRAY);
        axis.setStrokeWidth(d);
        Paint grid = new Paint(axis);
        grid.setColor(Color.LTGRAY);
        grid.setStrokeWidth(0.7f * d);

        // Left axis labels and horizontal grid lines.
        text.setTextAlign(Paint.Align.RIGHT);
        if (mAxisLeft.isGridDashedLineEnabled()) {
            grid.setPathEffect(new DashPathEffect(new float[]{5f * d, 5f * d}, 0f));
        }
        for (float v : yLabels) {
            float y = py(v);
            if (y < mContent.top - 1 || y > mContent.bottom + 1) continue;
            canvas.drawText(mAxisLeft.getFormattedLabel(v), mContent.left - 4f * d, y + textH / 3f, text);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, grid);
            }
        }
        grid.setPathEffect(null);

        // X axis labels and vertical grid lines.
        if (mXAxis.isEnabled()) {
            int maxX = (int) Math.max(2, mContent.width() / (40f * d));
            text.setTextAlign(Paint.Align.CENTER);
            for (float v : labelValues(mXAxis, mXMin, mXMax, maxX)) {
                float x = px(v);
                if (x < mContent.left - 1 || x > mContent.right + 1) continue;
                String label = mXAxis.getFormattedLabel(v);
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, x, mContent.bottom + textH + 4f * d, text);
                }
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, grid);
                }
            }
        }
        canvas.drawRect(mContent, axis);

        // No legend or description is drawn, unlike the library's chart, which renders both after
        // the data.
        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);
}
