package com.valvivia.mochat.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.ToastUtils;

/**
 * The base of the app's screens: beforeCreate runs before any content is added, then the screen's
 * layout is set and bound, and initView and initData fill it.
 */
public abstract class MichatBaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initData();

    /** Window features and flags are set here, before the content exists. */
    public void beforeCreate(Bundle savedInstanceState) {
    }

    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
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

    public void showShortToast(String text) {
        ToastUtils.show(this, text);
    }
}
