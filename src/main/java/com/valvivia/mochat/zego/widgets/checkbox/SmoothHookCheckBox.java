package com.valvivia.mochat.zego.widgets.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A check box whose state can be set with or without its animation (drawn here without). */
public class SmoothHookCheckBox extends AppCompatCheckBox {
    public SmoothHookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
