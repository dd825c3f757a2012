package com.valvivia.mochat.common.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/**
 * The base of the app's screens: beforeCreate runs before any content is added, then the screen's
 * layout is set and bound, and initView and initData fill it.
 */
public abstract class MichatBaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    protected String[] cameraPerms = {Manifest.permission.CAMERA};

    /** A screen without a layout (0) sets no content. */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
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

    public void showShortToast(String text) {
        ToastUtils.show(this, text);
    }

    /** The status bar's colour, and dark icons on it when darkIcons. */
    public void setImmersive(int statusBarColor, boolean darkIcons) {
        getWindow().setStatusBarColor(statusBarColor);
        StatusBarHelper.setStatusBarLight(this, darkIcons);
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
