/*
 * Clips an image view's drawing to a rounded rectangle the size of the view, with a 24 px radius
 * on the top-left and top-right corners and square bottom corners.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageView extends AppCompatImageView {
    private float[] cornerRadii = new float[]{24f, 24f, 24f, 24f, 0f, 0f, 0f, 0f};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        path.addRoundRect(new RectF(0, 0, w, h), cornerRadii, Path.Direction.CW);
        // Clipping has to come before super.onDraw so that the image is drawn inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
