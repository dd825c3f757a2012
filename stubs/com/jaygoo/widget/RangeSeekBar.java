package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeChangedListener;

/**
 * Stand-in for the RangeSeekBar library's view (not served): a bar between min and max (in steps)
 * with two thumbs; dragging the nearer thumb moves it and tells the listener.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, step = 1, left = 0, right = 100;
    private boolean draggingLeft;
    private RangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5C8D);
        paint.setStrokeWidth(6f);
    }

    /**
     * The third argument is a step that touched values snap to here; in the library it is the
     * least gap kept between the two thumbs.
     */
    public void setRange(float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        setProgress(min, max);
    }

    /**
     * This stub's setProgress tells no listener, unlike the library's, which reports the change
     * with isFromUser false.
     */
    public void setProgress(float left, float right) {
        this.left = Math.max(min, Math.min(left, right));
        this.right = Math.min(max, Math.max(left, right));
        invalidate();
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
        this.listener = listener;
    }

    private float x(float value) {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (value - min) / (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight()) * (max - min);
        value = Math.max(min, Math.min(max, min + Math.round((value - min) / step) * step));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(value - left) <= Math.abs(value - right);
            if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
        }
        if (draggingLeft) setProgress(Math.min(value, right), right);
        else setProgress(left, Math.max(value, left));
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
            if (event.getAction() == MotionEvent.ACTION_UP) listener.onStopTrackingTouch(this, draggingLeft);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(x(left), y, x(right), y, paint);
        canvas.drawCircle(x(left), y, y / 2, paint);
        canvas.drawCircle(x(right), y, y / 2, paint);
    }
}
