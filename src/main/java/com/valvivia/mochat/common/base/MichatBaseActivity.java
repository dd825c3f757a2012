package com.valvivia.mochat.common.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivia.mochat.common.widget.TitleBarView;

import unnamed.ToastUtils;

/**
 * The base of the app's screens: beforeCreate runs before any content is added, then the screen's
 * layout is set (under a title bar unless hasTitleBar() is false) and bound, and initView and
 * initData fill it. The title bar's left button calls left_1_click (which closes the screen) and
 * its right one right_1_click.
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements TitleBarView.TitleBarCall {
    private Unbinder unbinder;
    public TitleBarView titleBar;

    public abstract int getLayoutResId();

    public void initView() {
    }

    public void initData() {
    }

    /** Window features and flags are set here, before the content exists. */
    public void beforeCreate(Bundle savedInstanceState) {
    }

    public boolean hasTitleBar() {
        return true;
    }

    /** Reads what the screen was opened with, before its layout is set. */
    public void getIntentData() {
    }

    public void initTopTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getIntentData();
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBarView(this);
            root.addView(titleBar);
            getLayoutInflater().inflate(getLayoutResId(), root);
            setContentView(root);
            initTopTitleBar();
        } else {
            setContentView(getLayoutResId());
        }
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void left_1_click(boolean isFastMoreClick) {
        finish();
    }

    @Override
    public void right_1_click() {
    }

    /** Colours the status bar. */
    public void setImmersive(int color, boolean dark) {
        getWindow().setStatusBarColor(color);
    }

    public void showShortToast(String text) {
        ToastUtils.show(this, text);
    }
}
