package com.valvivia.mochat.ad_notice.widets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds an advertisement, shown only while its window is in front. */
public class NewAdLayout extends FrameLayout {

    public NewAdLayout(Context context) {
        super(context);
    }

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
