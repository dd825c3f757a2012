/*
 * Sizes a ViewPager to the height of its current page and can turn off swiping. Pages register
 * their views by position, and updateHeightForPosition records the position and requests a layout.
 * onMeasure then measures that page with unbounded height and forces the pager to exactly that
 * height, which it keeps in pageHeight. Without a view for the current position the last height
 * stays, which is 0 before any measurement.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.Logger;

public class MyViewPager extends ViewPager {
    private int currentPosition;
    private int pageHeight;
    private HashMap<Integer, View> viewsByPosition;
    private boolean scrollable;

    public MyViewPager(Context context) {
        super(context);
        this.pageHeight = 0;
        this.viewsByPosition = new LinkedHashMap<>();
        this.scrollable = true;
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageHeight = 0;
        this.viewsByPosition = new LinkedHashMap<>();
        this.scrollable = true;
    }

    public void clearObjects()
    {
        if (viewsByPosition.size()>0)
        {
            viewsByPosition.clear();
        }
    }

    public boolean isScrollable()
    {
        return this.scrollable;
    }

    public void updateHeightForPosition(int position) {
        this.currentPosition = position;

        // Compares against the count of registered views, so with 3 views registered, position 3
        // or more leaves the layout untouched.
        if (viewsByPosition.size() > position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if(layoutParams==null) {
                //新建布局参数对象
                Logger.d("OtherUserInfoActivityformiliao","layoutParams = null");
                layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
                Logger.d("OtherUserInfoActivityformiliao","layoutParams = 不是null");
            }

            Logger.d("OtherUserInfoActivityformiliao","viewPager pos = "+position+"--高度="+pageHeight);
            // The layout this requests runs onMeasure, which measures the new current page; the
            // height set here may still be the previous page's.
            setLayoutParams(layoutParams);
        }
    }

    //高度取当前页面View测量出的高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.EXACTLY;
        if (viewsByPosition.size() > currentPosition) {
            View view = viewsByPosition.get(currentPosition);
            // UNSPECIFIED lets the page report its full content height, unbounded by the pager's
            // own size.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = view.getMeasuredHeight();
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!this.scrollable)
        {
            // Consuming the event keeps ViewPager from paging.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (!this.scrollable)
        {
            // While paging is off, touches are not intercepted, so children inside pages still
            // receive them.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setObjectForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    public void setScrollble(boolean scrollable)
    {
        this.scrollable = scrollable;
    }
}
