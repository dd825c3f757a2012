/*
 * Fills a ViewFlipper with the views a MarqueeFactory returns and keeps their text size in step:
 * the size set last is applied to every TextView child, both when the size is set and after each
 * new factory.
 */
package com.valvivia.mochat.common.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.MarqueeFactory;

/** Flips through the lines that its factory made, one at a time. */
public class SimpleMarqueeView extends ViewFlipper {
    private float textSize;

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<?> factory) {
        // Flipping stops and the old lines are removed first, so a new factory replaces the lines;
        // the caller must start flipping again.
        stopFlipping();
        removeAllViews();
        for (View view : factory.getViews()) {
            addView(view);
        }
        applyTextSize();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyTextSize();
    }

    private void applyTextSize() {
        for (int i = 0; textSize > 0 && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextSize(textSize);
            }
        }
    }
}
