// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/** Draws each point as a filled circle of the set's shape size (dp). */
public class ScatterChart extends BarLineChartBase<ScatterData> {

    public enum ScatterShape {
        CIRCLE
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IScatterDataSet set : mData.getDataSets()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(set.getColor());
            float r = set.getScatterShapeSize() * mDensity / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX()), py(e.getY()), r, p);
            }
        }
    }
}
