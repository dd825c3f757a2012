package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Faceunity SDK's focus ring (not served): a white ring around the touched point. */
public class CameraFocus extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
    }

    /** Shows the ring, at its measured size, centred on the point. */
    public void showCameraFocus(float x, float y) {
        int radius = getMeasuredWidth() / 2;
        setVisibility(VISIBLE);
        layout((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - 3, mPaint);
    }
}
