/*
 * Small stand-in for RangeSeekBar 3.x (com.jaygoo.widget.RangeSeekBar), written for this project with
 * only the members the app calls: a plain View drawing a track between min and max (default 0-100)
 * with two thumbs; dragging the nearer thumb moves it (never past the other one) and reports the
 * range to the OnRangeChangedListener. setProgress reports it too, with isFromUser false.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Values map linearly to x between the padded edges, inset by the thumb radius, so a thumb at min
 * or max stays fully inside the view; a touch x maps back the same way, clamped to the range. A
 * press picks the nearer thumb, or the left one on a tie below it. That thumb then follows the
 * finger without crossing the other, and each step reports with isFromUser true.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float minProgress = 0;
    private float maxProgress = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        leftValue = clamp(leftValue, min, max);
        rightValue = clamp(rightValue, leftValue, max);
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        this.leftValue = clamp(leftValue, minProgress, maxProgress);
        this.rightValue = clamp(rightValue, this.leftValue, maxProgress);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float valueToX(float value) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        float span = maxProgress - minProgress;
        return start + (span <= 0 ? 0 : (value - minProgress) / span * width);
    }

    private float xToValue(float x) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        float fraction = width <= 0 ? 0 : clamp((x - start) / width, 0, 1);
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.6f;
        float left = valueToX(leftValue);
        float right = valueToX(rightValue);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(valueToX(minProgress), cy, valueToX(maxProgress), cy, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawCircle(left, cy, thumbRadius(), paint);
        canvas.drawCircle(right, cy, thumbRadius(), paint);
        paint.setColor(0xFF666666);
        float textY = cy - thumbRadius() - 4 * density;
        canvas.drawText(format(leftValue), left, textY, paint);
        canvas.drawText(format(rightValue), right, textY, paint);
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(value - leftValue);
                float toRight = Math.abs(value - rightValue);
                draggingLeft = toLeft < toRight || (toLeft == toRight && value < leftValue);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (draggingLeft) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
