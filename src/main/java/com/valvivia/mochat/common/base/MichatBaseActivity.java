package com.valvivia.mochat.common.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivia.mochat.common.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * The base of the app's screens: beforeCreate runs before any content is added, then the screen's
 * layout is set (under a title bar unless hasTitleBar() is false) and bound, and initView and
 * initData fill it. The title bar's left button calls left_1_click (which closes the screen) and
 * its right one right_1_click.
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements TitleBarView.TitleBarCall {
    private Unbinder unbinder;
    /** Made for every screen; shown above the layout only when hasTitleBar(). */
    public TitleBarView titleBar;
    protected String[] cameraPerms = {Manifest.permission.CAMERA};
    protected String[] audioPerms = {Manifest.permission.RECORD_AUDIO};
    protected String[] LocationPerms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** A screen without a layout (0) shows only its title bar. */
    public int getLayoutResId() {
        return 0;
    }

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
            if (getLayoutResId() != 0) {
                getLayoutInflater().inflate(getLayoutResId(), root);
            }
            setContentView(root);
            initTopTitleBar();
        } else {
            titleBar = new TitleBarView(this);
            if (getLayoutResId() != 0) {
                setContentView(getLayoutResId());
            }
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

    /** Hands the answer to a permission request on as the granted and the denied permissions. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
