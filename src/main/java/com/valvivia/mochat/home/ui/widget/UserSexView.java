/*
 * Shows a gender icon and an optional age label on a colored pill. setGenderAndAgeInfo picks the
 * icon and the pill color from the gender code, then shows or hides the age text. The pill's views
 * come from the layout that initViews inflates in every constructor.
 */
package com.valvivia.mochat.home.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvivia.mochat.R;

import unnamed.DensityUtil;
import unnamed.StringUtils;
import androidx.annotation.Nullable;

/**
 * Its public child views are filled by initViews and can be null only if the inflated layout lacks
 * those ids.
 */
public class UserSexView extends LinearLayout {
    /**
     * 性别和年龄标签布局
     */
    public LinearLayout genderAgeLayout;
    /**
     * 性别图标
     */
    public AppCompatImageView genderIcon;
    /**
     * 年龄文字
     */
    public AppCompatTextView ageText;

    public UserSexView(Context context) {
        super(context);
        initViews();
    }

    public UserSexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserSexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UserSexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_usersex, this);
        genderAgeLayout = rootView.findViewById(R.id.ll_usergenderage);
        genderIcon = rootView.findViewById(R.id.iv_gender);
        ageText = rootView.findViewById(R.id.tv_age);
    }

    /**
     * Gender "1" selects the man icon and color_40CCFF; any other non-empty value selects the lady
     * icon and color_FF78B9. An empty gender leaves the icon and color from the previous call.
     */
    public void setGenderAndAgeInfo(String gender,String age) {
        if (!StringUtils.isEmpty(gender)) {
            if(gender.equals("1")){
                genderIcon.setImageResource(R.drawable.ranking_age_man_icon);
                // The layout's background must be a GradientDrawable, or this cast throws
                // ClassCastException. The color is changed on this view's own copy of that drawable.
                GradientDrawable ageTextDrawable = (GradientDrawable) genderAgeLayout.getBackground().mutate();
                ageTextDrawable.setColor(getContext().getResources().getColor(R.color.color_40CCFF));
            }else{
                genderIcon.setImageResource(R.drawable.ranking_age_lady_icon);
                GradientDrawable ageTextDrawable = (GradientDrawable) genderAgeLayout.getBackground().mutate();
                ageTextDrawable.setColor(getContext().getResources().getColor(R.color.color_FF78B9));
            }
        }
        // "0" counts as no age, like an empty value. For example, "25" is shown, while "0" hides
        // the label.
        if (!StringUtils.isEmpty(age) && !StringUtils.isEqual("0",age)) {//age
            ageText.setText(age);
            ageText.setVisibility(View.VISIBLE);
            // Both branches set the same 4dp horizontal padding, converted to pixels, so the
            // padding does not depend on whether the age is shown.
            genderAgeLayout.setPadding(DensityUtil.dp2px(getContext(), 4f),0,DensityUtil.dp2px(getContext(), 4f),0);
        } else {
            ageText.setVisibility(View.GONE);
            genderAgeLayout.setPadding(DensityUtil.dp2px(getContext(), 4f),0,DensityUtil.dp2px(getContext(), 4f),0);
        }
    }

}
