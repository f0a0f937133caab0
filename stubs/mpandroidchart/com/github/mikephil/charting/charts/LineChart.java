// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each set as straight segments between its points, in entry order. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            // The fill always runs to the plot's bottom, while the library's default fill
            // formatter stops at zero when the set crosses it.
            if (set.isDrawFilledEnabled() && n > 1) {
                Path fill = new Path(line);
                fill.lineTo(px(set.getEntryForIndex(n - 1).getX()), mContent.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
                fp.setStyle(Paint.Style.FILL);
                fp.setColor(set.getColor());
                fp.setAlpha(0x55);
                canvas.drawPath(fill, fp);
            }
            Paint lp = new Paint(Paint.ANTI_ALIAS_FLAG);
            lp.setStyle(Paint.Style.STROKE);
            lp.setColor(set.getColor());
            lp.setStrokeWidth(Math.max(1f, set.getLineWidth() * mDensity));
            canvas.drawPath(line, lp);
            // A lone point is circled even with circles off, unlike the library.
            if (set.isDrawCirclesEnabled() || n == 1) {
                Paint cp = new Paint(Paint.ANTI_ALIAS_FLAG);
                cp.setColor(set.getColor());
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), 3f * mDensity, cp);
                }
            }
        }
    }
}
