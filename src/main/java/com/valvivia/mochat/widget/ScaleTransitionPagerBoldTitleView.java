/*
 * Page-indicator title that grows while its page is entered and shrinks while it is left, on top
 * of the color change from its parent class. The scale moves linearly between minScale and 1.
 */
package com.valvivia.mochat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerBoldTitleView;

public class ScaleTransitionPagerBoldTitleView extends ColorTransitionPagerBoldTitleView {
    private float minScale = 0.65f;

    public ScaleTransitionPagerBoldTitleView(Context context) {
        super(context);
    }

    public ScaleTransitionPagerBoldTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // For example, minScale 0.65 and enterPercent 0.5 give 0.65 + 0.35 × 0.5 = 0.825; at an
        // enterPercent of 1 the title is full size.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: a leavePercent of 0 keeps the scale at 1, and 1 brings it down to
        // minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }
}
