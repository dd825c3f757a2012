package com.valvivia.mochat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollViewEditText extends AppCompatEditText {
    private boolean scrollEdgeReached = false;
    private int maxScrollY;
    private float lastTouchY;

    public ScrollViewEditText(Context context) {
        super(context);
        initView();
    }

    public ScrollViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with the edge flag cleared, so the text can scroll
                // again.
                scrollEdgeReached = false;
                break;
        }

        if (scrollEdgeReached)
        {
            // Once an edge is hit, the rest of the gesture arrives as a cancel, so the text stops
            // scrolling.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(ev);
    }

    /*
     滑动到EditText顶部或者底部的时候，交给外层的View处理滑动。
     */
    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Largest scroll offset: text height plus padding minus view height, e.g. 500 + 20 - 300 =
        // 220. Taken here, since text set into a view of fixed height measures nothing again.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
        if (vert == maxScrollY || vert == 0) {
            // At the top or bottom, let the parent intercept and take over the scroll.
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollEdgeReached = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);
        // A drag up scrolls the text on, a drag down scrolls it back.
        float dragUp = lastTouchY - event.getY();
        lastTouchY = event.getY();
        if (!scrollEdgeReached)
        {
            // From the press on, and while the text can scroll the way of the drag, keep the
            // parent from taking the gesture; at an edge that the drag pushes against, or with
            // text too short to scroll, let it.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() == MotionEvent.ACTION_DOWN
                    || canScrollVertically(dragUp > 0 ? 1 : -1));
        }
        return consumed;
    }
}
