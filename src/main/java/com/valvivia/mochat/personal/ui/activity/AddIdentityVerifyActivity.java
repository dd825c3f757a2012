/*
 * Sets up the real-name verification screen: the shared verify layout, with a back icon and title
 * on the title bar, whose callbacks go to this activity.
 */
package com.valvivia.mochat.personal.ui.activity;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

/**
 * The real-name verification page.
 */
public class AddIdentityVerifyActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        // Same layout as AnchorVerifyActivity; only the title text tells the two screens apart.
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("实名认证", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
    }
}
