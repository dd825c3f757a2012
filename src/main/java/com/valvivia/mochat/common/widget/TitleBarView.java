/*
 * Builds a 48dp-high FrameLayout with four children placed by gravity: an image at the start, a
 * centred title, and a text and an image at the end that share one click listener. Presses go to
 * the TitleBarCall set through setTitleBarCall, with the left button always passing false, and
 * nothing happens while no call is set. setStatusBarEnabled pads the top by the system status bar
 * height, so the content stays below it.
 */
package com.valvivia.mochat.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A screen's title bar: a left button, a centred title and a right text or image button, which
 * call the screen's TitleBarCall. It can reach up under a translucent status bar.
 */
public class TitleBarView extends FrameLayout {

    public interface TitleBarCall {
        void left_1_click(boolean isFastMoreClick);

        void right_1_click();
    }

    private final ImageView leftView, rightImage;
    private final TextView centerView, rightText;
    private TitleBarCall call;

    public TitleBarView(Context context) {
        super(context);
        // 48dp in pixels: at density 3.0 this is 144 px, which serves as the minimum height, as
        // every child's height and as the width of both image buttons.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        leftView = add(new ImageView(context), Gravity.START | Gravity.CENTER_VERTICAL, height);
        centerView = add(new TextView(context), Gravity.CENTER, LayoutParams.WRAP_CONTENT);
        centerView.setTextSize(17);
        rightText = add(new TextView(context), Gravity.END | Gravity.CENTER_VERTICAL, LayoutParams.WRAP_CONTENT);
        // A third of the bar height is added on each side of the right text, 48 px each at density
        // 3.0.
        rightText.setPadding(height / 3, 0, height / 3, 0);
        rightText.setTextSize(15);
        // It is added after rightText with the same gravity, so it is drawn over the text when
        // both are set.
        rightImage = add(new ImageView(context), Gravity.END | Gravity.CENTER_VERTICAL, height);
        leftView.setOnClickListener(v -> {
            if (call != null) call.left_1_click(false);
        });
        OnClickListener right = v -> {
            if (call != null) call.right_1_click();
        };
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    private <V extends View> V add(V view, int gravity, int width) {
        LayoutParams params = new LayoutParams(width, (int) (48 * getResources().getDisplayMetrics().density), gravity);
        addView(view, params);
        // Text is centred inside its view, and images are centred unscaled (ScaleType.CENTER), so
        // an image larger than its box is cropped.
        if (view instanceof TextView) ((TextView) view).setGravity(Gravity.CENTER);
        else ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    /** Lets the screen draw under the status bar, with this bar's content kept below it. */
    public void setStatusBarEnabled(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and then no top padding
        // is added.
        setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
    }

    /** The background behind the status bar, which this bar reaches under. */
    public void setStatusBarResource(Activity activity, int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleBarCall(TitleBarCall call) {
        this.call = call;
    }

    public void setLeftImage(int resId) {
        leftView.setImageResource(resId);
    }

    public void setCenterText(String text, int colorRes) {
        centerView.setText(text);
        centerView.setTextColor(getResources().getColor(colorRes));
    }

    public View getCenterView() {
        return centerView;
    }

    public void setRightText(String text, int colorRes) {
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }
}
