// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A plain View that keeps its data and settings. Subclasses draw the data; with no data the
 * "no data" text is drawn in the middle. Appearance and touch settings this stand-in does not use
 * (here and in the axes, legend and data sets) are accepted and ignored.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    protected final float mDensity;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10f * mDensity);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the "no data" text shows again. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distDp) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                Paint p = new Paint(mTextPaint);
                p.setTextAlign(Paint.Align.CENTER);
                p.setTextSize(12f * mDensity);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            }
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);
}
