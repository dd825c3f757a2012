package com.valvivia.mochat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.widget.RoundButton;

/** The round button that the payment and beauty screens show their texts in. */
public class AlxUrlRoundButton extends RoundButton {

    public AlxUrlRoundButton(Context context) {
        super(context);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
