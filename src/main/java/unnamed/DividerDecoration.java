/*
 * lines decides how many dividers each row gets, and both callbacks follow it. getItemOffsets
 * reserves height pixels below the row, and above it too for a top line, and onDraw paints
 * rectangles into those gaps. A RecyclerAdapter's data rows come after its headers, while any
 * other adapter counts every item as data. The setter aliases all write the same two flags.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour and height under each row, inset left and right. The last data row, the
 * rows of a RecyclerAdapter's headers and footers, and a line above the first row are drawn only
 * when asked.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, paddingLeft, paddingRight;
    /**
     * drawLastItem starts true, while drawHeaderFooter and showTop start false.
     */
    private boolean drawLastItem = true, drawHeaderFooter, showTop;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setShowLastDivider(boolean show) {
        setDrawLastItem(show);
    }

    public void setShowBottom(boolean show) {
        setDrawLastItem(show);
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    public void setDrawHeaderDivider(boolean draw) {
        setDrawHeaderFooter(draw);
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    /** 0 for no line, 1 for a line below, 2 for lines above and below. */
    private int lines(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view being removed, or not yet bound, has position -1 and gets no line.
        if (position < 0 || adapter == null) {
            return 0;
        }
        int first = 0, last = adapter.getItemCount() - 1;
        if (adapter instanceof RecyclerAdapter) {
            // For example, with 2 headers and 5 data rows, first is 2 and last is 6; positions 0–1
            // and 7 onward are headers or footers.
            first = ((RecyclerAdapter<?>) adapter).getHeaderCount();
            last = first + ((RecyclerAdapter<?>) adapter).getCount() - 1;
            if ((position < first || position > last) && !drawHeaderFooter) {
                return 0;
            }
        }
        // This only concerns the last data row; with drawHeaderFooter on, footer rows after it
        // still get their lines.
        if (position == last && !drawLastItem) {
            return 0;
        }
        // Only the first data row can get the extra line above it.
        return showTop && position == first ? 2 : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int lines = lines(view, parent);
        // The top inset is reserved only for 2 and the bottom inset for 1 or 2; these gaps are
        // where onDraw paints, so the lines do not cover the rows.
        outRect.set(0, lines == 2 ? height : 0, 0, lines > 0 ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Lines span the list's inner width, minus the extra left and right padding given to the
        // constructor.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int lines = lines(child, parent);
            if (lines > 0) {
                // The line below fills the bottom gap, starting at the row's bottom edge.
                canvas.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
            }
            if (lines == 2) {
                canvas.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
            }
        }
    }
}
