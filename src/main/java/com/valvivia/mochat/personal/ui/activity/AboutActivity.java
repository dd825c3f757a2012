package com.valvivia.mochat.personal.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.personal.entity.Upgrade;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AppToolsHelper;
import unnamed.AppUtils;
import unnamed.CustomerService;
import unnamed.HttpCallback2;
import unnamed.KeyValueStore;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.Router;
import unnamed.SettingApi;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_companyname)
    public TextView tvCompanyname;
    @BindView(R.id.tv_bianhao)
    public TextView tvBianhao;
    public String companyName = "";
    /**
     * Set by the upgrade request's onFail for any code other than -900. The version-check click
     * reads it only when upgrade is still null.
     */
    public boolean networkError = false;
    @BindView(R.id.app_name)
    public TextView appName;
    @BindView(R.id.tv_versionname)
    public TextView tvVersionname;
    @BindView(R.id.stv_checkversion)
    public SuperTextView stvCheckversion;
    @BindView(R.id.stv_useragreement)
    public SuperTextView stvUseragreement;
    @BindView(R.id.stv_privacypolicy)
    public SuperTextView stvPrivacypolicy;
    @BindView(R.id.stv_lvzhou_privacypolicy)
    public SuperTextView stvLvzhouPrivacypolicy;
    @BindView(R.id.stv_lvzhou_server)
    public SuperTextView stvLvzhouServer;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    /**
     * Both URLs are read in initView. An empty value hides the matching entry, and onClick opens
     * whatever value is held.
     */
    public String protocolUrl = "";
    public String privacyPolicyUrl = "";

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;

    /**
     * Stays null until the upgrade request succeeds with a non-null result. A non-null value makes
     * the version-check click show the update dialog.
     */
    public Upgrade upgrade;

    /**
     * Tap-counting state for countDeveloperModeClick. A value of 0 means no counting window is
     * open.
     */
    public long firstClickTime = 0;
    public int clickCount = 0;
    /**
     * Loaded in initView from the KEY_NET_PROXY flag, the same key countDeveloperModeClick writes.
     * Once true, further version-text taps only show a toast.
     */
    public boolean developerMode = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Hides the app name, version, check-version, agreement, privacy and contact views and shows
     * the two lvzhou entries instead. Those entries open the same protocolUrl and privacyPolicyUrl
     * as the standard ones.
     */
    private void showLvzhouViews() {
        appName.setVisibility(View.GONE);
        tvVersionname.setVisibility(View.GONE);
        stvCheckversion.setVisibility(View.GONE);
        stvUseragreement.setVisibility(View.GONE);
        stvPrivacypolicy.setVisibility(View.GONE);
        rbLianxikefu.setVisibility(View.GONE);
        stvLvzhouPrivacypolicy.setVisibility(View.VISIBLE);
        stvLvzhouServer.setVisibility(View.VISIBLE);

    }


    @Override
    public void initData() {
        // The request is asynchronous. Until a callback runs, upgrade is null and networkError is
        // false, so tapping check-version in that gap shows the "already latest" toast.
        new SettingApi().getUpgrade(new HttpCallback2<Upgrade>() {
            @Override
            public void onSuccess(Upgrade result) {
                if (result != null) {
                    upgrade = result;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A -900 failure leaves networkError false, so a later tap reports the app as up
                // to date rather than as a network failure. Every failure message is still logged.
                if (code != -900) {
                    networkError = true;
                }
                Logger.e(msg);
            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // Reads the flag with a default of false, so a fresh install starts outside developer
        // mode.
        developerMode = new KeyValueStore("common").getBooleanWithDefault("KEY_NET_PROXY", false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("关于我们", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        protocolUrl = new KeyValueStore("common").getStringWithDefault("protocol_url", "");
        privacyPolicyUrl = new KeyValueStore("common").getStringWithDefault("privacy_policy_url", "");

        // Each entry is shown only when its URL is non-empty. This keeps Router.open from being
        // reached with an empty URL through these two entries.
        if (!StringUtils.isEmpty(protocolUrl)) {
            stvUseragreement.setVisibility(View.VISIBLE);
        } else {
            stvUseragreement.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(privacyPolicyUrl)) {
            stvPrivacypolicy.setVisibility(View.VISIBLE);
        } else {
            stvPrivacypolicy.setVisibility(View.GONE);
        }

        tvVersionname.setText("版本: " + AppUtils.getVersionName(this));
        stvCheckversion.setOnClickListener(this);
        stvUseragreement.setOnClickListener(this);
        stvPrivacypolicy.setOnClickListener(this);
        stvLvzhouPrivacypolicy.setOnClickListener(this);
        stvLvzhouServer.setOnClickListener(this);
        // The version text gets a listener so its taps reach countDeveloperModeClick.
        tvVersionname.setOnClickListener(this);
        rbLianxikefu.setOnClickListener(this);

        // Html.fromHtml renders the string as HTML. The text shown therefore depends on HTML
        // whitespace rules, not on the raw characters.
        tvCompanyname.setText(Html.fromHtml("Copyright © 2024 " + companyName + "\n All Rights Reserved"));

        tvBianhao.setText(AppConstants.bianhao);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_lianxikefu:
                CustomerService.contact(this);
                break;
            case R.id.stv_checkversion:
                // There are three outcomes. A known upgrade opens the update dialog, a recorded
                // network error shows "network access failed", and otherwise the toast says the
                // version is already the latest.
                if (this.upgrade != null) {
                    //检查更新
                    AppToolsHelper.getInstance().showForceUpdateDialog(this.upgrade, this);
                } else if (networkError) {
                    ToastUtils.showToast(this, "网络访问失败");
                } else {
                    ToastUtils.showToast(this, "已是最新版本");
                }
                break;
            case R.id.stv_useragreement:
            // The agreement entry and the lvzhou server entry share one target, protocolUrl.
            // Likewise both privacy entries below open privacyPolicyUrl.
            case R.id.stv_lvzhou_server:
                Router.open(protocolUrl, this);
                break;
            case R.id.stv_privacypolicy:
            case R.id.stv_lvzhou_privacypolicy:
                Router.open(privacyPolicyUrl, this);
                break;
            case R.id.tv_versionname:
                countDeveloperModeClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from the activity's views. It runs after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // This is the only request code handled here. Every other code falls through to the
            // superclass in the default branch.
            case 10086: {
                // The permission is checked again rather than read from grantResults. What decides
                // the outcome is the state at this moment.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 执行权限申请
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //提示用户开启权限
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Asks again with the same code, so the answer comes back into this same
                        // case.
                        requestPermissions(permissionList.toArray(new String[permissionList.size()]), 10086);
                    } else {
                        try {
                            LocalStore.showTipsDialog(getSupportFragmentManager(), "由于无法获取存储权限，目前无法为你更新下载",
                                    "去开启", "取消", new CenterTipsDialog.OnClickListener() {
                                        @Override
                                        public void onSure() {
                                            Router.open("in://power?type=camera", AboutActivity.this);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } catch (Exception e) {
                            Logger.logError(e.getMessage());
                        }
                    }
                } else {
                    //用户已允许权限
                    if (AppToolsHelper.getInstance().installButton != null) {
                        // With the permission granted, clicking the helper's install button
                        // continues the install the request interrupted. Nothing happens if that
                        // button is null.
                        AppToolsHelper.getInstance().installButton.performClick();
                    }
                }
                break;
            }
            default:
                // Leaves other request codes to the base activity's handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWithTag("TokenListener", "页面onresume");
    }

    /**
     * Counts taps that fall inside a 3000 ms window opened by the first tap. Example: taps at 0,
     * 500, 1000, 1500 and 2000 ms reach a count of 5 with 2000 ≤ 3000, so the flag is saved and a
     * restart is requested. If the fifth tap came at 3200 ms instead, both counters would reset to
     * 0 and that tap would be discarded.
     */
    public void countDeveloperModeClick() {
        if (developerMode) {
            ToastUtils.show("您已是开发者模式");
            return;
        }

        if (firstClickTime == 0) {
            // The time is kept in milliseconds. Zero marks that no window is open.
            firstClickTime = System.currentTimeMillis();
        }
        clickCount++;

        // Elapsed time is measured from the first tap of the window, not from the previous tap.
        if (System.currentTimeMillis() - firstClickTime <= 3000) {
            if (clickCount >= 5) {
                // The flag is persisted under the key initView reads, so the mode survives the
                // restart the toast asks for.
                new KeyValueStore("common").putBoolean("KEY_NET_PROXY", true);
                developerMode = true;
                ToastUtils.show("您已进入开发者模式,请重新启动App");
            }
        } else {
            // The tap that lands outside the window is not carried into a new window. The next tap
            // opens a fresh one.
            clickCount = 0;
            firstClickTime = 0;
        }
    }
}
