/*
 * Replaces a run of text with a rounded box: getSize reports the width the line reserves, and draw
 * paints the box and the text across that width. Both work on copies of the line's Paint set to
 * the span's own text size, so the rest of the line keeps its paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws the text it spans in its own colour and size on a rounded background. */
public class RoundBgSpan extends ReplacementSpan {
    private final int bgColor, textColor, radius, textSize, padding;

    public RoundBgSpan(Context context, int bgColor, int textColor, int radius, int textSize) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
        // Padding is 6 dp on each side, converted to pixels by DensityUtil.
        this.padding = DensityUtil.dp2px(context, 6);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint own = new Paint(paint);
        own.setTextSize(textSize);
        // For example, text measuring 40 px with padding 18 px gives 40 + 2 × 18 = 76 px.
        return (int) own.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint own = new Paint(paint);
        own.setTextSize(textSize);
        own.setColor(bgColor);
        // The box runs from the line's top to bottom, and reusing getSize keeps its width equal to
        // the space reserved.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, own);
        own.setColor(textColor);
        // Text starts one padding in from the box edge, on the line's baseline y.
        canvas.drawText(text, start, end, x + padding, y, own);
    }
}
