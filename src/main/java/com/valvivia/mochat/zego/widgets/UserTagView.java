/*
 * Draws a row of small coloured text tags for one user. The setters only store strings, and
 * nothing changes on screen until addUserTag runs. That call clears the row and adds one TextView
 * per set value, always in the order level, guard, fan medal, first-pay.
 */
package com.valvivia.mochat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A user's tags in a chat line: level, guard, fan medal and first-pay badge, each shown when set.
 * builder() hands back this view; its setters chain and addUserTag shows what they set.
 */
public class UserTagView extends LinearLayout {
    private String userLevel, guardId, fanMedalName, fanMedalLevel, firstPunch;

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the same instance, not a fresh one, so values set earlier stay until each setter is
     * called again, for example when the view shows another user.
     */
    public UserTagView builder() {
        return this;
    }

    public UserTagView setUserLevel(String userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    public UserTagView setGuardId(String guardId) {
        this.guardId = guardId;
        return this;
    }

    public UserTagView setFanMedalName(String fanMedalName) {
        this.fanMedalName = fanMedalName;
        return this;
    }

    public UserTagView setFanMedalLevel(String fanMedalLevel) {
        this.fanMedalLevel = fanMedalLevel;
        return this;
    }

    public UserTagView setFirstPunch(String firstPunch) {
        this.firstPunch = firstPunch;
        return this;
    }

    public void addUserTag() {
        // Clearing first lets addUserTag run again without piling up duplicate tags.
        removeAllViews();
        // A level of "12" shows as "Lv12".
        addTag(userLevel, "Lv" + userLevel, "#FF7A21");
        addTag(guardId, "守护", "#7B5CFF");
        // Only the medal name decides whether this tag appears; with name "A" and level "3" it
        // reads "A 3".
        addTag(fanMedalName, fanMedalName + " " + fanMedalLevel, "#F44257");
        addTag(firstPunch, firstPunch, "#E0A800");
    }

    private void addTag(String value, String text, String color) {
        // A null or empty value skips the tag, so unset fields leave no gap in the row.
        if (TextUtils.isEmpty(value)) return;
        TextView tag = new TextView(getContext());
        tag.setText(text);
        // setTextSize(float) takes sp, while the padding and margin below are raw pixels.
        tag.setTextSize(10);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundColor(Color.parseColor(color));
        tag.setPadding(6, 0, 6, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = 6;
        addView(tag, params);
    }
}
