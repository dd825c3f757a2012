package com.valvivia.mochat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager turned on its side. Pages are moved vertically by the transformer, and touch axes are
 * swapped so vertical drags page.
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public class VerticalPageTransformer implements ViewPager.PageTransformer {

        private VerticalPageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {

            // position is the page's offset from the current page in page widths: 0 is centered,
            // -1 is one page before.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }

    /**
     * Maps Y onto X and X onto Y in proportion to the view's size. On a 1080x1920 view, (1080, 0)
     * becomes (0, 1920). With zero width or height the float division gives NaN or Infinity and
     * does not throw.
     */
    private MotionEvent swapTouchCoords(MotionEvent ev) {
        // swap X & Y coordinates
        // because we are vertical, we scroll along the Y axis
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is changed in place. Swapping again restores the original coordinates, since
        // the mapping is its own inverse.
        boolean b = super.onInterceptTouchEvent(swapTouchCoords(ev));
        swapTouchCoords(ev);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapTouchCoords(ev));
    }

}
