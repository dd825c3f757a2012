/*
 * onDraw rebuilds a rounded-rectangle path from type, borderRadius and the current size, and clips
 * the canvas to it before the image draws. setPressed lays a translucent black filter over the
 * image while it is pressed.
 */
package com.valvivia.mochat.common.widget.ninegrid4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture, round (type 0) or with rounded corners (type 1, borderRadius dp), that darkens while pressed. */
public class ColorFilterImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private int type, borderRadius;

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any type other than 1 uses half the shorter side, which turns a square view into a
        // circle. For example, a 100x60 view gets radius 30, and type 1 with borderRadius 8 at
        // density 2 gets 16 px.
        float radius = type == 1 ? borderRadius * getResources().getDisplayMetrics().density : Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
