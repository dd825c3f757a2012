package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's MagicIndicator bold title (com.mm.framework is not served): a colour
 * transition title that turns bold once its page is more than half in.
 */
public class ColorTransitionPagerBoldTitleView extends ColorTransitionPagerTitleView {

    public ColorTransitionPagerBoldTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerBoldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setTypeface(enterPercent >= 0.5f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTypeface(leavePercent < 0.5f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
