/*
 * Runs the app's launch screen. It checks privacy consent and an account lock, registers or reuses
 * a device account, and then sends the user to sign-in, profile completion or home. initView reads
 * the stored consent flag. Without consent, it fetches the privacy text (cache first) and shows
 * it, and agreeing calls startLaunch, which leads to initAccount. Network results come back
 * through handler, whose switch drives parseUserInfo, routeAfterUserInfo, the retry logic and
 * handleRegisterError. EventBus is registered in onCreate and unregistered in onDestroy, so a
 * LockEvent can resume a launch that stopped at the lock dialog.
 */
package com.valvivia.mochat.app.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.home.ui.activity.DeblockingAccountDialog;
import com.valvivia.mochat.login.entity.NewUserInfo;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.personal.model.SysConfigure;
import com.valvivia.mochat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import androidx.annotation.RequiresApi;
import unnamed.ErrorInfo;
import unnamed.UserSession;
import unnamed.KeyValueStore;
import unnamed.TraceHelper;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.SysParamStartEvent;
import unnamed.ViewFactory;
import unnamed.SettingApi;
import unnamed.PushManager;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.PhoneMasker;
import unnamed.Router;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.SysParamSuccessEvent;
import unnamed.AnalyticsReporter;
import unnamed.NewUserEvent;
import unnamed.EventDispatcher;
import unnamed.AppConfig;
import unnamed.LoadingHelper;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LockEvent;
import unnamed.LoginErrorHandler;

/**
 *
 * @desc splash页
 *
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class SplashActivity2 extends MichatBaseActivity {


    private final static String TAG = SplashActivity2.class.getSimpleName();
    @BindView(R.id.activity_splash)
    public RelativeLayout activity_splash;
    public boolean rejectPermission;
    // Read from the SYS_SETTING store key "islock" in initView, only after privacy consent.
    public boolean locked = false;

    // Mirrors the "isagree_privacyalert" key in the "common" store. It is read once in initView.
    public boolean privacyAgreed;
    @BindView(R.id.ll_privacyalert)
    public LinearLayout llPrivacyalert;
    @BindView(R.id.tv_welcome)
    public TextView tv_welcome;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_browse)
    public TextView tv_browse;
    @BindView(R.id.rb_agree)
    public RoundButton rb_agree;
    // onRequestPermissionsResult matches this code and calls initAccount whatever the grant
    // results are.
    private final int REQUEST_PERMISSIONS = 189;

    // The four MSG_* values are the what codes that handler's switch dispatches on.
    private static final int MSG_USER_INFO=111;
    private static final int MSG_PRIVACY_CONFIG=110;
    private static final int MSG_ERROR=112;
    private static final int MSG_SYS_PARAM=113;
    // One counter serves both the privacy-text retries and the system-parameter retries. Each path
    // resets it to 0 when it succeeds or when it shows its reconnect dialog.
    public int retryCount;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    // Filled lazily by hasCachedSysParam from the cached JSON.
    public SysParamBean sysParam;
    public UserApiClient userAccountModel;
    public SettingApi configModel;

    // Returns true exactly when the SYS_PARAM string in the SP_SETTING store is non-empty. It
    // parses that JSON into sysParam only while the field is still null, so later cache updates do
    // not replace an already-loaded object.
    private boolean hasCachedSysParam() {
        TraceHelper.getInstance().trace("SplashActivity2--checkSystemHasCache");
        Logger.debug("REGISTERTEST","SP_SETTING= "+ AppContext.SP_SETTING);
        KeyValueStore store = new KeyValueStore(AppContext.SP_SETTING);
        String contentInfo = store.getStringWithDefault(AppConfig.SpKeys.SYS_PARAM, "");

        if(StringUtils.isEmpty(contentInfo)){
            return false;
        }
        if(null==sysParam&&!StringUtils.isEmpty(contentInfo)){
            sysParam=new Gson().fromJson(contentInfo, SysParamBean.class);
        }


        return true;
    }

    // The API clients are created in the constructor, so they exist before any lifecycle method
    // starts a request.
    public SplashActivity2() {
        userAccountModel=new UserApiClient();
        configModel=new SettingApi();
    }

    // Checks run in a fixed order: sex "0" goes to sign-in, then an incomplete profile goes to
    // completion, and only then does the flow continue to system parameters. LoadingHelper.dismiss
    // runs after every branch. Callers that pass null come from the stored-credentials and retry
    // paths, which have no fresh profile.
    private void routeAfterUserInfo(PersonalInfo userInfo) {
        if (TextUtils.equals(UserSession.getInstance().getSex(), "0")) {
            TraceHelper.getInstance().trace("SplashActivity2--无性别 跳转性别选择");
            LoginErrorHandler.toLogin(SplashActivity2.this);
            finish();
        } else if (TextUtils.equals(UserSession.getInstance().getCompletedUserInfo(),"0")) {
            TraceHelper.getInstance().trace("SplashActivity2--需要完善资料 跳转资料完善页面");
            // Stays null when no profile was passed. Otherwise it copies five fields so the
            // completion screen starts prefilled.
            NewUserInfo newUserInfo = null;
            if (null != userInfo) {
                newUserInfo = new NewUserInfo();
                newUserInfo.sex = userInfo.sex;
                newUserInfo.nickname = userInfo.nickname;
                newUserInfo.birthday = userInfo.birthday;
                newUserInfo.headpho = userInfo.headpho;
                newUserInfo.area = userInfo.area;
            }
            LoginErrorHandler.toCompleteInfo(SplashActivity2.this, newUserInfo);
            finish();
        } else {
            initSettingParam();
        }
        LoadingHelper.dismiss();
    }

    // Parses the HTML and turns each anchor into a clickable span. For example, an anchor around
    // 协议 yields the text 协议 with one ClickableSpan over those two characters.
    private CharSequence buildClickableHtml(Context context, String sourceText) {
        Spanned rawSpanned = Html.fromHtml(sourceText);
        SpannableStringBuilder clickableBuilder = new SpannableStringBuilder(rawSpanned);
        URLSpan[] urlSpans = clickableBuilder.getSpans(0, rawSpanned.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            applyClickableSpan(context, clickableBuilder, span);
        }

        return clickableBuilder;
    }

    private void launchFlow() {
        initAccount();
    }

    // Uses the privacy text cached under "privacy_content" when present and shows it at once.
    // Otherwise it requests it from the server. Every outcome of the request posts
    // MSG_PRIVACY_CONFIG, either with the text or with no obj, and the handler treats the empty
    // case as a failure to retry.
    private void fetchPrivacyAlertInfo() {
        TraceHelper.getInstance().trace("SplashActivity2--getPrivacyAlertInfo");
        KeyValueStore localStore = new KeyValueStore("common");
        String cachedPrivacy = localStore.getStringWithDefault("privacy_content", "");

        if (!TextUtils.isEmpty(cachedPrivacy)) {
            showPrivacyAlert(cachedPrivacy);
            return;
        }

        configModel.getSysConfigure(new HttpCallback2<SysConfigure>() {
            @Override
            public void onSuccess(SysConfigure obj) {
                TraceHelper.getInstance().trace("SplashActivity2--getPrivacyAlertInfo--onSuccess");
                if (null != obj && !TextUtils.isEmpty(obj.protocolPrivacyAlert)) {
                    // The text and the two optional URLs are cached only when the alert text is
                    // non-empty. A later launch can then skip the request.
                    new KeyValueStore("common").putString("privacy_content", obj.protocolPrivacyAlert);

                    if (!TextUtils.isEmpty(obj.protocol_url)) {
                        new KeyValueStore("common").putString("protocol_url", obj.protocol_url);
                    }

                    if (!TextUtils.isEmpty(obj.privacy_policy_url)) {
                        new KeyValueStore("common").putString("privacy_policy_url", obj.privacy_policy_url);
                    }

                    Message msg = handler.obtainMessage();
                    msg.what = MSG_PRIVACY_CONFIG;
                    msg.obj = obj.protocolPrivacyAlert;
                    handler.sendMessage(msg);
                } else {
                    // Empty messages carry a null obj, which TextUtils.isEmpty treats as empty, so
                    // the handler counts a retry.
                    handler.sendEmptyMessage(MSG_PRIVACY_CONFIG);
                }
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                handler.sendEmptyMessage(MSG_PRIVACY_CONFIG);
            }
        });
    }

    // Calls quickRegister with an empty PersonalInfo to create a device account. The message is
    // obtained before the request, and exactly one callback fills and sends it. A null result
    // becomes MSG_ERROR with arg1 -3, which handleRegisterError routes to its non -1 branch.
    private void fetchUserAccount() {
        TraceHelper.getInstance().trace("SplashActivity2--getUserAccount");
        final Message msg = handler.obtainMessage();
        userAccountModel.quickRegister(new PersonalInfo(), new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo obj) {
                TraceHelper.getInstance().trace("SplashActivity2--getUserAccount--onSuccess");
                if (obj != null) {
                    msg.what = MSG_USER_INFO;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } else {
                    msg.what = MSG_ERROR;
                    msg.arg1 = -3;
                    msg.obj = "参数错误";
                    handler.sendMessage(msg);
                }
                LoadingHelper.dismiss();
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                msg.what = MSG_ERROR;
                msg.arg1 = errorCode;
                msg.obj = errorDesc;
                handler.sendMessage(msg);
                LoadingHelper.dismiss();
            }
        });
    }

    // Fast path: a signed-in user with cached parameters goes home at once when isFirstSysParam
    // holds, and the parameters are refreshed in the background. Otherwise navigation waits for
    // MSG_SYS_PARAM.
    private void initSettingParam() {
        TraceHelper.getInstance().trace("SplashActivity2--initSettingParam");
        //APP已登录且有缓存系统参数，则先直接进首页，然后再拉取接口请求
        if (!StringUtils.isEmpty(UserSession.getInstance().getUserid()) && !StringUtils.isEmpty(UserSession.getInstance().getUsersig())&&UserSession.getInstance().isFirstSysParam()&&hasCachedSysParam()) {
            //进入首页
            navToHome();
            // false keeps loadSystemParam from posting MSG_SYS_PARAM, so the finished activity is
            // not routed a second time.
            loadSystemParam(false);
        } else {
            //拉取系统参数
            loadSystemParam(true);
        }

    }

    // A user who signed out (login mode "3") goes to sign-in. With no stored credentials, this is
    // marked as a first launch and the device is registered. With credentials, registration is
    // skipped and routing starts directly.
    private void initAccount() {

        // Every branch below, or the routing it triggers, dismisses this indicator.
        LoadingHelper.show(this, "加载中...");
        // Application services are started before any request is made.
        MiChatApplication.getInstance().initServices();
        if ("3".equals(UserSession.getInstance().getUserLoginMode())) {
            // Login mode "3": the user signed out (退出登录), and signs in again.
            LoadingHelper.dismiss();
            LoginErrorHandler.goToLogin(this, "first");
            finish();
        } else if (TextUtils.isEmpty(UserSession.getInstance().getUserid()) || TextUtils.isEmpty(UserSession.getInstance().getUsersig())) {
            // "isfrist" under FIRST_LAUNCH records whether this launch had to register an account:
            // true here and false in the branch below.
            new KeyValueStore(KeyValueStore.FIRST_LAUNCH).putBoolean("isfrist", true);
            fetchUserAccount();
        } else {
            new KeyValueStore(KeyValueStore.FIRST_LAUNCH).putBoolean("isfrist", false);
            routeAfterUserInfo(null);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // The window flags are set before super.beforeCreate. Android requires
        // requestWindowFeature to be called before content is added to the window.
        MiChatApplication.launchType = 1;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);

    }


    // Forces fontScale back to 1 so this screen ignores the system font size. For example, with a
    // system scale of 1.3, the configuration is replaced by setToDefaults, which also resets the
    // other configuration fields, and the resources are updated with it.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void initView() {

        // A splash brought back to the front of an existing task finishes at once instead of
        // relaunching the flow.
        if (handlePressHomeReturn()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        privacyAgreed = new KeyValueStore("common").getBooleanWithDefault("isagree_privacyalert", false);
        rejectPermission = new KeyValueStore("common").getBooleanWithDefault("isreject_permission", false);

        // With consent given, a stored lock shows DeblockingAccountDialog and waits. The launch
        // resumes only when a locked LockEvent arrives in onEventBus.
        if(privacyAgreed){
            locked = new KeyValueStore(KeyValueStore.SYS_SETTING).getBooleanWithDefault("islock", false);
            if(locked){
                new DeblockingAccountDialog().show(getSupportFragmentManager());
            }else{
                startLaunch();
            }

        }else{
            // The splash layout is made visible only on the consent path. The alert is shown once
            // the privacy text is available.
            activity_splash.setVisibility(View.VISIBLE);
            fetchPrivacyAlertInfo();
        }

    }



    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {

    }



    public void onCreate(Bundle savedInstanceState) {
        TraceHelper.getInstance().trace("SplashActivity2 onCreate start");
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy. LockEvent delivery depends on
        // both.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null!=handler){
            // Clears pending retries and results so no queued message routes or shows dialogs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);

    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LockEvent lockEvent) {
        // isDestroyed exists from API 17, hence the version guard. A finishing activity ignores
        // the event.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(isFinishing() || isDestroyed())
            {
                return;
            }
        }
        // On unlock, the stored lock flag and lock password are cleared before the launch
        // restarts, so the next cold start skips the dialog.
        if(null!=lockEvent&&lockEvent.isLocked()){
            new KeyValueStore(KeyValueStore.SYS_SETTING).putBoolean("islock",false);
            new KeyValueStore(KeyValueStore.SYS_SETTING).putString("lockpassword", "");
            launchFlow();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume for per-page analytics timing, keyed by the class's
        // simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                initAccount();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    // which 1 checks that a specific package is installed. If it is, the url from the parsed
    // ErrorInfo is opened; if not, a toast is shown. which 1 and which 2 both finish the activity,
    // and other values do nothing.
    private void onAuthErrorDialogResult(ErrorInfo errorInfo, int which, Object extraData) {
        if (which == 1) {
            if (AppUtils.isAppInstalled(SplashActivity2.this, "com.tencent.mobileqq")) {
                if (null != errorInfo && !StringUtils.isEmpty(errorInfo.url)) {
                    Router.openUrl(errorInfo.url, SplashActivity2.this);
                }
            } else {
                showShortToast("本机未安装QQ应用");
            }
            finish();
        } else if (which == 2) {
            finish();
        }
    }

    // which 1 repeats registration, which 2 closes the screen.
    private void onRetryDialogResult(int which, Object data) {
        if (which == 1) {
            fetchUserAccount();
        } else if (which == 2) {
            finish();
        }
    }

    // type selects the flow to restart. "sysparam" re-enters routing, which reloads system
    // parameters, and "sysconfigure" fetches the privacy text again. retryCount was already reset,
    // so the flow gets another three attempts.
    private void onEmptyCacheDialogResult(String type, int which, Object data) {
        if (which == 1) {
            if ("sysparam".equals(type)) {
                routeAfterUserInfo(null);
            } else if ("sysconfigure".equals(type)) {
                fetchPrivacyAlertInfo();
            }

        } else if (which == 2) {
            finish();
        }
    }

    // Copies a registration result into UserSession only when both userid and usersig are present.
    // A null result is turned into MSG_ERROR with arg1 2 for handleRegisterError.
    private void parseUserInfo(PersonalInfo userInfo) {
        TraceHelper.getInstance().trace("paseUserInfo start");
        if (null != userInfo) {
            if (!StringUtils.isEmpty(userInfo.userid) && !StringUtils.isEmpty(userInfo.usersig)) {
                // The push client is bound to the new userid before the session fields are
                // written.
                PushManager.getInstance().bindUser(this, userInfo.userid);
                UserSession.getInstance().setUserid(userInfo.userid);
                UserSession.getInstance().setAccount(userInfo.account);
                UserSession.getInstance().setSex(userInfo.sex);
                UserSession.getInstance().setUsersig(userInfo.usersig);
                UserSession.getInstance().setUsernum(userInfo.usernum);
                UserSession.getInstance().setHeadpho(userInfo.headpho);
                UserSession.getInstance().setNickname(userInfo.nickname);
                UserSession.getInstance().setBirthday(userInfo.birthday);
                UserSession.getInstance().setArea(userInfo.area);
                UserSession.getInstance().setExtra(userInfo.extra);
                AnalyticsReporter.getInstance().setUser("", userInfo.usernum);
                if (!StringUtils.isEmpty(userInfo.phone)) {
                    //手机号需解密后保存
                    String phone = PhoneMasker.decrypt(userInfo.phone, MiChatApplication.cipherKey, AppConstants.cipherIv);
                    UserSession.getInstance().setPhone(phone);
                }
                // Status becomes "1" only for exactly "1". Any other value, including empty, is
                // stored as "2".
                if (!StringUtils.isEmpty(userInfo.status) && "1".equals(userInfo.status)) {
                    UserSession.getInstance().setStatus("1");
                } else {
                    UserSession.getInstance().setStatus("2");
                }
                Logger.log(TAG, "data.is_new_user=" + userInfo.is_new_user);
                if (userInfo.is_new_user == 1) {
                    EventDispatcher.getInstance().post(new NewUserEvent());
                }
                // The profile is passed on so that a completion screen can be prefilled from it.
                routeAfterUserInfo(userInfo);
            }
        } else {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            msg.arg1 = 2;
            msg.obj = "";
            handler.sendMessage(msg);
        }
    }

    // Replaces the URLSpan with a ClickableSpan over the same range, so a click opens the URL
    // through Router. updateDrawState sets only the colour #224CFF and never calls super, so the
    // link is not underlined.
    private void applyClickableSpan(final Context context, SpannableStringBuilder builder, final URLSpan span) {
        // The range is read before removeSpan, because after removal the builder no longer reports
        // a start or end for the span.
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.openUrl(span.getURL(), context);
                Logger.info("URL-click:" + span.getURL());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#224CFF"));
            }
        };
        builder.removeSpan(span);
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Code -1 means the message is JSON describing the error, which is parsed into ErrorInfo and
    // shown with a contact option. Other codes continue routing when credentials are already
    // stored. Without credentials, a retry dialog appears. For example, -3 from a null
    // registration on a fresh install leads to the retry dialog.
    private void handleRegisterError(int code, String message) {
        if (code == -1) {
            JsonParser parser = new JsonParser();
            JsonElement elem = parser.parse(message);
            final ErrorInfo errorInfo = new Gson().fromJson(elem, ErrorInfo.class);
            AppToolsHelper.getInstance().showConfirmDialog(
                    SplashActivity2.this,
                    "温馨提示",
                    "" + errorInfo.message,
                    "取消",
                    "联系客服",
                    (which, data) -> onAuthErrorDialogResult(errorInfo, which, data));

        } else {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserid()) && !TextUtils
                    .isEmpty(UserSession.getInstance().getUsersig())) {
                routeAfterUserInfo(null);
            } else {
                AppToolsHelper.getInstance().showConfirmDialog(
                        SplashActivity2.this,
                        "温馨提示",
                        "应用注册失败，请再次尝试",
                        "取消",
                        "重新连接",
                        (which, data) -> onRetryDialogResult(which, data));
            }
        }

    }


    // type is passed through to onEmptyCacheDialogResult, which uses it to pick the flow to
    // restart.
    private void showCacheEmptyDialog(String type) {

        TraceHelper.getInstance().trace("SplashActivity2--showEnptyCacheDialog--"+type);
        AppToolsHelper.getInstance().showConfirmDialog(SplashActivity2.this,
                "温馨提示", "应用连接失败，请检查您的网络设置或切换网络后再尝试", "取消", "重新连接", (which, data) -> onEmptyCacheDialogResult(type, which, data));
    }

    private void startLaunch() {
        launchFlow();
    }

    // Built on the thread that constructs the activity, which is the main thread. Results posted
    // from request callbacks are therefore handled there.
    public Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRIVACY_CONFIG: {
                    String message = (String) msg.obj;
                    if (TextUtils.isEmpty(message)) {
                        // Worked case: the first empty result makes the count 1 and refetches, and
                        // the second makes it 2 and refetches. The third reaches 3, resets to 0
                        // and shows the reconnect dialog, so three empty results in a row end in
                        // the dialog.
                        retryCount++;
                        if(retryCount>=3){
                            retryCount=0;
                            showCacheEmptyDialog("sysconfigure");
                        }else{
                            fetchPrivacyAlertInfo();
                        }

                    } else {
                        retryCount=0;
                        showPrivacyAlert(message);
                    }
                }
                break;
                case MSG_USER_INFO: {
                    PersonalInfo userInfo = (PersonalInfo) msg.obj;
                    parseUserInfo(userInfo);
                }
                break;
                case MSG_SYS_PARAM: {
                    // Success is judged by the stored SYS_PARAM string, not by the response, so an
                    // earlier cached copy also lets the user into home.
                    if (hasCachedSysParam()) {
                        navToHome();
                    } else {
                        retryCount++;
                        if(retryCount>=3){
                            retryCount=0;
                            showCacheEmptyDialog("sysparam");
                        }else{
                            // Retrying through routeAfterUserInfo rechecks the sex and profile
                            // state before loadSystemParam runs again.
                            routeAfterUserInfo(null);
                        }
                    }
                }
                break;
                case MSG_ERROR:
                    handleRegisterError(msg.arg1, (String) msg.obj);
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which is not overridden
            // here.
            return false;
        }
    });

    // makeView stores the ImageView it creates, and bindView writes to that stored view, so
    // makeView must run first. A resource id of 0 leaves the view unchanged.
    public class ImageSwitcherFactory implements ViewFactory<Integer> {
        private ImageView imageView;

        @Override
        public View makeView(Context context) {

            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int functionStatus, Integer item) {
            if (item != 0) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(item);
            }
        }
    }

    // Fills and reveals the privacy panel. Links open through Router, and long presses are
    // consumed. Declining finishes the activity. Agreeing stores the consent flag and the time in
    // milliseconds, then starts the launch, so initView skips this panel next time.
    private void showPrivacyAlert(String priData) {
        llPrivacyalert.setVisibility(View.VISIBLE);
        String welcome ="欢迎使用"+ this.getResources().getString(R.string.app_name) ;
        tv_welcome.setText(welcome);
        tv_welcome.getPaint().setFakeBoldText(true);
        tv_content.setText(buildClickableHtml(this,priData));
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tv_browse.setText("不同意退出");
        tv_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //同意
        rb_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TraceHelper.getInstance().trace("SplashActivity2--PrivacyAlertInfo--rb_agree");
                new KeyValueStore("common").putBoolean("isagree_privacyalert", true);
                MiChatApplication.privacyAgreeTime=String.valueOf(System.currentTimeMillis());
                startLaunch();

            }
        });

    }


    // Posts SysParamStartEvent, then requests the parameters. A result with a config posts
    // SysParamSuccessEvent and flushes the dispatcher, and a failure only flushes it. isappcheck
    // is copied only when it equals "1", so a later "0" never clears it. flag alone decides
    // whether MSG_SYS_PARAM is sent.
    public void loadSystemParam(boolean flag){
        TraceHelper.getInstance().trace("SplashActivity2--getSystemParam");
        // Obtained before the request so both callbacks send the same prepared message.
        final Message msg = handler.obtainMessage();
        msg.what = MSG_SYS_PARAM;
        EventDispatcher instance = EventDispatcher.getInstance();
        instance.post(new SysParamStartEvent());
        configModel.getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean obj) {
                TraceHelper.getInstance().trace("SplashActivity2--getSystemParam--onSuccess");
                if (null != obj) {
                    if(!(null==obj.config)){
                        if("1".equals(obj.config.isappcheck)){
                            MiChatApplication.appCheckFlag=obj.config.isappcheck;
                        }
                        instance.post(new SysParamSuccessEvent(obj)).flush();
                    }
                }
                if (flag)
                    handler.sendMessage(msg);
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                instance.flush();
                if (flag)
                    handler.sendMessage(msg);
            }
        });
    }
    // Starts loginByDevice with empty callbacks and does not wait for it. Home is opened and the
    // splash finishes immediately, whatever the outcome of that call.
    public void navToHome() {
        TraceHelper.getInstance().trace("navToHome start");
        // The signed-in user's own profile, which a call names its sender by.
        userAccountModel.loginByDevice(new PersonalInfo(), new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo obj) {
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
            }
        });
        LoginErrorHandler.toHome(SplashActivity2.this, "first");
        finish();
    }

    // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when the launch only raised an existing task. In that
    // case the splash finishes and returns true so initView stops.
    public boolean handlePressHomeReturn() {
        int flags=getIntent().getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("callvideo", "splash--pressHomeNoExittaskId" + getTaskId());
            finish();
            return true;
        }
        return false;
    }


}
