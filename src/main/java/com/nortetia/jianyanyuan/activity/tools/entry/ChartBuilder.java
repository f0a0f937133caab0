package com.nortetia.jianyanyuan.activity.tools.entry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * 坐标面积图形
 * Draws the outline of a coordinate-area record into a bitmap: the points in list order, closed
 * back to the first point, each marked and numbered from 1. x runs to the right and y upwards;
 * both axes share one scale so the shape is not distorted.
 */
public class ChartBuilder {

    private static final int WIDTH = 800;
    private static final int HEIGHT = 600;
    private static final int PADDING = 60;

    public static Bitmap create(List<Position> positions) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (positions == null || positions.size() == 0) {
            return bitmap;
        }

        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Position p : positions) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        double spanX = maxX - minX;
        double spanY = maxY - minY;
        double scaleX = spanX > 0 ? (WIDTH - 2 * PADDING) / spanX : Double.MAX_VALUE;
        double scaleY = spanY > 0 ? (HEIGHT - 2 * PADDING) / spanY : Double.MAX_VALUE;
        double scale = Math.min(scaleX, scaleY);
        // All points equal: nothing to scale, the single spot is drawn in the middle.
        if (scale == Double.MAX_VALUE) {
            scale = 0;
        }
        // Centres the shape in the free space left by the shared scale.
        float offsetX = (float) (WIDTH - spanX * scale) / 2;
        float offsetY = (float) (HEIGHT - spanY * scale) / 2;

        float[] xs = new float[positions.size()];
        float[] ys = new float[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            xs[i] = offsetX + (float) ((positions.get(i).x - minX) * scale);
            ys[i] = HEIGHT - offsetY - (float) ((positions.get(i).y - minY) * scale);
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#2EB7EB"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        path.close();
        canvas.drawPath(path, linePaint);

        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(28);
        for (int i = 0; i < xs.length; i++) {
            canvas.drawCircle(xs[i], ys[i], 8, pointPaint);
            canvas.drawText(String.valueOf(i + 1), xs[i] + 12, ys[i] - 12, textPaint);
        }
        return bitmap;
    }
}
