/*
 * Draws one expanding, fading ring driven by a repeating animator: each frame stores the
 * animator's 0-to-1 value in progress and redraws, and onDraw turns progress into a radius and an
 * alpha. start begins the cycle only if it is not already running, and detaching from the window
 * cancels it.
 */
package com.valvivia.mochat.collect.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A radar: a ring that grows from the centre and fades, over and over once started. */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFFF5C8D);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At progress 0.25 the alpha is (int)(255 * 0.75) = 191 and, in a 200x100 view, the radius
        // is 50 * 0.25 = 12.5 px, so the ring reaches half the shorter side just as it vanishes.
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * progress, paint);
    }
}
