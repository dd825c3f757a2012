/*
 * Shows the account-security screen and handles binding WeChat, QQ and a phone, setting a
 * password, account deletion and logout. initData asks UserApiClient for bind info, then sets row
 * visibility and labels and installs the click handlers for the phone, password and logout rows.
 * WeChat binding runs as a chain: a WxLoginCodeEvent for this screen's WeChat row triggers the
 * access-token request, then the user-info request, then bindAccount. QQ binding goes through
 * QqLoginHelper and qqLoginCallback, with onActivityResult passing the login result back to the
 * helper. EventBus is registered in onCreate and unregistered in onDestroy, and SetCompleteEvent
 * and RefreshEvent both reload the bind info.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faceunity.nama.ui.dialog.BaseDialogFragment;
import com.faceunity.nama.ui.dialog.ConfirmDialogFragment;
import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.home.ui.activity.LockSelfAccountDialog;
import com.valvivia.mochat.login.entity.QqUserInfo;
import com.valvivia.mochat.login.entity.WxOpenInfo;
import com.valvivia.mochat.login.entity.WxUserInfo;
import com.valvivia.mochat.personal.entity.BindInfoBean;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.HttpCallback2;
import unnamed.UserSession;
import unnamed.KeyValueStore;
import unnamed.LogoutEvent;
import unnamed.WxLoginCodeEvent;
import unnamed.ImLoginManager;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.WxLoginPresenter;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.PhoneMasker;
import unnamed.Router;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.WxLoginManager;
import unnamed.ToastUtils;
import unnamed.ConfirmDialog;
import unnamed.SetCompleteEvent;
import unnamed.RefreshEvent;
import unnamed.LoginErrorHandler;

/**
 * 账户管理
 */
public class SystemSettingAccountActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Serves the bind-info load and the bindAccount calls for both WeChat and QQ.
     */
    public UserApiClient accountPresenter = new UserApiClient();
    @BindView(R.id.rl_bindphone)
    public RelativeLayout rlBindphone;

    /**
     * Starts as an empty bean so onClick can read tmob and mm before the first load finishes; each
     * successful load replaces the whole object.
     */
    public BindInfoBean bindInfo = new BindInfoBean();

    @BindView(R.id.rl_setuserpwd)
    public RelativeLayout rlSetuserpwd;

    @BindView(R.id.stv_exitlogin)
    public SuperTextView stvExitlogin;

    @BindView(R.id.iv_hinticon)
    public ImageView ivHinticon;

    @BindView(R.id.tv_hintcontent)
    public TextView tvHintcontent;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.iv_setpwdhinticon)
    public ImageView ivSetpwdhinticon;
    @BindView(R.id.tv_setpwdhintcontent)
    public TextView tvSetpwdhintcontent;
    @BindView(R.id.iv_setpwdmore)
    public ImageView ivSetpwdmore;
    /**
     * Holds the masked phone from the last successful load. All three click branches treat an
     * empty value as "no phone bound", so before any load succeeds they take the bind-phone path.
     */
    private String mobile = "";

    /**
     * Reloads bind info after a set-complete notice. On API 17 and up it returns early once the
     * activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SetCompleteEvent obj) {
        // isDestroyed exists only from API 17, so the finishing check is skipped below that level
        // and the reload goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Only the action "setcomplete" reloads; an empty or different action is ignored.
        if (!StringUtils.isEmpty(obj.getAction()) && obj.getAction().equals("setcomplete")) {
            initData();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setCenterText("账户安全管理", R.color.TitleBarTextColorPrimary);

        titleBar.setLeftImage(R.drawable.ic_top_back);

        titleBar.setTitleBarCall(this);
        stvBindweixin.setOnClickListener(this);
        stvBindqq.setOnClickListener(this);
        // The phone and password rows get no listener here. The load callback installs it on both
        // success and failure, so taps before the first response do nothing; the logout row is
        // wired the same way.
        rlBindphone.setOnClickListener(null);
        rlSetuserpwd.setOnClickListener(null);

        rlAccountManager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LoginErrorHandler.openAccountManager(SystemSettingAccountActivity.this);
            }
        });

        stvLockapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                dialog.show(getSupportFragmentManager());
            }
        });

        stvDestoryuserid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // destroyUrl is set only by a load whose destoryUrl is non-empty; until then the
                // tap shows a toast instead of routing.
                if (!StringUtils.isEmpty(destroyUrl)) {
                    Router.open(destroyUrl, SystemSettingAccountActivity.this);
                } else {
                    ToastUtils.show(SystemSettingAccountActivity.this, "该版本暂不支持");
                }
            }
        });

        // Registers the WeChat row with the manager; setWxCodeEvent later compares the manager's
        // current view id with this row's id.
        WxLoginManager.getInstance().attach(this, stvBindweixin);


        // Must exist before any activity result arrives, because onActivityResult calls
        // qqLoginHelper without a null check.
        qqLoginHelper = new QqLoginHelper(this, stvBindqq, qqLoginCallback);
    }

    @Override
    public void initData() {
        super.initData();

        // Runs on every initData call, so each set-complete or refresh event repeats the full
        // request and UI update.
        accountPresenter.getBindInfo(new HttpCallback2<BindInfoBean>() {

            @Override
            public void onSuccess(BindInfoBean t) {
                bindInfo = t;
                // Masks the raw tmob with the app key and parameter; the result is what the click
                // branches test and what they pass on to verification.
                mobile = PhoneMasker.mask(bindInfo.tmob, MiChatApplication.phoneMaskKey,
                        AppConstants.PHONE_MASK_PARAM);
                // Only showBind equal to "1" shows the phone, divider, account-manager, password
                // and logout rows; null, empty or any other value hides all five.
                if (!StringUtils.isEmpty(t.showBind) && t.showBind.equals("1")) {
                    rlBindphone.setVisibility(View.VISIBLE);
                    devide01.setVisibility(View.VISIBLE);
                    rlAccountManager.setVisibility(View.VISIBLE);
                    rlSetuserpwd.setVisibility(View.VISIBLE);
                    stvExitlogin.setVisibility(View.VISIBLE);
                } else {
                    rlBindphone.setVisibility(View.GONE);
                    devide01.setVisibility(View.GONE);
                    rlAccountManager.setVisibility(View.GONE);
                    rlSetuserpwd.setVisibility(View.GONE);
                    stvExitlogin.setVisibility(View.GONE);
                }

                // An empty destoryUrl hides the row but leaves any earlier destroyUrl in place.
                if (!StringUtils.isEmpty(t.destoryUrl)) {
                    destroyUrl = t.destoryUrl;
                    stvDestoryuserid.setVisibility(View.VISIBLE);
                } else {
                    stvDestoryuserid.setVisibility(View.GONE);
                }

                // Without a nickname the row shows the "not bound" label.
                if (!StringUtils.isEmpty(t.wx_nickname)) {
                    stvBindweixin.setValueText(t.wx_nickname);
                } else {
                    stvBindweixin.setValueText("未绑定");
                }

                if (!StringUtils.isEmpty(t.qq_nickname)) {
                    stvBindqq.setValueText(t.qq_nickname);
                } else {
                    stvBindqq.setValueText("未绑定");
                }

                // An empty bindmobile also clears the bound phone number kept in UserSession. Both
                // branches use the same text color and differ only in text and icon.
                if (!StringUtils.isEmpty(t.bindmobile)) {
                    tvHintcontent.setText("已绑定");
                    tvHintcontent.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ivHinticon.setImageResource(R.drawable.tel_bind_icon);
                    ivHinticon.setVisibility(View.VISIBLE);
                } else {
                    UserSession.getInstance().setBindPhoneNumber("");
                    tvHintcontent.setText("未绑定");
                    tvHintcontent.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ivHinticon.setImageResource(R.drawable.tel_unbind_icon);
                    ivHinticon.setVisibility(View.VISIBLE);
                }

                // Click handling starts only once the data it reads (mobile, bindInfo.mm) is
                // filled in.
                rlBindphone.setOnClickListener(SystemSettingAccountActivity.this);
                rlSetuserpwd.setOnClickListener(SystemSettingAccountActivity.this);
                stvExitlogin.setOnClickListener(SystemSettingAccountActivity.this);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                // Error code -1 gets a fixed network-failure message; any other code shows the
                // server's message.
                if (errCode == -1) {
                    ToastUtils.show("网络连接失败，请稍后重试");

                } else {
                    ToastUtils.show(errMsg);
                }
                // Installed on failure too, so the rows still respond with the empty defaults for
                // mobile and bindInfo.
                rlBindphone.setOnClickListener(SystemSettingAccountActivity.this);
                rlSetuserpwd.setOnClickListener(SystemSettingAccountActivity.this);
                stvExitlogin.setOnClickListener(SystemSettingAccountActivity.this);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemsettingaccount;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean logoClick) {
        super.left_1_click(logoClick);
        // Closes the screen after the base class handles the back tap.
        finish();
    }

    private QqLoginHelper qqLoginHelper;

    @Override
    public void onActivityResult(int rc, int rs, Intent data) {
        super.onActivityResult(rc, rs, data);
        // Only results with request code 11101 go to the QQ helper; other codes get only the base
        // handling.
        if (rc == 11101) {
            qqLoginHelper.handleResult(rc, rs, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_bindphone) {
            // With no masked phone the user is sent to the new bind-phone route; otherwise the
            // masked number is recomputed from bindInfo.tmob and passed on.
            if (StringUtils.isEmpty(mobile)) {
                Router.open("in://bindmobileNew", this);
            } else {
                LoginErrorHandler.bindMobile(this, PhoneMasker.mask(bindInfo.tmob, MiChatApplication.phoneMaskKey, AppConstants.PHONE_MASK_PARAM));
            }
        } else if (id == R.id.rl_setuserpwd) {

            // Setting a password requires a bound phone; the dialog cannot be dismissed by back or
            // outside tap, so the user must choose.
            if (StringUtils.isEmpty(mobile)) {

                ConfirmDialog mDialog = ConfirmDialogFragment.newInstance("请先绑定手机号码再设置密码", "去绑定", "取消", new BaseDialogFragment.OnClickListener() {


                    @Override
                    public void onConfirm() {
                        Router.open("in://bindmobileNew", SystemSettingAccountActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling here closes the whole screen, not only the dialog.
                        finish();
                    }
                });
                mDialog.setCancelable(false);
                mDialog.show(getSupportFragmentManager(), "bindmobileNew");
            } else {
                // bindInfo.mm is passed along with the masked phone to the verify flow.
                LoginErrorHandler.openVerify(this, mobile, bindInfo.mm);
            }
        } else if (id == R.id.stv_exitlogin) {

            if (StringUtils.isEmpty(mobile)) {

                ConfirmDialog mDialog = ConfirmDialogFragment.newInstance("请先绑定手机号码再进行该操作", "去绑定", "取消", new BaseDialogFragment.OnClickListener() {


                    @Override
                    public void onConfirm() {
                        Router.open("in://bindmobile", SystemSettingAccountActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                mDialog.setCancelable(false);
                mDialog.show(getSupportFragmentManager(), "bindmobile");
            } else {

                // An empty mm leads to a dialog offering password setup or leaving without one; a
                // non-empty mm logs out at once.
                if (StringUtils.isEmpty(bindInfo.mm)) {
                    ConfirmDialog mDialog = ConfirmDialogFragment.newInstance("请先设置密码后再进行该操作", "设置密码", "直接退出", new BaseDialogFragment.OnClickListener() {


                        @Override
                        public void onConfirm() {
                            LoginErrorHandler.openVerify(SystemSettingAccountActivity.this, mobile, bindInfo.mm);
                        }

                        @Override
                        public void onCancel() {
                            // Logout order: set login mode "3", turn off IM auto-login, store
                            // need_login_to_im false, log out of IM, post LogoutEvent, open login
                            // with "first", then finish. The immediate branch below repeats the
                            // same steps.
                            UserSession.getInstance().setUserLoginMode("3");
                            ImLoginManager.getInstance().setAutoLogin(false);
                            KeyValueStore kv = new KeyValueStore(KeyValueStore.SYS_SETTING);
                            kv.putBoolean("need_login_to_im", false);
                            ImLoginManager.getInstance().logout();
                            EventBus.getDefault().post(new LogoutEvent("logout"));

                            LoginErrorHandler.goToLogin(SystemSettingAccountActivity.this, "first");
                            finish();
                        }
                    });
                    mDialog.setCancelable(false);
                    mDialog.show(getSupportFragmentManager(), "logout");


                } else {
                    UserSession.getInstance().setUserLoginMode("3");
                    ImLoginManager.getInstance().setAutoLogin(false);
                    KeyValueStore kv = new KeyValueStore(KeyValueStore.SYS_SETTING);
                    kv.putBoolean("need_login_to_im", false);
                    ImLoginManager.getInstance().logout();
                    EventBus.getDefault().post(new LogoutEvent("logout"));

                    LoginErrorHandler.goToLogin(this, "first");
                    finish();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering for events, because event handlers read bound views
        // such as stvBindweixin.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the attach call in initView and drops the manager's link to this activity.
        WxLoginManager.getInstance().release();
    }

    @BindView(R.id.stv_bindweixin)
    public SuperTextView stvBindweixin;

    @BindView(R.id.stv_bindqq)
    public SuperTextView stvBindqq;

    @BindView(R.id.stv_destoryuserid)
    public SuperTextView stvDestoryuserid;

    @BindView(R.id.stv_lockapp)
    public SuperTextView stvLockapp;

    @BindView(R.id.rl_account_manager)
    public RelativeLayout rlAccountManager;

    private WxLoginPresenter wxLoginPresenter = new WxLoginPresenter();

    /**
     * Stored as fields so the nested callbacks can read them; bindWxAccount's inner callback reads
     * the field's accessToken, not its parameter's.
     */
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;

    @BindView(R.id.devide01)
    public ImageView devide01;

    private String destroyUrl;

    /**
     * First step of the WeChat chain: it trades the login code for an open id and access token.
     */
    private void requestWxAccessToken(String code) {
        wxLoginPresenter.getAccessToken(code, new HttpCallback2<WxOpenInfo>() {

            @Override
            public void onSuccess(WxOpenInfo t) {
                wxOpenInfo = t;
                // A null token result ends the chain silently, with no toast.
                if (null != wxOpenInfo) {
                    bindWxAccount(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast("微信绑定失败");
            }
        });
    }

    /**
     * Second step: it fetches the WeChat profile, then asks the server to bind the account.
     */
    private void bindWxAccount(WxOpenInfo wxOpenInfo) {
        wxLoginPresenter.getUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new HttpCallback2<WxUserInfo>() {

            @Override
            public void onSuccess(WxUserInfo t) {
                wxUserInfo = t;

                // Sends the session token, type "wx", the access token, the profile's openid and
                // the profile's nickname.
                accountPresenter.bindAccount(UserSession.getInstance().getToken(), "wx",
                        SystemSettingAccountActivity.this.wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new HttpCallback2<String>() {

                            @Override
                            public void onSuccess(String t) {

                                // Shows the nickname in the final text color; the "not bound"
                                // label from initData is replaced only here.
                                stvBindweixin.setValueText(wxUserInfo.nickname);
                                stvBindweixin.setValueTextColor(getResources().getColor(R.color.TextColorFinal));
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showShortToast("绑定失败，请稍后在试");
                            }
                        });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast("微信绑定失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxLoginCodeEvent wxCodeEvent) {
        if (null != wxCodeEvent) {
            // the login code itself is a credential and is not written to the log
            Logger.debug("TESTWXLOGINCODE", "wxCodeEvent" + (wxCodeEvent.getCode() != null));
            Logger.debug("TESTWXLOGINCODE", "getCurrViewId" + WxLoginManager.getInstance().getCurrentViewId());
            Logger.debug("TESTWXLOGINCODE", "stvBindweixin" + stvBindweixin.getId());
            // Acts only when this screen's WeChat row is the manager's current view, so codes for
            // another login view are ignored.
            if (WxLoginManager.getInstance().getCurrentViewId() == stvBindweixin.getId()) {
                requestWxAccessToken(wxCodeEvent.getCode());
            }
        }
    }

    /**
     * The QQ callback does nothing on error or cancel; only a successful login leads to a bind.
     */
    public QqLoginCallback qqLoginCallback = new QqLoginCallback() {

        @Override
        public void onError() {

        }

        @Override
        public void onLogin(final String openId, final String accessToken, Tencent api) {

            // Fetches the QQ profile with the token from the login API; profile errors, warnings
            // and cancels are ignored.
            UserInfo info = new UserInfo(SystemSettingAccountActivity.this, api.getQQToken());
            info.getUserInfo(new IUiListener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(Object o) {

                    // A missing key or a result that isn't a JSONObject throws here. The catch
                    // prints it and shows a toast, so no bind is sent but the user is told.
                    JSONObject jsonObject = (JSONObject) o;
                    final QqUserInfo qqUserInfo = new QqUserInfo();
                    try {
                        qqUserInfo.ret = jsonObject.getInt("ret");
                        qqUserInfo.nickname = jsonObject.getString("nickname");
                        qqUserInfo.gender = jsonObject.getString("gender");
                        qqUserInfo.figureurl_qq_2 = jsonObject.getString("figureurl_qq_2");
                        qqUserInfo.city = jsonObject.getString("city");

                        // Binds with the openId and accessToken from the login and the nickname
                        // read from the profile.
                        accountPresenter.bindAccount(UserSession.getInstance().getToken(), "qq", accessToken, openId, qqUserInfo.nickname, new HttpCallback2<String>() {

                            @Override
                            public void onSuccess(String t) {

                                // Like the WeChat path, it updates the label only after the server
                                // confirms the bind.
                                stvBindqq.setValueText(qqUserInfo.nickname);
                                stvBindqq.setValueTextColor(getResources().getColor(R.color.TextColorFinal));
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showShortToast("绑定失败，请稍后在试");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("绑定失败，请稍后在试");
                    }
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onWarning(int i) {

                }
            });
        }

        @Override
        public void onCancel() {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent obj) {
        // Any exception during the reload is printed and swallowed, so a refresh never crashes the
        // screen.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
