package com.mm.framework.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the maker's tab indicator (com.mm.framework is not served): a line under the tabs in
 * the first colour, raised by the y offset; mode 2 draws it the view's full width.
 */
public class LinePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float yOffset;
    private float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = mode == 2 ? getWidth() : lineHeight * 6;
        float left = (getWidth() - width) / 2;
        float bottom = getHeight() - yOffset;
        canvas.drawRect(left, bottom - lineHeight, left + width, bottom, paint);
    }
}
