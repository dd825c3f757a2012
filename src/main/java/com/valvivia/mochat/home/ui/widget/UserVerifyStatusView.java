/*
 * Shows a verification badge: an icon loaded from a URL or a default drawable, plus text on a
 * green pill. setVerifyInfo sets the icon on every call before it decides visibility. When the
 * badge is shown, it also builds a new rounded background through createRoundedBackground.
 */
package com.valvivia.mochat.home.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvivia.mochat.R;

import unnamed.DensityUtil;
import androidx.annotation.Nullable;
import unnamed.ImageLoader;

public class UserVerifyStatusView extends LinearLayout {
    /** The background of a shown verification. */
    private static final String VERIFIED_COLOR = "#33CC99";
    /**
     * 认证布局
     */
    public LinearLayout verifyLayout;
    /**
     * 认证图标
     */
    public AppCompatImageView verifyIcon;
    /**
     * 认证文字
     */
    public AppCompatTextView verifyText;

    public UserVerifyStatusView(Context context) {
        super(context);
        initViews();
    }

    public UserVerifyStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserVerifyStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UserVerifyStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_userverifystatus, this);
        verifyLayout = findViewById(R.id.ll_userverifystatus);
        verifyIcon = findViewById(R.id.iv_icon_verify);
        verifyText = findViewById(R.id.tv_userverify);
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable createRoundedBackground(String verifyBackgroundColor) {
        // Builds a rectangle with a 20dp radius, converted to pixels, on each corner. The fill
        // comes from Color.parseColor, which throws IllegalArgumentException for a string it can't
        // parse.
        int cornerRadius = DensityUtil.dp2px(getContext(), 20f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        //设置圆角，每个角的x和y半径
        float[] fv = new float[8];
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners; all equal means every corner gets the same circular arc.
        fv[0] = cornerRadius;
        fv[1] = cornerRadius;
        fv[2] = cornerRadius;
        fv[3] = cornerRadius;
        fv[4] = cornerRadius;
        fv[5] = cornerRadius;
        fv[6] = cornerRadius;
        fv[7] = cornerRadius;
        gradientDrawable.setCornerRadii(fv);
        //设置背景色
        gradientDrawable.setColor(Color.parseColor(verifyBackgroundColor));
        return gradientDrawable;
    }

    /**
     * The icon is always updated, with ic_verify when the URL is empty. The view is shown only
     * when both status and text are non-empty, on the verified background color.
     */
    public void setVerifyInfo(String verifyStatus, String verifyIconUrl, String verifyText) {
        if (!TextUtils.isEmpty(verifyIconUrl)) {
            // ic_verify is also passed to ImageLoader here, the same drawable used when the URL is
            // empty.
            ImageLoader.loadImage(getContext(), verifyIconUrl, 2, R.drawable.ic_verify, this.verifyIcon, 0);
        } else {
            this.verifyIcon.setImageResource(R.drawable.ic_verify);
        }
        // Null or empty counts as missing for either value, so the whole view is hidden even
        // though the icon was already updated above.
        if (TextUtils.isEmpty(verifyStatus) || TextUtils.isEmpty(verifyText)) {
            setVisibility(View.GONE);
        } else {
            this.verifyText.setText(verifyText);
            // A new drawable is created on each call that shows the badge; none is cached.
            this.verifyLayout.setBackground(createRoundedBackground(VERIFIED_COLOR));
            setVisibility(View.VISIBLE);
        }
    }

}
