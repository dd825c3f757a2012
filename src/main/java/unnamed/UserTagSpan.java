/*
 * Puts a prepared view inline in styled text. The constructor measures the view and lays it out
 * once at its wanted size, getSize reserves that width, and draw paints the view there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/** Draws a view, at its own size and centred on the line, in place of the text it spans. */
public class UserTagSpan extends ReplacementSpan {
    private final View view;

    public UserTagSpan(View view) {
        this.view = view;
        // UNSPECIFIED lets the view pick its own size. Without the layout call that follows, the
        // view would have zero bounds and draw nothing.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore keep the translation from shifting whatever is drawn after this span.
        canvas.save();
        // Centres the view vertically. For example, top 0, bottom 40 and view height 24 give an
        // offset of 8.
        canvas.translate(x, (top + bottom - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
