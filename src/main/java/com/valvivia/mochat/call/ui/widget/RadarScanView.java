/*
 * Draws three concentric outline rings centred in the view while searching is on, and draws
 * nothing otherwise; setSearching stores the flag and invalidates, so the next onDraw shows the
 * change.
 */
package com.valvivia.mochat.call.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The matching radar: rings around its centre while it searches. */
public class RadarScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean searching;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(120, 255, 255, 255));
        paint.setStrokeWidth(3);
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!searching) return;
        // Half the shorter side keeps the outer ring inside the view: a 300 by 200 view gives a
        // radius of 100.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 1; ring <= 3; ring++) {
            // The rings sit at a third, two thirds and all of the radius, which is about 33.3,
            // 66.7 and 100 for a radius of 100.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * ring / 3, paint);
        }
    }
}
