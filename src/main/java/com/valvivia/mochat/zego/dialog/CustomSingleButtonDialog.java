/*
 * Builds its whole layout in code: the constructor sets a white vertical column of title, subtitle
 * and a centred button text as the content. The chained setters then change the subtitle's
 * visibility and the button's text and colour, and a tap on the button calls the listener with
 * confirm true.
 */
package com.valvivia.mochat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a subtitle and one button, which tells the listener when tapped. */
public class CustomSingleButtonDialog extends Dialog {
    private final TextView subTitleView, buttonView;

    /** Told of the button (confirm true). */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CustomSingleButtonDialog(Context context, int theme, String title, String subTitle, OnCloseListener listener) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The padding values are raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        subTitleView = new TextView(context);
        subTitleView.setText(subTitle);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(0, 36, 0, 0);
        // The listener is not checked for null here, so a null one throws only when the button is
        // tapped; this dialog does not dismiss itself, so closing it is up to the listener.
        buttonView.setOnClickListener(v -> listener.onClick(this, true));
        root.addView(titleView);
        root.addView(subTitleView);
        root.addView(buttonView);
        setContentView(root);
    }

    public CustomSingleButtonDialog setSubTitleHide(boolean hide) {
        subTitleView.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomSingleButtonDialog setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }

    public CustomSingleButtonDialog setButtonColor(String color) {
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on any text it does not know.
        buttonView.setTextColor(Color.parseColor(color));
        return this;
    }
}
