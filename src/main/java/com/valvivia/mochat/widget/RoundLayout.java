/*
 * Clips a RelativeLayout and its children to a rounded rectangle with 24 px top corners and square
 * bottom corners. The constructor reads a radius attribute and prepares the path objects. onLayout
 * sets the bounds to the measured size and rebuilds the path, and draw applies it only while the
 * radius is above 0.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvivia.mochat.R;

public class RoundLayout extends RelativeLayout {
    private Path clipPath;
    private RectF bounds;

    private float[] cornerRadii = new float[]{24f, 24f, 24f, 24f, 0f, 0f, 0f, 0f};
    private float roundLayoutRadius = 24f;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundBGRelativeLayout);
        roundLayoutRadius = arr.getDimensionPixelSize(0, (int) roundLayoutRadius);
        arr.recycle();

        initPaths();
    }

    private void initPaths() {
        // ViewGroups are marked will-not-draw by default; clearing the flag lets the full draw
        // pass, and so the clipping override, run for this layout.
        setWillNotDraw(false);
        clipPath = new Path();
        bounds = new RectF();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less, from the attribute or setRoundLayoutRadius, turns clipping off;
        // the path itself is always built from cornerRadii.
        if (roundLayoutRadius > 0f) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateClipPath();
    }

    public void setRoundLayoutRadius(float radius) {
        this.roundLayoutRadius = radius;
        updateClipPath();
        postInvalidate();
    }
}
