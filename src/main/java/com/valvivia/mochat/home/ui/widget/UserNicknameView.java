/*
 * A single-line text view for nicknames, at most 8 ems wide, with an ellipsis at the end of
 * overflowing text. Every constructor applies these settings.
 */
package com.valvivia.mochat.home.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class UserNicknameView extends AppCompatTextView {
    public UserNicknameView(Context context) {
        super(context);
        applyStyle();
    }

    public UserNicknameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public UserNicknameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Runs after super has applied any XML attributes, so these three settings override the same
     * attributes set in a layout.
     */
    private void applyStyle() {
        setMaxLines(1);
        setMaxEms(8);
        setEllipsize(TextUtils.TruncateAt.END);
    }

}
