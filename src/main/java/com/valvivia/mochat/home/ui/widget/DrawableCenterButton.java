/*
 * Centres a left compound drawable and its text as one block by shifting the canvas before the
 * normal text-view drawing.
 */
package com.valvivia.mochat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A button whose left drawable and text sit together in its middle. */
public class DrawableCenterButton extends AppCompatTextView {
    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // Without a left drawable the text draws in its usual place.
        if (left != null) {
            // For example, a view 200 wide with content 100 wide and left padding 10 shifts by 40,
            // so the block runs from 50 to 150.
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.translate((getWidth() - content) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
