package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for the maker's framework widget (not served): a tab of a bottom bar, its icon above its text. */
public class BottomTabView extends AppCompatTextView {
    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }
}
