/*
 * Places an adapter's views on a circle: setAdapter replaces all children with the adapter's
 * views, and onLayout centres child i on the point at angle 2πi/count of a ring whose radius is
 * two thirds of the smaller half-size.
 */
package com.valvivia.mochat.widget.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Shows an adapter's tags spread evenly on a ring around its centre. */
public class TagCloudView extends FrameLayout {

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i, this));
        }
    }

    /** A tag takes its own size. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int centerX = (right - left) / 2, centerY = (bottom - top) / 2;
        // Example: a 300×200 view has its centre at (150,100) and a radius of 100*2/3 = 66 with
        // integer division.
        int radius = Math.min(centerX, centerY) * 2 / 3;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Child 0 sits right of the centre, and later children follow clockwise on screen
            // because y grows downward; count is at least 1 inside the loop.
            double angle = 2 * Math.PI * i / count;
            int x = centerX + (int) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = centerY + (int) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
