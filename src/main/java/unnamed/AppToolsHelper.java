/*
 * Gathers app-wide helpers behind one lazily created singleton, and much of it keeps shared state
 * in that instance's fields. Third-party login runs in a chain: startLogin builds the click
 * listeners, then the QQ callback or bindWx captures the tokens and hands them to loginWithOpenId.
 * loginWithOpenId either completes the session or offers existing accounts, and may then call
 * fetchThirdPartyUserInfo to prefill a new profile. The update flow works through shared fields:
 * showForceUpdateDialog binds its progress views to them, and downloadApkFile posts progress
 * messages that downloadHandler applies to those views on the main thread. Chat bubble, mask and
 * background URLs are cached in fields and reloaded while empty, and the reset methods clear them.
 * Live labels are stored as delimited strings in the key-value store and parsed back by the
 * matching getters.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.mmliao.R;
import com.valvivia.mochat.ad_notice.widets.NewAdLayout;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.common.activity.CommonHintDialog;
import com.valvivia.mochat.common.activity.CommonTwoButtonWithImageDialog;
import com.valvivia.mochat.common.entity.CommonTwoButtonWithImgBean;
import com.valvivia.mochat.home.entity.RandSendUserBean;
import com.valvivia.mochat.home.entity.SearchLabelBean;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.home.ui.activity.BlinddateLiveVideoActivity;
import com.valvivia.mochat.home.ui.activity.BlinddateShortVideoActivity;
import com.valvivia.mochat.home.ui.activity.BlinddateVideoChatActivity;
import com.valvivia.mochat.home.ui.activity.BlinddateVideoChatActivity2;
import com.valvivia.mochat.home.ui.activity.SeparateLiveActivity;
import com.valvivia.mochat.home.ui.fragment.NewNotivityPermissionDialog;
import com.valvivia.mochat.login.entity.NewUserInfo;
import com.valvivia.mochat.login.entity.QqUserInfo;
import com.valvivia.mochat.login.entity.WxOpenInfo;
import com.valvivia.mochat.login.entity.WxUserInfo;
import com.valvivia.mochat.login.event.VerifyPhonenumberEvent;
import com.valvivia.mochat.personal.entity.FindAccountInfoBean;
import com.valvivia.mochat.personal.entity.FindAccountListBean;
import com.valvivia.mochat.personal.entity.Upgrade;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.personal.model.SysParamBean;
import com.valvivia.mochat.utils.FileUtil;
import com.valvivia.mochat.zego.bean.LiveLabelBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Nearly every instance method reads or writes fields of the one object returned by getInstance().
 * Callers therefore have to use getInstance() to share the cached bubble URLs, tokens and dialog
 * views. A separately constructed instance starts with its own empty caches.
 */
public class AppToolsHelper {

    public static final int SPECIAL_NUMBER = 10086;

    /**
     * volatile pairs with the double-checked locking in getInstance(), so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile AppToolsHelper instance;
    public long startTime = 0;
    /**
     * Cleared by message 1 on downloadHandler. showForceUpdateDialog reads it to decide whether to
     * open with the progress area instead of the install button.
     */
    boolean isDownloading = false;
    public QqLoginCallback qqLoginListener;
    /**
     * Set by showForceUpdateDialog when a previously downloaded file of the expected size is
     * found. A non-null value makes the dialog offer installation directly.
     */
    public File apkFile;
    /**
     * progressBar, progressText, progressLayout and installButton are rebound each time
     * showForceUpdateDialog runs, so downloadHandler always updates the most recently shown update
     * dialog.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public FrameLayout progressLayout;
    public RoundButton installButton;
    /**
     * Bound to the main looper, so messages posted from the download loop are handled on the UI
     * thread. what 0 carries a percent in arg1, what 1 swaps the progress area for the install
     * button, and what 2 posts the current call time as an event. Messages 0 and 1 dereference the
     * view fields, so they require showForceUpdateDialog to have run first.
     */
    public Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // arg1 is the percent computed in downloadApkFile; for 512000 of 2048000 bytes
                    // the bar shows 25 and the label reads 正在下载25%.
                    progressBar.setProgress(msg.arg1);
                    progressText.setText("正在下载" + msg.arg1 + "%");
                    break;
                case 1:
                    // Clearing the flag here lets a later showForceUpdateDialog open in the
                    // install state rather than the progress state.
                    isDownloading = false;
                    installButton.setText("点击安装");
                    progressLayout.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Reached 5 seconds after getUserCallTime stores a changed value. The event
                    // carries whatever MiChatApplication.callTime holds when the message is
                    // handled, not when it was scheduled.
                    EventBus.getDefault().post(new CallTimeEvent(MiChatApplication.callTime));
                    break;
            }
        }

    };
    public CommonHintDialog hintDialog; //通用的弹窗
    public QqLoginHelper loginHelper; //qq的内容
    /**
     * Holds the view last clicked through loginClickListener before the WX login starts.
     */
    public View clickedView;
    public View.OnClickListener wxLoginClickListener;
    public View.OnClickListener loginClickListener;
    /**
     * loginWithOpenId resets this to false after both success and failure of the server login.
     */
    public boolean isLoggingIn = false;
    /**
     * The four bubble values are caches: an empty string means not loaded yet, and setChatBubble
     * fills them from settings or friend info. The right-side values belong to the current user
     * and the left-side values to the other party.
     */
    private String leftBubbleTextColor;//接收的气泡 文字颜色
    private String rightBubbleTextColor; //发送的气泡 文字颜色
    private String rightBubbleUrl = "";
    private String leftBubbleUrl = "";
    /**
     * The svga URLs are filled alongside the static bubble URLs. On the receiving side only the
     * left svga URL is preloaded; display uses the non-svga URL fields.
     */
    private String rightBubbleSvgaUrl = "";
    private String leftBubbleSvgaUrl = "";
    /**
     * Zero means not yet computed. setChatBubble fills these once in pixels from the first context
     * it gets, and they are reused for every later bubble.
     */
    private int bubblePadding = 0;
    private int bubbleSmallPadding = 0;
    private int bubbleMinHeight = 0;
    private float screenDensity = 0;
    /**
     * Captured by bindWx and by the QQ login callback. fetchThirdPartyUserInfo reads them to look
     * up the profile for the matching login type.
     */
    private WxOpenInfo wxOpenInfo;
    private QQToken qqToken;
    private QqUserInfo qqUserInfo = new QqUserInfo();
    private WxLoginPresenter wxLoginApi = new WxLoginPresenter();
    /**
     * The status flag is ignored. A toast appears only when the code is WX or QQ and the matching
     * client package is not installed; any other code does nothing.
     */
    public InstallChecker appInstallChecker = (boolean status, String code) -> {
        if (code.equals("WX")) {
            if (!AppUtils.isAppInstalled(MiChatApplication.getAppContext(), "com.tencent.mm")) {
                ToastUtils.show("本机未安装微信应用");
            }
        } else if (code.equals("QQ")) {
            if (!AppUtils.isAppInstalled(MiChatApplication.getAppContext(), "com.tencent.mobileqq")) {
                ToastUtils.show("本机未安装QQ应用");
            }
        }
    };
    private String themeColorHex; //主要色值 字符 如：#f96602
    /**
     * maskUrl and backgroundUrl are filled lazily from the stored personal info, and
     * resetRightBubbleParams sets them back to null. otherMaskUrl caches the other party's mask
     * for loadMaskImage.
     */
    private String maskUrl;
    private String otherMaskUrl;
    private String backgroundUrl;

    public String wxAccessToken;
    public String qqAccessToken;
    public String wxOpenId;
    public String qqOpenId;

    /**
     * Keeps the last dialog built by showPermissionRequestDialog so dismissPermissionDialog can
     * close it later.
     */
    private PermissionRequestDialog permissionDialog = null;
    /**
     * A weak reference lets the singleton compare against the last login activity without keeping
     * that activity alive after it is destroyed.
     */
    private WeakReference<Activity> loginActivityRef;
    /**
     * Created once and shared by every view passed to attachSvgaRestart. It holds no view of its
     * own and acts on whatever view the callback receives.
     */
    private View.OnAttachStateChangeListener svgaRestartListener;

    /**
     * Opens the system app-details page for the download provider package. It only launches when
     * some activity can handle the intent, so on devices without that page nothing happens.
     */
    void openAppDetailSettings(Activity activity) {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        if (canResolveIntent(intent, activity)) {
            activity.startActivity(intent);
        }
    }


    /**
     * Returns null if building the indicator throws, so callers must handle a missing indicator.
     * The Y offset is 3dp converted to pixels, and the line color is the transparent0 resource.
     */
    public static LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = null;
        try {
            indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            indicator.setYOffset(DensityUtil.dp2px(context, 3.0f));
            indicator.setColors(context.getResources().getColor(R.color.transparent0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indicator;
    }

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static AppToolsHelper getInstance() {
        if (instance == null) {
            synchronized (AppToolsHelper.class) {
                if (instance == null) {
                    instance = new AppToolsHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Requests the QQ profile with the captured token. Each of the four listener callbacks ends in
     * showNewUserInfoDialog, with empty values whenever the lookup fails, is cancelled or warns,
     * so the user still reaches the profile form.
     */
    private void fetchQqUserInfo(Activity activity, QQToken qqToken) {
        // 使用获取到的 QQToken 通过 UserInfo 获取用户信息
        UserInfo userInfo = new UserInfo(activity, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    // If the response is not a JSONObject, the cast throws and the catch block
                    // below shows the empty form.
                    JSONObject obj = (JSONObject) response;
                    qqUserInfo.ret = obj.optInt("ret");
                    qqUserInfo.nickname = obj.optString("nickname");
                    qqUserInfo.gender = obj.optString("gender");
                    qqUserInfo.figureurl_qq_2 = obj.optString("figureurl_qq_2");
                    qqUserInfo.city = obj.optString("city");
                    String sex = "";
                    // Maps the QQ gender text to the app's codes: 男 becomes 1, 女 becomes 2, and
                    // anything else leaves the field empty.
                    if (TextUtils.equals(qqUserInfo.gender, "男")) {
                        sex = "1";
                    } else if (TextUtils.equals(qqUserInfo.gender, "女")) {
                        sex = "2";
                    }
                    showNewUserInfoDialog(activity, qqUserInfo.figureurl_qq_2, sex, qqUserInfo.nickname, qqUserInfo.city);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 解析失败时使用空资料
                    showNewUserInfoDialog(activity, "", "", "", "");
                }
            }

            @Override
            public void onError(UiError uiError) {
                showNewUserInfoDialog(activity, "", "", "", "");
            }

            @Override
            public void onCancel() {
                showNewUserInfoDialog(activity, "", "", "", "");
            }

            @Override
            public void onWarning(int code) {
                showNewUserInfoDialog(activity, "", "", "", "");
            }
        });
    }


    /**
     * Asks the WX API for the profile using the openid and access token saved by bindWx. A null
     * body or a failure falls back to the empty form.
     */
    private void fetchWxUserInfo(Activity activity, WxOpenInfo info) {
        wxLoginApi.getUserInfo(info.openid, info.accessToken, new HttpCallback2<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo userInfo) {
                if (userInfo != null) {
                    // 用户的性别，值为1时是男性，值为2时是女性，其他为未知
                    String sex = "";
                    // The WX sex field uses 1 and 2 as the app does, so those values pass through
                    // as strings and any other value becomes empty.
                    if (userInfo.sex == 1) {
                        sex = "1";
                    } else if (userInfo.sex == 2) {
                        sex = "2";
                    }
                    showNewUserInfoDialog(activity, userInfo.headimgurl, sex, userInfo.nickname, userInfo.city);
                } else {
                    showNewUserInfoDialog(activity, "", "", "", "");
                }
            }

            @Override
            public void onFail(int errno, String error) {
                showNewUserInfoDialog(activity, "", "", "", "");
            }
        });
    }


    /**
     * Sends the openid and access token to the server for the given type (QQ or WX). On success it
     * completes the session. On failure it branches on errno: -6 and -7 carry encrypted account
     * data in errmsg, -1 means no network, and any other code shows the message text.
     */
    private void loginWithOpenId(Activity activity, String type, String openId, String accessToken) {
        new UserApiClient().loginWithToken(type, openId, accessToken, new HttpCallback2<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent event) {
                AnalyticsReporter.getInstance().reportUserContentEvent("loginstatus-success",
                        "", "onekeylogin_qqandwx_success");
                UserSession.getInstance().setLoginMode(event.getLoginmode());
                EventBus.getDefault().post(new LogoutEvent("login"));
                // An is_setinfo of 1 makes the app collect the third-party profile and show the
                // new-user dialog after login.
                if (event.getIs_setinfo().equals("1")) {
                    AppToolsHelper.this.fetchThirdPartyUserInfo(activity, type);
                }
                // The login popup is closed only on success, so on failure it stays open for
                // another attempt.
                LoginPopupManager.getInstance().dismiss();
                isLoggingIn = false;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Logger.error("错误码=" + errno + "--错误信息=" + errmsg);
                if (errno == -1) {
                    ToastUtils.show("网络连接失败，请稍后重试");
                } else if (errno == -6) { // 获取已经注册过的账号信息
                    try {
                        JSONObject json = new JSONObject(errmsg);
                        if (json.has("user_list")) {
                            String user_list = json.getString("user_list");
                            // Decryption uses the application's runtime key together with the
                            // constant key; the decrypted text is expected to be JSON for
                            // FindAccountInfoBean.
                            String result = PhoneMasker.decrypt(user_list, MiChatApplication.cryptKey, AppConstants.KEY);
                            FindAccountInfoBean accountInfoBean = new FindAccountInfoBean();
                            Gson gson = new Gson();
                            accountInfoBean = gson.fromJson(result, FindAccountInfoBean.class);
                            if (accountInfoBean != null) {
                                AccountSwitcher.getInstance().switchAccount(activity, accountInfoBean.getNickname(), accountInfoBean.getHeadpho(),
                                        accountInfoBean.getUserid(), accountInfoBean.getUsersig(), accountInfoBean.getPassword(),
                                        accountInfoBean.getAge(), accountInfoBean.getSex(), accountInfoBean.getUsername());
                            } else {
                                ToastUtils.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                    }
                } else if (errno == -7) { // 弹出一个列表框,选择其中一个账号登录
                    try {
                        JSONObject json = new JSONObject(errmsg);
                        String tips = "";
                        if (json.has("tips")) {
                            tips = json.optString("tips");
                        }
                        if (json.has("userlists")) {
                            String user_list = json.optString("userlists");
                            String result = PhoneMasker.decrypt(user_list, MiChatApplication.cryptKey, AppConstants.KEY);
                            List<FindAccountListBean> accountListBeans = new ArrayList<>();
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<FindAccountListBean>>() {
                            }.getType();
                            accountListBeans = gson.fromJson(result, type);
                            if (accountListBeans != null && accountListBeans.size() > 0) {
                                AppToolsHelper.getInstance().showAccountListDialog(activity, tips, accountListBeans);
                            } else {
                                ToastUtils.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(errmsg)) {
                        ToastUtils.show(errmsg);
                    }
                }
                // Cleared on every failure branch, including the ones that only log or swallow a
                // JSON error.
                isLoggingIn = false;
            }
        });
    }

    /**
     * Streams the URL into downloadPath plus fileName plus .apk and returns that file. Progress
     * goes to downloadHandler as what=0 messages only; this method never sends what=1. Any network
     * or IO error propagates to the caller, and so does the missing-storage IOException.
     */
    File downloadApkFile(String apkURL, String fileName) throws Exception {
        // 判断SD卡是否存在，如果不存在 提示用户
        String status = android.os.Environment.getExternalStorageState();
        // External storage must be mounted before anything is opened; otherwise the method fails
        // immediately with an IOException and leaves no partial file.
        if (!status.equals(android.os.Environment.MEDIA_MOUNTED)) {
            throw new IOException("未发现有SD卡");
        }
        URL url = new URL(apkURL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect timeout is set here (5 seconds). Reads use whatever default the
        // connection has.
        conn.setConnectTimeout(5 * 1000);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = conn.getInputStream();
            // Reusing the same fileName overwrites the previous file, because FileOutputStream
            // truncates the existing file.
            String filePath = FileUtil.downloadPath + fileName + ".apk";
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            // getContentLength returns -1 when the server sends no length. In that case the loop
            // below writes the file but posts no progress.
            int contentLength = conn.getContentLength();
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;

                if (contentLength > 0) {
                    // total is a long, so total * 100 cannot overflow for large files. Example:
                    // 700000 bytes of 1400000 gives 50. A message is posted for every 1024-byte
                    // chunk, even when the percent has not changed.
                    int progress = (int) (total * 100 / contentLength);
                    Message msg = downloadHandler.obtainMessage();
                    msg.arg1 = progress;
                    msg.what = 0;
                    downloadHandler.sendMessage(msg);
                }
            }

            // The explicit closes flush and release the streams before the file is returned. The
            // finally block repeats the cleanup for the path where a read or write throws.
            fos.close();
            bis.close();
            is.close();
            return file;
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            conn.disconnect();
        }

    }

    /**
     * A null argument is ignored. An IOException from close is printed and not rethrown, so
     * cleanup never replaces the original exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The profile lookups finish asynchronously, so the activity may be finishing or destroyed by
     * then. In that case no dialog is shown. The fifth NewUserInfo value is always passed empty
     * from here.
     */
    private void showNewUserInfoDialog(Activity activity, String headpho, String sex, String nickname, String city) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        LoginErrorHandler.showUserInfoDialog(activity, new NewUserInfo(headpho, sex, nickname, city, ""));
    }

    // 检查下载管理器是否启用
    boolean isDownloadEnabled(Activity activity) {
        // Asks the package manager for the download provider's enabled setting. If the lookup
        // throws, for example because the package does not exist, it reports false.
        int state;
        String downloadPackageName = "com.android.providers.downloads";

        try {
            state = activity.getPackageManager().getApplicationEnabledSetting(downloadPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Any of the three disabled states counts as off. The default and enabled states, and any
        // other value, count as on.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses MATCH_DEFAULT_ONLY, matching what startActivity would resolve for an implicit intent.
     * An empty result means launching would throw.
     */
    private boolean canResolveIntent(Intent intent, Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Launches the system installer for the file. It does nothing when the file is null, empty,
     * missing or not a regular file, and it logs instead of throwing when the launch fails.
     */
    void installApkFile(File apkFile, Activity activity) {
        Log.e("TAG", "install() 安装");
        if (apkFile == null)
            return;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // length() is checked first, but it returns 0 for a missing file anyway, so this
            // condition alone already rejects missing files.
            if (apkFile.length() > 0 && apkFile.exists() && apkFile.isFile()) {
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + apkFile.getPath()), "application/vnd.android.package-archive");
                } else {
                    // The authority string must match the provider declared in the app manifest;
                    // otherwise getUriForFile throws and the catch below logs it.
                    uri = FileProvider.getUriForFile(activity, "com.mm.mmliao.provider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }

    }

    /**
     * 检查是否匹配
     *
     * @param current 当前的标签
     * @param last    上一次标签
     */
    public static boolean isSameLabelList(List<SearchLabelBean> current, List<SearchLabelBean> last) {
        // Two empty lists count as equal. Otherwise the lists must have the same length and, at
        // each index, equal value and name. Order matters, so [A, B] and [B, A] are not the same.
        if (current.size() == 0 && last.size() == 0) {
            return true;
        } else if (current.size() != last.size()) {
            return false;
        } else {
            // Values are compared before names at each position; the first mismatch ends the scan
            // with false.
            for (int i = 0; i < current.size(); i++) {
                if (!current.get(i).getValue().equals(last.get(i).getValue())) {
                    return false;
                }
                if (!current.get(i).getName().equals(last.get(i).getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range, so a tap goes through
     * Router.openUrl and not the default URL handling.
     */
    public static void bindUrlSpan(Context context, SpannableStringBuilder spannableStringBuilder, URLSpan span) {
        // The range is read before removeSpan. Once the span is removed, getSpanStart and
        // getSpanEnd would return -1.
        int start = spannableStringBuilder.getSpanStart(span);
        int end = spannableStringBuilder.getSpanEnd(span);
        //设置ClickableSpan
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.openUrl(span.getURL(), context);
            }
        };
        // Removing the original span first leaves only one clickable span on the range, so a tap
        // fires a single handler.
        spannableStringBuilder.removeSpan(span);
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same rebinding as bindUrlSpan, plus a text color over the link range. The color is applied
     * only when it is non-empty and starts with #, so #FF0000 colors the link while red is
     * skipped. A malformed hex value is caught and the link keeps its default color.
     */
    public static void bindUrlSpanWithColor(Context context, SpannableStringBuilder spannableStringBuilder, URLSpan span, String color) {
        int start = spannableStringBuilder.getSpanStart(span);
        int end = spannableStringBuilder.getSpanEnd(span);
        //设置ClickableSpan
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.openUrl(span.getURL(), context);
            }
        };
        spannableStringBuilder.removeSpan(span);
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        try {
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.parseColor(color));
                spannableStringBuilder.setSpan(spanColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity. Returns null when the chain
     * ends without one, as with an application context.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Each level unwraps one base context, so wrappers nested several deep around an Activity
        // still resolve to it.
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    //友盟 推广渠道号
    public static String getChannel(String devName) {
        // An empty devName falls back to the app's package name. The result is the UMENG_CHANNEL
        // manifest value with devName_ removed. Errors and a missing value both give an empty
        // string.
        if (TextUtils.isEmpty(devName)) {
            devName = MiChatApplication.getAppContext().getPackageName();
        }
        String channelName = "";
        if (!TextUtils.isEmpty(devName)) {
            try {
                String channel = AppUtils.getMetaData(MiChatApplication.getAppContext(), "UMENG_CHANNEL");
                if (!TextUtils.isEmpty(channel)) {
                    // replace removes every occurrence of the prefix, not only a leading one. With
                    // devName app and channel app_store1, the result is store1.
                    channelName = channel.replace(devName + "_", "");
                }
            } catch (Exception e) {
            }
        }
        return channelName;
    }


    /**
     * Parses the HTML and rebinds every link to open through Router.openUrl. The result is the
     * builder, so the caller can still add spans to it.
     */
    public static CharSequence htmlToSpannable(Context context, String source) {
        Spanned fromClickUrlToHtmlString = Html.fromHtml(source);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromClickUrlToHtmlString);
        // getSpans returns an array snapshot, so rebinding spans while iterating does not disturb
        // the loop.
        URLSpan[] spans = spannableStringBuilder.getSpans(0, fromClickUrlToHtmlString.length(), URLSpan.class);
        for (URLSpan span : spans) {
            bindUrlSpan(context, spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }


    /**
     * Same as htmlToSpannable, but each link also gets the given color under
     * bindUrlSpanWithColor's rule that the color must start with #.
     */
    public static CharSequence htmlToSpannableWithColor(Context context, String source, String color) {
        Spanned fromClickUrlToHtmlString = Html.fromHtml(source);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromClickUrlToHtmlString);
        URLSpan[] spans = spannableStringBuilder.getSpans(0, fromClickUrlToHtmlString.length(), URLSpan.class);
        for (URLSpan span : spans) {
            bindUrlSpanWithColor(context, spannableStringBuilder, span, color);
        }
        return spannableStringBuilder;
    }

    /**
     * 获取主题色值
     *
     * @return 返回 16 进制格式的字符串
     */
    public String getThemeColor() {
        // Builds the hex string once from colorPrimary and caches it in themeColorHex; later calls
        // return the cached value. Alpha is dropped and the digits come out lower case, so
        // 0xFFF96602 becomes #f96602.
        try {
            if (TextUtils.isEmpty(themeColorHex)) {
                StringBuffer sb = new StringBuffer();
                int colorPrimary = MiChatApplication.getAppContext().getResources().getColor(R.color.colorPrimary);
                String r = Integer.toHexString(Color.red(colorPrimary));
                String g = Integer.toHexString(Color.green(colorPrimary));
                String b = Integer.toHexString(Color.blue(colorPrimary));
                // toHexString gives a single digit below 16, so each component is padded. A red of
                // 0x0A turns a into 0a and keeps the string at #rrggbb.
                r = r.length() == 1 ? "0" + r : r;
                g = g.length() == 1 ? "0" + g : g;
                b = b.length() == 1 ? "0" + b : b;
                themeColorHex = sb.append("#").append(r).append(g).append(b).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used only when the resource lookup failed and nothing was cached, so callers always get
        // a usable color string.
        final String defaultColor = "#F96602"; //默认主题色值
        if (TextUtils.isEmpty(themeColorHex)) {
            themeColorHex = defaultColor;
        }
        return themeColorHex;
    }


    /**
     * 获得颜色
     *
     * @param colorRes 色值资源
     * @return 返回 16 进制格式的字符串
     */
    public String getColorHexFromRes(int colorRes) {
        // Converts the given color resource the same way as getThemeColor but without caching. On
        // failure it returns themeColorHex, which is still null if getThemeColor has never run.
        String tempColor = "";
        try {
            StringBuffer sb = new StringBuffer();
            int colorPrimary = MiChatApplication.getAppContext().getResources().getColor(colorRes);
            String r = Integer.toHexString(Color.red(colorPrimary));
            String g = Integer.toHexString(Color.green(colorPrimary));
            String b = Integer.toHexString(Color.blue(colorPrimary));
            r = r.length() == 1 ? "0" + r : r;
            g = g.length() == 1 ? "0" + g : g;
            b = b.length() == 1 ? "0" + b : b;
            tempColor = sb.append("#").append(r).append(g).append(b).toString();
            return tempColor;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, such as an unknown resource id.
        return themeColorHex;
    }


    /**
     * Used by loginWithOpenId for the -7 case, where the server offers several existing accounts;
     * both flags are passed as false.
     */
    public void showAccountListDialog(Context context, String tips, List<FindAccountListBean> aclist) {
        AccountListDialog accountDlg = new AccountListDialog(context, false, false, tips, aclist);
        accountDlg.show();
    }

    // 检测通知策略访问权限
    public boolean checkNotificationPolicyAccess(Context context) {
        // 获取 NotificationManager 实例
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android N on, when the app lacks notification-policy access, the settings page is
        // opened and false is returned. The result reflects the state before the user acts, so
        // callers need to check again after returning. Below N the method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            // 打开通知策略访问权限设置页面
            Intent intent2 = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            try {
                context.startActivity(intent2);
            } catch (Exception e) {

            }
            // A failed launch is ignored; the method still returns false because access is still
            // missing.
            return false;
        } else {
            return true;
        }
    }


    // 显示通知权限弹窗
    public void showNotificationPermissionDialog(FragmentManager fm) {
        NewNotivityPermissionDialog dialog = new NewNotivityPermissionDialog();
        dialog.showDialog(fm);
    }


    /**
     * Downloads the whole response body into memory with a GET and a 4-second connect timeout.
     * Network errors are thrown to the caller rather than turned into a null result.
     */
    public byte[] downloadBytes(String imgUrl) throws IOException {
        URL url = new URL(imgUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4 * 1000);
        InputStream inStream = conn.getInputStream();
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len = 0;
            // Reads in 2048-byte chunks until end of stream, so memory use grows with the response
            // size.
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inStream.close();
            return outStream.toByteArray();
        } finally {
            closeQuietly(inStream);
            conn.disconnect();
        }
    }

    // 显示权限指导弹窗
    public void showPermissionSettingDialog(FragmentActivity activity, String name, ConfirmCallback callback) {
        // Appends a fixed instruction to the given text and shows it with the standard 温馨提示 title;
        // the 同意 and 取消 choices are reported to the callback.
        showTwoButtonDialog(activity, "温馨提示", name.concat("，请点击“同意”按钮进行设置"), callback);
    }

    /**
     * Returns null when there is no stored personal info or it has no pretty_list, so callers must
     * handle null.
     */
    public ArrayList<String> getPrettyList() {
        PersonalInfo personalInfo = UserSession.getInstance().loadPersonalInfo();
        if (personalInfo != null && personalInfo.pretty_list != null) {
            return personalInfo.pretty_list;
        }
        return null;
    }


    // 显示两个按钮的弹窗对话
    // activity 传 null 时使用当前上下文
    public void showTwoButtonDialog(FragmentActivity activity, String title, String message, ConfirmCallback callback) {
        // The dialog is built on the current context from AppStateManager only when activity is
        // null. If that is also null, nothing is shown and the callback is never invoked.
        // Construction errors are logged, not thrown.
        try {
            CommonTwoButtonWithImgBean commonBean = new CommonTwoButtonWithImgBean();
            commonBean.title = title;
            commonBean.content = message;
            commonBean.button_right = "同意";
            commonBean.button_left = "取消";
            // Shared by the permission helpers below, which always pass null here and so depend on
            // AppStateManager having a current context.
            if (activity == null) {
                Context context = AppStateManager.getInstance().getCurrentContext();
                if (context != null) {
                    CommonTwoButtonWithImageDialog dialog = new CommonTwoButtonWithImageDialog(context);
                    dialog.setData(commonBean);
                    dialog.setCallback(callback);
                    dialog.show();
                }
            } else {
                CommonTwoButtonWithImageDialog dialog = new CommonTwoButtonWithImageDialog(activity);
                dialog.setData(commonBean);
                dialog.setCallback(callback);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.warn("权限申请弹框失败,e:" + e.getMessage());
        }
    }

    // 显示权限指导弹窗-默认页面
    public void showPermissionSettingDialogDefault(String name, ConfirmCallback callback) {
        showTwoButtonDialog(null, "温馨提示", name.concat("，请点击“同意”按钮进行设置"), callback);
    }

    // 显示权限指导弹窗-有标题
    public void showPermissionSettingDialogWithTitle(String title, String name, ConfirmCallback callback) {
        showTwoButtonDialog(null, title, name.concat("，请点击“同意”按钮进行设置"), callback);
    }

    /**
     * Keeps only the digits and converts them, so ab12c3 becomes 123. A null input makes the
     * matcher throw, which is caught and leaves the result at 0.
     */
    public int parseDigits(String digits) {
        int number = 0;
        try {
            // The regex removes every non-digit character, including a minus sign and a decimal
            // point, so -4.5 becomes 45.
            digits = Pattern.compile("[^0-9]").matcher(digits).replaceAll("").trim();
            number = StringUtils.toInt(digits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    /**
     * When the window has focus, each ad is shown only if its window is visible. When focus is
     * lost, every ad is hidden regardless.
     */
    public void updateAdLayouts(ArrayList<NewAdLayout> adLayouts, boolean isWindowFocus) {
        // 如果 adLayouts 为空 或者 adLayouts 中没有广告布局 则不进行后续操作
        if (adLayouts == null || adLayouts.size() <= 0) {
            return;
        }
        for (int index = 0; index < adLayouts.size(); ++index) {
            // The focus flag is tested per item but has the same value for the whole loop, so
            // every layout takes the same branch.
            if (isWindowFocus) {
                NewAdLayout currentAdLayout = adLayouts.get(index);
                if (currentAdLayout.getWindowVisibility() == View.VISIBLE) {
                    currentAdLayout.setAdVisible(true);
                } else {
                    currentAdLayout.setAdVisible(false);
                }
            } else {
                adLayouts.get(index).setAdVisible(false);
            }
        }
    }


    // 缓存的直播图片标签
    public List<LiveLabelBean.DataBean> getLiveImageLabels() {
        // Reads the cached image labels, stored as items joined by a separator character. Each
        // item has the form image|type; the newest label comes first because saveLiveLabel
        // prepends. Any error yields the labels parsed so far or an empty list.
        List<LiveLabelBean.DataBean> labelList = new ArrayList<>();
        try {
            KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
            String imglabel = keyValueStore.getStringWithDefault("live_img_label", "");
            if (!StringUtils.isEmpty(imglabel)) {
                // split drops trailing empty strings, so the separator saveLiveLabel appends after
                // the last item does not create an extra empty label.
                String[] labels = imglabel.split("[\u314F]");
                if (labels.length > 0) {
                    for (int i = 0; i < labels.length; i++) {
                        LiveLabelBean.DataBean liveLabelBean = new LiveLabelBean.DataBean();
                        // The bar is escaped inside a character class because split takes a regex
                        // and a bare | would match the empty string.
                        String[] labelData = labels[i].split("[\\|]");
                        if (labelData.length == 2) {
                            liveLabelBean.setImage(labelData[0]);
                            liveLabelBean.setType(labelData[1]);
                        }
                        // Items with other than exactly two fields are still added, as beans with
                        // unset fields, so the list length always equals the number of stored
                        // items.
                        labelList.add(liveLabelBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        return labelList;
    }


    // 缓存的直播文字标签
    public List<LiveLabelBean.DataBean> getLiveTextLabels() {
        // Reads the text labels, stored as text|color|image|type items with the same separator. As
        // with image labels, items that do not have exactly four fields are added as empty beans.
        List<LiveLabelBean.DataBean> labelList = new ArrayList<>();
        try {
            KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
            String textlabel = keyValueStore.getStringWithDefault("live_text_label", "");
            if (!StringUtils.isEmpty(textlabel)) {
                String[] labels = textlabel.split("[\u314F]");
                if (labels.length > 0) {
                    for (int i = 0; i < labels.length; i++) {
                        LiveLabelBean.DataBean liveLabelBean = new LiveLabelBean.DataBean();
                        String[] labelData = labels[i].split("[\\|]");
                        if (labelData.length == 4) {
                            liveLabelBean.setText(labelData[0]);
                            liveLabelBean.setColor(labelData[1]);
                            liveLabelBean.setImage(labelData[2]);
                            liveLabelBean.setType(labelData[3]);
                        }
                        labelList.add(liveLabelBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        return labelList;
    }

    // 弹跳动画，结束后隐藏 view 并回调
    public void startBounceAnimation(View view, long animationDuration, float fromDeltaY,
                                     float toDeltaY, ClickCallback callback) {
        // Moves the view from fromDeltaY to toDeltaY and back. When it finishes, the view is
        // hidden and the callback gets code 1. A null view means nothing happens and the callback
        // is never invoked.
        if (view != null) {
            try {
                // Three keyframes give a round trip, so each cycle ends where it started and
                // repeats join without a jump.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromDeltaY, toDeltaY, fromDeltaY);
                animator.setDuration(animationDuration);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                // This call overrides the INFINITE set two lines above, so the animator plays once
                // and repeats 3 times. With a duration of 500 ms, the view bounces for about 2
                // seconds before it is hidden.
                animator.setRepeatCount(3);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Logger.warn("tools  动画开始");
                    }

                    // onAnimationEnd also runs after a cancel, because Animator calls it after
                    // onAnimationCancel. A cancelled bounce therefore still hides the view and
                    // fires the callback.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Logger.warn("tools  动画结束");
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        if (callback != null) {
                            callback.onclick(1, null);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 开始旋转动画
    public void startRotateAnimation(View view, long animDuration, float fromDegrees,
                                     float toDegrees, float pivotX, float pivotY) {
        if (view != null) {
            try {
                // The pivot values are fractions of the view's own size, so 0.5 and 0.5 rotate
                // about its center.
                RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees,
                        Animation.RELATIVE_TO_SELF, pivotX, // 中心点X轴，相对自身
                        Animation.RELATIVE_TO_SELF, pivotY); // 中心点Y轴，相对自身
                ra.setFillAfter(true); // 设置保持动画最后的状态
                ra.setDuration(animDuration); // 设置动画时间
                // With infinite repeats in REVERSE mode, the view swings from fromDegrees to
                // toDegrees and back until the view's animation is cleared or replaced.
                // setFillAfter keeps the last frame when it stops.
                ra.setRepeatCount(Animation.INFINITE); // 设置循环
                ra.setRepeatMode(Animation.REVERSE);
                ra.setInterpolator(new LinearInterpolator());// 匀速
                view.startAnimation(ra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 最后一次直播标签
    public LiveLabelBean.DataBean getLastLiveLabel() {
        // Returns null when nothing is stored or parsing throws. Otherwise it returns a bean
        // filled only when the stored text has exactly seven fields in the order saveLastLiveLabel
        // writes them.
        try {
            KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
            String liveLabel = keyValueStore.getStringWithDefault("live_Last_label", "");
            if (!StringUtils.isEmpty(liveLabel)) {
                LiveLabelBean.DataBean labelBean = new LiveLabelBean.DataBean();
                // split keeps leading empty fields, so an image label saved with empty text and
                // color still yields seven parts. Trailing empty fields are dropped, so a saved
                // entry with an empty isShow gives six parts and comes back as an unfilled bean.
                String[] labelData = liveLabel.split("[\\|]");
                // Seven is the number of fields saveLastLiveLabel joins. Any other count returns
                // the bean with no fields set rather than null.
                if (labelData.length == 7) {
                    labelBean.setText(labelData[0]);
                    labelBean.setColor(labelData[1]);
                    labelBean.setImage(labelData[2]);
                    labelBean.setType(labelData[3]);
                    labelBean.setWidthRatio(Float.parseFloat(labelData[4]));
                    labelBean.setHeightRatio(Float.parseFloat(labelData[5]));
                    labelBean.setIsShow(labelData[6]);
                }
                // The width and height ratios are parsed from the float text that
                // saveLastLiveLabel concatenated. A non-numeric value throws, is caught, and the
                // method returns null.
                return labelBean;
            }
        } catch (Exception e) {

        }
        return null;
    }

    //呼叫通话
    public void callReverse(Context context, String userId) {
        // Shows a loading indicator and sends a reverse_call request for the user. Success and
        // failure both dismiss the indicator before reacting to the result.
        LoadingHelper.show(context, "加载中...");
        new UserApiClient().sendCallRequest(userId, "reverse_call", 0, "", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.info("callReverse", "onSuccess");
                LoadingHelper.dismiss();
                // A null parse result means the body was not a usable call result; the user sees a
                // fixed parameter-error toast.
                CallResult callResult = MessageContentParser.parseCallResult(result);
                if (callResult == null) {
                    ToastUtils.showToast("呼叫参数异常");
                    return;
                }
                ToastUtils.showToast("" + callResult.getMessage());
            }

            @Override
            public void onFail(int errno, String error) {
                Log.i("TAG", " remote callReverse error message=" + error);
                LoadingHelper.dismiss();
                // errno -9 means the server asks for a bound phone number. It shows the server's
                // hint data when present, or a built-in bind-phone hint otherwise; parsing errors
                // fall back to a plain toast.
                if (errno == -9) {
                    try {
                        ApiResult2 result = ApiBase.parseResult(error);
                        // The data field must be present and not JSON null before it is mapped to
                        // CommonHintBean; otherwise the built-in bean below is used.
                        if ((result.getData() != null) && (!result.getData().isJsonNull())) {
                            String dataText = result.getData().toString();
                            CommonHintBean beans = JsonUtils.fromJson(dataText, CommonHintBean.class);
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), beans);
                        } else {
                            CommonHintBean beans = new CommonHintBean();
                            beans.hintTitle = "提示";
                            beans.mainContent = "为了您的账户安全，请绑定手机号在和TA通话";
                            beans.positiveName = "去绑定";
                            beans.positiveShortLink = "in://bindmobile?type=dialog";
                            beans.negativeName = "暂不绑定";
                            beans.negativeShortLink = "";
                            beans.hintUrl = "";
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), beans);
                        }
                    } catch (Exception e4) {
                        ToastUtils.showToast("请先绑定手机");
                    }
                } else {
                    // For other errors, the body is parsed as a call result. With no action it is
                    // shown in the activity; with an action its URL is opened through the router.
                    CallResult result = MessageContentParser.parseCallResult(error);
                    if (result != null) {
                        ToastUtils.showToast("" + result.getMessage());
                        if (result.getAction() == null) {
                            // On this path the context must be an Activity, because it is cast
                            // directly before the in-activity message is shown.
                            Activity myActivity = (Activity) context;
                            ToastUtils.showInActivity(myActivity, result.getMessage());
                        } else {
                            Router.openUrl(result.getUrl(), context);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the MsgOper integer from a JSON message body. It returns 0 when the key is absent,
     * the value is not numeric, or the content is not valid JSON.
     */
    public int getMsgOper(String content) {
        int msgOper = 0;
        try {
            JSONObject obj = new JSONObject(content);
            if (obj.has("MsgOper")) {
                msgOper = obj.optInt("MsgOper");
            }
        } catch (Exception e) {
        }
        return msgOper;
    }

    /**
     * Null views are ignored, and errors from the player are logged rather than thrown.
     */
    public void stopSvgaAnimation(SVGAImageView imageView) {
        if (imageView != null) {
            try {
                imageView.stopAnimation(true);
            } catch (Exception e) {
                Logger.warn("停止svga动画出错,e:" + e.getMessage());
            }
        }
    }

    /**
     * Loads the background URL from the stored personal info the first time and then returns the
     * cached value. With no personal info it returns whatever is cached, possibly null or empty.
     */
    public String getBackgroundUrl() {
        if (TextUtils.isEmpty(backgroundUrl)) {
            PersonalInfo personalInfo = UserSession.getInstance().loadPersonalInfo();
            if (personalInfo != null) {
                backgroundUrl = personalInfo.pretty_bg_url;
                return backgroundUrl;
            }
        }
        return backgroundUrl;
    }



    /**
     * Builds and shows the update dialog, and stores its progress views and install button in the
     * shared fields used by downloadHandler. The starting state depends on isDownloading, on
     * apkFile, and on finding a complete earlier download. A null upgrade object shows nothing.
     */
    public void showForceUpdateDialog(Upgrade upgradestr, Activity activity) {
        if (upgradestr == null) return;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_force_updata, null);
        TextView tv_upgradetitle = dialogView.findViewById(R.id.tv_upgradetitle);
        TextView tv_upmessage = dialogView.findViewById(R.id.tv_upmessage);

        ImageView tv_updata_close = dialogView.findViewById(R.id.tv_updata_close);
        // These assignments replace the views of any earlier update dialog, so later progress
        // messages go to this one.
        progressLayout = dialogView.findViewById(R.id.fl_updata_pb);
        installButton = dialogView.findViewById(R.id.rb_up);
        progressBar = dialogView.findViewById(R.id.pb_updata);
        progressText = dialogView.findViewById(R.id.tv_updata_loading);


        if (!StringUtils.isEmpty(upgradestr.title)) {
            tv_upgradetitle.setText(upgradestr.title);
        }
        if (!StringUtils.isEmpty(upgradestr.message)) {
            tv_upmessage.setText(upgradestr.message);
        }

        // forces equal to 1 hides the close button, and with setCancelable(false) below the user
        // cannot leave the dialog.
        if (!StringUtils.isEmpty(upgradestr.forces) && "1".equals(upgradestr.forces)) {
            tv_updata_close.setVisibility(View.GONE);
        } else {
            tv_updata_close.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // Back presses and outside touches do not close the dialog; only the close icon, when
        // visible, can dismiss it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The notification state is set to 6 while the dialog is up, and the dismiss listener
        // below puts it back to 0.
        NotificationUtils.getInstance().setState(6);
        // Window attributes are changed after show(), once the window exists, and written back
        // with setAttributes so the size and dim apply.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog width is three quarters of the screen width; on a 1080-pixel-wide screen that
        // is 810 pixels.
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NotificationUtils.getInstance().setState(0);
            }
        });

        // The install button's click handling lives in UpgradeClickListener, which gets this
        // helper, so it can reach apkFile and the download state.
        installButton.setOnClickListener(new UpgradeClickListener(this, activity, upgradestr));

        tv_updata_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // A download already running shows the progress area, so reopening the dialog does not
        // start a second download from the button.
        if (isDownloading) {
            installButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            // An apkFile left from an earlier download in this process goes straight to the
            // install state.
            if (apkFile != null) { // 如果已经下载了
                installButton.setText("点击安装");
                installButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            } else {
                // Without a server file size, an earlier file cannot be checked, so the dialog
                // keeps its layout defaults. base.apk is the path downloadApkFile produces when
                // given the name base.
                if (!StringUtils.isEmpty(upgradestr.filesize)) {
                    // 校验文件是否正确
                    String filePath = FileUtil.downloadPath + "base.apk";
                    File file = new File(filePath);
                    if (FileUtil.isFileExists(file)) { // 判断文件存在
                        long fileSize = file.length();
                        // Only an exact byte match counts as complete. A partial file leaves the
                        // default state, and a non-numeric filesize throws out of this method.
                        long sysFileSize = Long.parseLong(upgradestr.filesize);
                        if (fileSize == sysFileSize) {
                            installButton.setText("点击安装");
                            installButton.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                            apkFile = file;
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current user's mask URL from personal info the first time and then caches it;
     * resetRightBubbleParams clears it. loadMaskImage calls this for sent messages.
     */
    public String getMaskUrl() {
        if (TextUtils.isEmpty(maskUrl)) {
            PersonalInfo personalInfo = UserSession.getInstance().loadPersonalInfo();
            if (personalInfo != null) {
                maskUrl = personalInfo.pretty_mask_url;
                return maskUrl;
            }
        }
        return maskUrl;
    }


    /**
     * The dialog's callback dismisses it in both cases, and opens the VIP page only when the user
     * confirms. Construction errors are printed, and no dialog is shown.
     */
    public void showVipDialog(Context context) {
        try {
            VipDialog dialog = new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, (Dialog dlg, boolean confirm) -> {
                if (confirm) {
                    dlg.dismiss();
                    Navigator.openVipPage(context);
                } else {
                    dlg.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only the digits of the input, so +86 138-0000 gives 861380000. A null input throws
     * inside the try and yields an empty string.
     */
    public String digitsOnly(String digits) {
        String result = "";
        try {
            digits = Pattern.compile("[^0-9]").matcher(digits).replaceAll("").trim();
            return digits;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Picks subSize distinct random elements by drawing indices and retrying duplicates. A null or
     * empty list gives null, and a subSize of zero or less gives an empty list.
     */
    public List randomSubList(List list, int subSize) {
        if (list == null || list.size() == 0) {
            return null;
        }
        // When the list is shorter than subSize, the same list instance is returned unshuffled,
        // not a copy.
        if (list.size() < subSize) {
            return list;
        }
        Random random = new Random();
        List tempList = new ArrayList<Integer>();
        List newList = new ArrayList();
        int temp = 0;
        // Example: with 5 elements and subSize 3, indices are drawn until three distinct ones are
        // collected, for instance 4, 0, 2, giving those elements in draw order.
        for (int i = 0; i < subSize; i++) {
            temp = random.nextInt(list.size());//将产生的随机数作为被抽list的索引
            if (!tempList.contains(temp)) {
                tempList.add(temp);
                newList.add(list.get(temp));
            } else {
                // Stepping the counter back repeats this slot after a duplicate index. As subSize
                // approaches the list size, more retries are needed.
                i--;
            }
        }
        return newList;
    }


    /**
     * Reads the JSON system parameters from the main settings store and falls back to the
     * secondary store when that is empty. If both are empty, a default SysParamBean is returned
     * instead of null.
     */
    public SysParamBean getSysParam() {
        SysParamBean resultBean = new SysParamBean();
        KeyValueStore config = new KeyValueStore(AppContext.SP_SETTING);
        String paramSting = config.getStringWithDefault(AppConfig.SpKeys.SYS_PARAM, "");
        if (!StringUtils.isEmpty(paramSting)) {
            Gson gson = new Gson();
            resultBean = gson.fromJson(paramSting, SysParamBean.class);
        } else {
            // The secondary store is read only when the main store has no value.
            config = new KeyValueStore(PrefNames.SECONDARY);
            paramSting = config.getStringWithDefault(AppConfig.SpKeys.SYS_PARAM, "");
            if (!StringUtils.isEmpty(paramSting)) {
                Gson gson = new Gson();
                resultBean = gson.fromJson(paramSting, SysParamBean.class);
            }
        }
        return resultBean;
    }

    // 获取第三方登录（QQ、微信）的用户信息
    public void fetchThirdPartyUserInfo(Activity activity, String type) {
        // Looks up the third-party profile for the login type. Nothing happens if the token or
        // open info for that type was not captured by the login callbacks first.
        if (type.equals("QQ") && qqToken != null) { // QQ的绑定
            fetchQqUserInfo(activity, qqToken);
        } else if (type.equals("WX") && wxOpenInfo != null) { // 微信的绑定
            fetchWxUserInfo(activity, wxOpenInfo);
        }
    }

    /**
     * Fetches the call time from the server. When it differs from the stored value, it stores it
     * and schedules message 2 so listeners get a CallTimeEvent five seconds later.
     */
    public void getUserCallTime() {
        new UserApiClient().getUserCallTime(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Logger.debug("ToolsUtil", "onCallEnd getUserProp  call_time : " + result);
                    // A non-numeric result throws NumberFormatException out of this callback,
                    // since nothing here catches it.
                    int time = Integer.parseInt(result);
                    if (time != MiChatApplication.callTime) {
                        MiChatApplication.callTime = time;
                        // Equal values skip the event, so an unchanged call time sends no update.
                        downloadHandler.sendEmptyMessageDelayed(2, 5000);
                    }
                } else {
                    Logger.debug("ToolsUtil", "onCallEnd getUserProp  call_time : " + "isEmpty ");
                }
            }

            @Override
            public void onFail(int errno, String error) {
                Logger.debug("ToolsUtil", "onCallEnd getUserProp  onFail  error :" + errno + " message " + error);
            }
        });
    }


    /**
     * Exchanges the temporary WX code for an access token and openid. It keeps them for the later
     * profile lookup, then logs in through loginWithOpenId with type WX.
     */
    public void bindWx(Activity activity, String tempCode) {
        wxLoginApi.getAccessToken(tempCode, new HttpCallback2<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo info) {
                wxOpenInfo = info;
                wxAccessToken = info.accessToken;
                wxOpenId = info.openid;
                loginWithOpenId(activity, "WX", info.openid, info.accessToken);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtils.show("微信绑定失败");
            }
        });
    }

    /**
     * Same two-button layout as showTwoButtonDialog but with no title and fixed text. It always
     * uses the current context, and nothing is shown when there is none.
     */
    public void showPermissionFailDialog(ConfirmCallback callback) {
        try {
            CommonTwoButtonWithImgBean commonBean = new CommonTwoButtonWithImgBean();
            commonBean.content = "权限开启失败，将影响本功能的使用，是否去设置开启该权限？";
            commonBean.button_right = "去设置";
            commonBean.button_left = "取消";
            Context context = AppStateManager.getInstance().getCurrentContext();
            if (context != null) {
                CommonTwoButtonWithImageDialog dialog = new CommonTwoButtonWithImageDialog(context);
                dialog.setData(commonBean);
                dialog.setCallback(callback);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.warn("权限申请弹框失败,e:" + e.getMessage());
        }
    }

    // 隐藏权限指导弹窗
    public void dismissPermissionDialog() {
        // The reference is kept after dismissing, and showPermissionRequestDialog overwrites it
        // with a new dialog.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    public void openHtmlLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Pattern pattern = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            // The non-greedy group stops at the first closing quote, so only the first anchor's
            // URL is used even when there are several.
            if (matcher.find()) {
                String previewLinkArr = matcher.group();
                String htmlUrl = previewLinkArr.replace("<a href=", "");
                htmlUrl = htmlUrl.replaceAll("\"", ""); // 去除双引号
                Router.openUrl(htmlUrl, context);
            }
        } catch (Exception e) {
            Logger.error("htmlClickTo", "error：" + e.getMessage());
            Logger.warn("error=" + e.getMessage());
        }
    }


    // 根据接口参数设置主播标签内容
    // type 取值 0、1、2、3
    public void setLiveTagLayout(String type, boolean isWoman,
                                 LinearLayout txLayout,
                                 TextView txliveType,
                                 LinearLayout txHostSign,
                                 TextView txLivesign) {
        // The type must be numeric, because Integer.valueOf throws otherwise and nothing here
        // catches it. 0 hides both tags, 1 shows the host tag, 2 shows the matchmaker tag, and 3
        // shows both. An empty type hides both; other numbers leave the views untouched.
        if (!StringUtils.isEmpty(type)) {
            int htype = Integer.valueOf(type);
            switch (htype) {
                case 0:  // 都不显示
                    txLayout.setVisibility(View.GONE);
                    txHostSign.setVisibility(View.GONE);
                    GradientDrawable drawable;
                    // mutate() gives this view its own drawable state, so changing the color does
                    // not tint other views that share the same background. The background must be
                    // a GradientDrawable for the cast to succeed.
                    drawable = (GradientDrawable) txLayout.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#E6E6E6")); // 将颜色设置为灰色
                    txLayout.setBackgroundDrawable(drawable);
                    // These calls replace the tinted drawable just set, so the tag ends up with
                    // the bg_acenter_normal resource.
                    txLayout.setBackgroundResource(R.drawable.bg_acenter_normal);
                    txHostSign.setBackgroundResource(R.drawable.bg_acenter_normal);
                    break;
                case 1:  // 1=>主播
                    txLayout.setVisibility(View.VISIBLE);
                    txHostSign.setVisibility(View.GONE);
                    txHostSign.setBackgroundResource(R.drawable.bg_acenter_normal);
                    txliveType.setText("主播");
                    drawable = (GradientDrawable) txLayout.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#4DF76A")); // 将颜色设置为绿色
                    txLayout.setBackgroundDrawable(drawable);
                    break;
                case 2:  // 2=> 红娘或月老
                    txLayout.setVisibility(View.GONE);
                    txHostSign.setVisibility(View.VISIBLE);
                    // The matchmaker tag picks its text and background from isWoman: 红娘 with one
                    // drawable for true, 月老 with the other for false.
                    if (isWoman) {
                        txLivesign.setText("红娘");
                        txHostSign.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        txLivesign.setText("月老");
                        txHostSign.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    break;
                case 3:  // 3=> 主播和标签
                    txLayout.setVisibility(View.VISIBLE);
                    txHostSign.setVisibility(View.VISIBLE);
                    if (isWoman) {
                        txLivesign.setText("红娘");
                        txHostSign.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        txLivesign.setText("月老");
                        txHostSign.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    txliveType.setText("主播");
                    drawable = (GradientDrawable) txLayout.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#4DF76A")); // 将颜色设置为绿色
                    txLayout.setBackgroundDrawable(drawable);
                    break;
                default:
                    break;
            }
        } else {
            txLayout.setVisibility(View.GONE);
            txHostSign.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches a menu item by its key to the matching screen or action. Unknown keys open
     * item.temp through the router when it is set. Every branch except the two early returns in
     * simulation goes on to the analytics calls at the end.
     */
    public void handleMenuClick(SysParamBean.MenuBean.SecondMenu item, Context context) {
        if ("sayhi".equals(item.key)) {
            sendSayHello(context);
        } else if ("secretary".equals(item.key)) { // 小秘书
            Navigator.openSecretary(context);
        } else if ("check_bill".equals(item.key)) {
            String type = UrlUtils.getTypeFromUrl(item.temp);
            PageNavigator.openMenuLink(context, type, item.temp, item.title, "", "");
        } else if ("videochat".equals(item.key)) { // 视频交友
            SysParamBean sparam = AppToolsHelper.getInstance().getSysParam();
            // A configured videochatlist other than 0 opens the second video chat screen; an empty
            // or 0 value, or missing config, opens the first.
            if (sparam != null && sparam.config != null && !TextUtils.isEmpty(sparam.config.videochatlist) && !TextUtils.equals("0", sparam.config.videochatlist)) {
                context.startActivity(new Intent(context, BlinddateVideoChatActivity2.class));
            } else {
                context.startActivity(new Intent(context, BlinddateVideoChatActivity.class));
            }
        } else if ("live".equals(item.key)) {
            Intent intent = new Intent(context, SeparateLiveActivity.class);
            context.startActivity(intent);
        } else if ("shortvideo".equals(item.key)) { // 短视频
            Intent intent = new Intent(context, BlinddateShortVideoActivity.class);
            context.startActivity(intent);
        } else if ("my_task".equals(item.key)) { // 我的任务
            String type = UrlUtils.getTypeFromUrl(item.temp);
            PageNavigator.openMenuLink(context, type, item.temp, item.title, item.right_name, item.right_url);
        } else if ("simulation".equals(item.key)) {
            // A non-zero call state means a voice or video call is active, and the camera cannot
            // be taken for the invite feature. The return skips the analytics below.
            if (MiChatApplication.callState != 0) {
                ToastUtils.show("视频或者语音通话中，请在通话结束后开启邀请视频功能");
                Logger.error("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                return;
            }
            if (CallState.videoChatWaiting) {
                ToastUtils.show("视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能");
                Logger.error("视频聊坐等中");
                return;
            }
            VideoCallHelper.start(context);
        } else if ("swait".equals(item.key)) {
            context.startActivity(new Intent(context, BlinddateLiveVideoActivity.class));
        } else {
            if (!StringUtils.isEmpty(item.temp)) {
                Router.openUrl(item.temp, context);
            }
        }
        // Reports the click with the item title, then records the item key as an event with type
        // 8.
        AnalyticsReporter.getInstance().reportClickOrShowTimes("first_top_tab_click", true, item.title);
        AppUtils.recordEvent("", 8, 0L, item.key);
    }



    /**
     * A user counts as the system user if the id matches the stored systemuser id or the fixed id
     * in the comparison. An empty id is never a system user.
     */
    public boolean isSystemUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            KeyValueStore config = new KeyValueStore("common");
            String adminUserId = config.getStringWithDefault("systemuser", "");
            // Both comparisons are exact string matches, so an id with extra whitespace does not
            // match.
            if (TextUtils.equals(adminUserId, userId)|| TextUtils.equals("3515267", userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the login popup when the user has agreed and one-key login is enabled; otherwise it
     * shows the login hint with errtip. The three listeners are built lazily and rebuilt when the
     * activity changes, because each one captures the activity it was created for.
     */
    public void startLogin(Activity activity, boolean isAgree, String errtip) {
        if (isAgree == true) {
            if (MiChatApplication.oneKeyLoginEnabled == true) {
                // Comparing against the weakly held activity detects a new login screen. Clearing
                // the listeners forces the blocks below to recreate them around the new activity.
                if (loginActivityRef == null || loginActivityRef.get() != activity) {
                    qqLoginListener = null;
                    loginClickListener = null;
                    wxLoginClickListener = null;
                    loginActivityRef = new WeakReference<>(activity);
                }
                // QQ登录回调
                if (qqLoginListener == null) {
                    // On a successful QQ login, the token is kept for fetchThirdPartyUserInfo and
                    // the openid and access token are sent to loginWithOpenId with type QQ.
                    qqLoginListener = new QqLoginCallback() {
                        @Override
                        public void onLogin(String accessToken, String openId, Tencent tencent) {
                            qqToken = tencent.getQQToken();
                            qqAccessToken = accessToken;
                            qqOpenId = openId;
                            loginWithOpenId(activity, "QQ", openId, accessToken);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.show("取消登录");
                        }

                        @Override
                        public void onError() {
                            ToastUtils.show("QQ登录失败");
                        }
                    };
                }

                // This handler starts the WX login through WxLoginManager for the tapped view, and
                // only after the privacy checkbox is ticked.
                if (loginClickListener == null) {
                    loginClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            // Both handlers return early with a toast until the one-key login
                            // privacy checkbox is ticked, so no third-party login starts without
                            // it.
                            if (!OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                                ToastUtils.show("请先阅读并勾选协议");
                                return;
                            }
                            clickedView = v;
                            WxLoginManager.getInstance().login(activity, v, appInstallChecker);
                        }
                    };
                }

                // This handler closes the login popup and starts QqLoginHelper with the QQ
                // callback above, after the same privacy check.
                if (wxLoginClickListener == null) {
                    wxLoginClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                                ToastUtils.show("请先阅读并勾选协议");
                                return;
                            }
                            LoginPopupManager.getInstance().dismiss();
                            // Each tap creates a new QqLoginHelper and stores it in loginHelper,
                            // replacing the previous one.
                            loginHelper = new QqLoginHelper(activity, appInstallChecker, qqLoginListener);
                        }
                    };
                }

                // Argument order matters: wxLoginClickListener goes in the first listener slot and
                // loginClickListener in the second.
                LoginPopupManager.getInstance().showLoginPopup(activity, wxLoginClickListener, loginClickListener);

            } else {
                LoginErrorHandler.showLoginHint(activity, errtip, "");
            }
        } else {
            LoginErrorHandler.showLoginHint(activity, errtip, "");
        }
    }

    // 重置自己气泡参数
    public void resetRightBubbleParams() {
        // Clears the current user's cached bubble, svga, text color, mask and background, and the
        // stored personal info, so the next bubble, mask or background request reloads them.
        try {
            rightBubbleUrl = "";
            rightBubbleSvgaUrl = "";
            rightBubbleTextColor = "";
            maskUrl = null;
            backgroundUrl = null;
            // Without clearing personal info, getMaskUrl and getBackgroundUrl would read the old
            // values again on the next call.
            UserSession.getInstance().clearPersonalInfo();
        } catch (Exception e) {
            Logger.warn("重置自己的个性商城参数,e:" + e.getMessage());
        }
    }

    // 重置对方气泡参数
    public void resetLeftBubbleParams() {
        // setChatBubble loads the other party's bubble only while leftBubbleUrl is empty, and
        // loadMaskImage reuses otherMaskUrl once set. Without this call a different chat partner
        // keeps the previous partner's bubble and mask.
        try {
            leftBubbleUrl = "";
            leftBubbleSvgaUrl = "";
            leftBubbleTextColor = "";
            otherMaskUrl = null;
        } catch (Exception e) {
            Logger.warn("重置自己的个性商城参数,e:" + e.getMessage());
        }
    }


    // 保存图片到相册
    public void saveImageToGallery(Context context, byte[] bytes, String fileName) {
        // Decodes the bytes, writes a JPEG at quality 80 into the camera folder, registers it with
        // MediaStore, and asks the scanner to index it. The toast reports whether compression
        // succeeded. Failures in registration are printed and do not change that toast.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // 首先保存图片
        String dirFilePath = "";  // 保存到DCIM下的相机
        String vivoName = Build.FINGERPRINT;
        // When the build fingerprint, display string or manufacturer matches the vendor string
        // tested here, the picture goes to a 相机 folder at the storage root. All other devices use
        // DCIM/Camera.
        if (vivoName.contains("vivo") || Pattern.compile("vivo", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find() ||
                Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("Vivo")) {
            dirFilePath = Environment.getExternalStoragePublicDirectory("").toString() + File.separator + "相机" + File.separator;
        } else {
            dirFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera" + File.separator;
        }
        File dirFile = new File(dirFilePath);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            // mkdir creates only the last directory level, so the parent directory must already
            // exist.
            dirFile.mkdir();
        }
        File file = new File(dirFile, fileName);  //新建一个文件
        try {
            FileOutputStream fos = new FileOutputStream(file);   //将要保存图片的路径
            boolean isSuccess;
            try {
                // The compress result decides the toast below. The stream is flushed and then
                // closed in finally, even if compress throws.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            try {
                // 插入图库
                ContentValues values = new ContentValues();
                // The row is registered under the file's absolute path with a JPEG MIME type, and
                // the returned content URI is what the scan broadcast uses.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success is judged only by compress. A failure to register the image in the gallery
            // still shows the success toast.
            if (isSuccess == true) {
                ToastUtils.show("图片保存成功");
            } else {
                ToastUtils.show("图片保存失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 保存直播标签
    public void saveLiveLabel(LiveLabelBean.DataBean liveLabelBean) {
        // Prepends a label to the image list (type 1) or the text list (other types) with the
        // newest first. An existing entry with the same image is removed first. There is no size
        // limit, and a null type throws.
        if (liveLabelBean != null) {
            // Type 1 means an image label, saved as image|type; every other type goes to the text
            // list as text|color|image|type.
            if (liveLabelBean.getType().equals("1")) { // 是图片
                StringBuilder labelBuffer = new StringBuilder();
                KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                String imglabel = keyValueStore.getStringWithDefault("live_img_label", "");
                if (StringUtils.isEmpty(imglabel)) {
                    labelBuffer.append(liveLabelBean.getImage());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getType());
                    labelBuffer.append("\u314F");
                } else { // 在缓存列表里面查找
                    // The stored string is parsed back into beans so duplicates can be found by
                    // image before rebuilding the list.
                    List<LiveLabelBean.DataBean> labelList = getInstance().getLiveImageLabels();
                    String restLabel = imglabel;
                    for (int i = 0; i < labelList.size(); i++) {
                        if (labelList.get(i).getImage().equals(liveLabelBean.getImage())) { // 如果已经存在
                            // The exact entry text, including its trailing separator, is removed
                            // from the original stored string. Example: stored b|1 then a|1,
                            // saving a, leaves b|1 as the rest, and the new list becomes a|1 then
                            // b|1.
                            restLabel = imglabel.replace(labelList.get(i).getImage() + "|" + labelList.get(i).getType() + "\u314F", "");
                        }
                    }
                    // The new entry goes in front of the remaining list, so getLiveImageLabels
                    // returns the most recent label first.
                    labelBuffer.append(liveLabelBean.getImage());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getType());
                    labelBuffer.append("\u314F");
                    labelBuffer.append(restLabel);
                }
                keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                keyValueStore.putString("live_img_label", labelBuffer.toString());
            } else {
                StringBuilder labelBuffer = new StringBuilder();
                KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                String textlabel = keyValueStore.getStringWithDefault("live_text_label", "");
                if (StringUtils.isEmpty(textlabel)) {
                    labelBuffer.append(liveLabelBean.getText());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getColor());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getImage());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getType());
                    labelBuffer.append("\u314F");
                } else { // 在缓存列表里面查找
                    // Text labels are also matched by their image field, and the full four-field
                    // entry is removed from the stored string before the new one is prepended.
                    List<LiveLabelBean.DataBean> labelList = getInstance().getLiveTextLabels();
                    String restLabel = textlabel;
                    for (int i = 0; i < labelList.size(); i++) {
                        // Each match recomputes the rest from the original stored text, so with
                        // one matching entry the result is the list minus that entry.
                        if (labelList.get(i).getImage().equals(liveLabelBean.getImage())) { // 如果已经存在
                            restLabel = textlabel.replace(labelList.get(i).getText() + "|" + labelList.get(i).getColor() + "|" +
                                    labelList.get(i).getImage() + "|" + labelList.get(i).getType() + "\u314F", "");
                        }
                    }
                    labelBuffer.append(liveLabelBean.getText());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getColor());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getImage());
                    labelBuffer.append("|");
                    labelBuffer.append(liveLabelBean.getType());
                    labelBuffer.append("\u314F");
                    labelBuffer.append(restLabel);
                }
                keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                keyValueStore.putString("live_text_label", labelBuffer.toString());
            }
        }
    }

    // 保存最后一次直播标签
    public void saveLastLiveLabel(LiveLabelBean.DataBean liveLabelBean) {
        // Stores one label as seven pipe-separated fields: text, color, image, type, width ratio,
        // height ratio and isShow. Image labels (type 1) store empty text and color.
        // getLastLiveLabel reads the same order back.
        if (liveLabelBean != null) {
            if (liveLabelBean.getType().equals("1")) { // 是图片
                String text = "";
                String color = "";
                String image = liveLabelBean.getImage();
                String type = liveLabelBean.getType();
                float xscale = liveLabelBean.getWidthRatio();
                float yscale = liveLabelBean.getHeightRatio();
                String isShow = liveLabelBean.getIsShow();
                KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                // The float ratios become decimal text through concatenation, so 0.5 is stored as
                // 0.5 and parsed back with Float.parseFloat.
                String lastLabel = "" + text + "|" + color + "|" + image + "|" + type + "|" + xscale + "|" + yscale + "|" + isShow;
                keyValueStore.putString("live_Last_label", lastLabel);
            } else {
                String text = liveLabelBean.getText();
                String color = liveLabelBean.getColor();
                String image = liveLabelBean.getImage();
                String type = liveLabelBean.getType();
                float xscale = liveLabelBean.getWidthRatio();
                float yscale = liveLabelBean.getHeightRatio();
                String isShow = liveLabelBean.getIsShow();
                KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
                String lastLabel = "" + text + "|" + color + "|" + image + "|" + type + "|" + xscale + "|" + yscale + "|" + isShow;
                keyValueStore.putString("live_Last_label", lastLabel);
            }
        }
    }


    /**
     * Attaches the shared listener, so an svga view stops when it leaves the window and restarts
     * when it comes back. Only SVGAImageView instances react; other views are ignored by the
     * callbacks.
     */
    public void attachSvgaRestart(ImageView imageView) {
        if (imageView != null) {
            try {
                // The listener is created on first use and then reused for every view, because it
                // acts only on the view passed to each callback.
                if (svgaRestartListener == null) {
                    svgaRestartListener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (v != null && v instanceof SVGAImageView) {
                                if (!((SVGAImageView) v).isAnimating()) {
                                    ((SVGAImageView) v).startAnimation();
                                }
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (v != null && v instanceof SVGAImageView) {
                                if (((SVGAImageView) v).isAnimating()) {
                                    ((SVGAImageView) v).stopAnimation(true);
                                }
                            }
                        }
                    };
                }
                // Removing before adding keeps one registration per view, even when the same view
                // is bound again, as happens with recycled rows.
                imageView.removeOnAttachStateChangeListener(svgaRestartListener);
                imageView.addOnAttachStateChangeListener(svgaRestartListener);
            } catch (Exception e) {
                Logger.warn("停止svga动画出错,e:" + e.getMessage());
            }
        }
    }

    // 打招呼
    public void sendSayHello(Context context) {
        // Returns without a request when the sayhellow flag is set for this context; otherwise it
        // asks the server for a batch with parameter 1.
        if (AppUtils.hasFlag(context, "sayhellow")) {
            return;
        }
        new RandSendClient().getRandSendUsers(1, new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean result) {
                // A successful result is shown through the shared say-hello dialog with send_count
                // as its label.
                LoginErrorHandler.showSayHello(context, result, "send_count");
            }

            @Override
            public void onFail(int errno, String error) {
                // Error 103 opens the VIP dialog; any other error shows the server's message as a
                // toast.
                if (errno == 103) {
                    showVipDialog(context);
                } else {
                    ToastUtils.show(error);
                }
            }
        });
    }

    /**
     * Applies the custom chat bubble for sent (send true) or received messages. It returns true
     * when no custom bubble URL exists and the default background was used. It returns false when
     * a custom URL was applied, when textContent is null, or when an unexpected error occurs.
     */
    public boolean setChatBubble(Context context, TextView textContent, TextView textImgContent,
                                 ImageView bubbleSVGAImageView,
                                 boolean send, String userInfo) {
        if (textContent == null) {
            return false;
        }
        // 加载个性气泡
        if (textContent != null) {
            try {
                // 气泡的 padding 参数
                if (bubblePadding == 0) {
                    // Sizes are taken once from the first context: 8dp, 6dp and 26dp. At a density
                    // of 3 they are 24, 18 and 78 pixels.
                    bubblePadding = DensityUtil.dp2px(context, 8);
                }
                if (bubbleSmallPadding == 0) {
                    bubbleSmallPadding = DensityUtil.dp2px(context, 6);
                }
                if (bubbleMinHeight == 0) {
                    bubbleMinHeight = DensityUtil.dp2px(context, 26);
                }
                // 设备的像素密度
                if (screenDensity == 0) {
                    screenDensity = DensityUtil.getDensity(context);
                }
                // 设置重心方向
                textContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The sending side reads the current user's bubble URL, svga URL and text color
                // from the common store, each only while its cached value is empty.
                if (send) {
                    if (TextUtils.isEmpty(rightBubbleUrl)) {
                        KeyValueStore config = new KeyValueStore("common");
                        rightBubbleUrl = config.getStringWithDefault("chat_bubble_url_right", "");
                    }
                    if (TextUtils.isEmpty(rightBubbleSvgaUrl)) {
                        KeyValueStore config = new KeyValueStore("common");
                        rightBubbleSvgaUrl = config.getStringWithDefault("chat_bubble_url_right_svga", "");
                    }
                    if (TextUtils.isEmpty(rightBubbleTextColor)) {
                        KeyValueStore config = new KeyValueStore("common");
                        rightBubbleTextColor = config.getStringWithDefault("chat_bubble_text_color", "");
                    }

                    // An empty bubble URL skips the image loading and sets the default send
                    // background with asymmetric padding: left 12dp, top 6dp, right 18dp, bottom
                    // 6dp.
                    if (!TextUtils.isEmpty(rightBubbleUrl)) {
                        try {

                            // A URL ending in webp or svga is treated as animated and loaded into
                            // the overlay view. The text view's background is removed so only the
                            // overlay shows. Without an overlay view, the URL falls through to
                            // static decoding.
                            if (bubbleSVGAImageView != null && (rightBubbleUrl.endsWith("webp") || rightBubbleUrl.endsWith("svga"))) {
                                BitmapUtils.loadAnimated(context, rightBubbleUrl, bubbleSVGAImageView);
                                bubbleSVGAImageView.setVisibility(View.VISIBLE);
                                textContent.setBackground(null);
                            } else {
                                // 读取静态图片
                                Bitmap bitmap = BitmapUtils.decodeBitmap(rightBubbleUrl);
                                // A null bitmap falls back to the default send background, the
                                // same as an empty URL.
                                if (bitmap != null) {
                                    // setNinePatchBackground returns true for both nine-patch and
                                    // plain bitmaps, so the default branch below is taken only
                                    // when it fails.
                                    boolean isNinePatch = setNinePatchBackground(context, bitmap, textContent);
                                    if (isNinePatch) {
                                        // A custom bubble gets 16dp padding on every side and a
                                        // 26dp minimum height, so short messages still fill the
                                        // image.
                                        textContent.setPadding(bubblePadding * 2, bubblePadding * 2, bubblePadding * 2, bubblePadding * 2);
                                        // 设置最小高度
                                        textContent.setMinHeight(bubbleMinHeight);

                                    } else { // 使用默认的背景
                                        // The default background and padding match the empty-URL
                                        // case, so every failure looks the same as having no
                                        // custom bubble.
                                        textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_send_bg));
                                        textContent.setPadding(bubbleSmallPadding * 2, bubbleSmallPadding, bubbleSmallPadding * 3, bubbleSmallPadding);
                                    }
                                } else { // 使用默认的背景
                                    Logger.warn("读取图片出错：(3) bitmap null ");
                                    textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_send_bg));
                                    textContent.setPadding(bubbleSmallPadding * 2, bubbleSmallPadding, bubbleSmallPadding * 3, bubbleSmallPadding);
                                }
                            }
                        } catch (Exception e) { // 使用默认的背景
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_send_bg));
                            textContent.setPadding(bubbleSmallPadding * 2, bubbleSmallPadding, bubbleSmallPadding * 3, bubbleSmallPadding);
                        }
                        // 设置文字颜色
                        try {
                            // The text color applies to both the text and the image-text view. An
                            // invalid color string is caught and the current colors stay.
                            if (!TextUtils.isEmpty(rightBubbleTextColor)) {
                                int color = Color.parseColor(rightBubbleTextColor);
                                textContent.setTextColor(color);
                                if (textImgContent != null) {
                                    textImgContent.setTextColor(color);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { // 使用默认的背景
                        textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_send_bg));
                        textContent.setPadding(bubbleSmallPadding * 2, bubbleSmallPadding, bubbleSmallPadding * 3, bubbleSmallPadding);
                    }
                    // The result tells the caller whether the default bubble is in use.
                    return TextUtils.isEmpty(rightBubbleUrl);
                } else {
                    // The receiving side fills all three left-side values from the other party's
                    // info when the cache is empty, and preloads the images. After that, the same
                    // cache serves every later received message until resetLeftBubbleParams runs.
                    if (TextUtils.isEmpty(leftBubbleUrl)) {
                        // The userInfo string is the key FriendManager looks up. A null result
                        // leaves the cache empty, so the next received message tries again.
                        OtherUserInfoReqParam param = FriendManager.getUserInfo(userInfo);
                        if (param != null) {
                            leftBubbleUrl = param.pretty_bullet_url;
                            leftBubbleSvgaUrl = param.pretty_bullet_url_svga;
                            leftBubbleTextColor = param.pretty_chat_text_color;
                            if (!TextUtils.isEmpty(leftBubbleUrl)) {
                                BitmapUtils.preload(leftBubbleUrl);
                            }
                            if (!TextUtils.isEmpty(leftBubbleSvgaUrl)) {
                                BitmapUtils.preload(leftBubbleSvgaUrl);
                            }
                        }
                    }
                    // Mirrors the sending branch. The default receive background uses reversed
                    // padding: left 18dp and right 12dp.
                    if (!TextUtils.isEmpty(leftBubbleUrl)) {
                        try {
                            if (bubbleSVGAImageView != null && (leftBubbleUrl.endsWith("webp") || leftBubbleUrl.endsWith("svga"))) {
                                BitmapUtils.loadAnimated(context, leftBubbleUrl, bubbleSVGAImageView);
                                bubbleSVGAImageView.setVisibility(View.VISIBLE);
                                textContent.setBackground(null);
                            } else {
                                // 读取静态图片
                                Bitmap bitmap = BitmapUtils.decodeBitmap(leftBubbleUrl);
                                if (bitmap != null) {
                                    boolean isNinePatch = setNinePatchBackground(context, bitmap, textContent);
                                    if (isNinePatch) {
                                        textContent.setPadding(bubblePadding * 2, bubblePadding * 2, bubblePadding * 2, bubblePadding * 2);
                                        // 设置最小高度
                                        textContent.setMinHeight(bubbleMinHeight);
                                    } else { // 使用默认的背景
                                        textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_receive_bg));
                                        textContent.setPadding(bubbleSmallPadding * 3, bubbleSmallPadding, bubbleSmallPadding * 2, bubbleSmallPadding);
                                    }
                                } else { // 使用默认的背景
                                    Logger.warn("读取图片出错：(2) bitmap null ");
                                    textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_receive_bg));
                                    textContent.setPadding(bubbleSmallPadding * 3, bubbleSmallPadding, bubbleSmallPadding * 2, bubbleSmallPadding);
                                }
                            }
                        } catch (Exception e) { // 使用默认的背景
                            textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_receive_bg));
                            textContent.setPadding(bubbleSmallPadding * 3, bubbleSmallPadding, bubbleSmallPadding * 2, bubbleSmallPadding);
                        }
                        // 设置文字颜色
                        try {
                            if (!TextUtils.isEmpty(leftBubbleTextColor)) {
                                int color = Color.parseColor(leftBubbleTextColor);
                                textContent.setTextColor(color);
                                if (textImgContent != null) {
                                    textImgContent.setTextColor(color);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else { // 使用默认的背景
                        textContent.setBackground(context.getResources().getDrawable(R.drawable.shape_message_text_receive_bg));
                        textContent.setPadding(bubbleSmallPadding * 3, bubbleSmallPadding, bubbleSmallPadding * 2, bubbleSmallPadding);
                    }
                    // Same meaning as on the sending side: true means the default received bubble
                    // is in use.
                    return TextUtils.isEmpty(leftBubbleUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when an exception escaped the branches above.
        return false;
    }

    /**
     * Clearing the reference after dismissing means a second call does nothing.
     */
    public void dismissHintDialog() {
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    // 加载蒙板
    public void loadMaskImage(Context context, String userInfo, ImageView imageView, boolean send) {
        // Shows the sender's or the other party's mask over the image view, or hides the view when
        // there is no mask. A null view returns at once, and errors are printed.
        if (imageView == null) {
            return;
        }
        try {
            String makUrl = null;
            // For sent messages, getMaskUrl refreshes the maskUrl field, which is then read
            // directly.
            if (send) {
                getMaskUrl();
                makUrl = maskUrl;
            } else {
                if (!TextUtils.isEmpty(otherMaskUrl)) {
                    makUrl = otherMaskUrl;
                } else {
                    // An empty userInfo clears the other party's cached mask, so the view is
                    // hidden and the next call with a user looks it up again.
                    if (!TextUtils.isEmpty(userInfo)) {
                        OtherUserInfoReqParam param = FriendManager.getUserInfo(userInfo);
                        if (param != null) {
                            otherMaskUrl = param.pretty_mask_url;
                            makUrl = otherMaskUrl;
                        }
                    } else {
                        otherMaskUrl = null;
                    }
                }
            }
            // A mask is loaded as an animation and gets the attach listener, so it pauses and
            // restarts with the view's window attachment.
            if (!TextUtils.isEmpty(makUrl)) {
                BitmapUtils.loadAnimated(context, makUrl, imageView);
                imageView.setVisibility(View.VISIBLE);
                attachSvgaRestart(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置年龄图标
    public void setAgeIcon(Context context, RoundButton button, String sex, String age) {
        // Sex 1 gets the male age icon; any other value, including empty, gets the female icon. A
        // null sex throws, is caught, and the button is left unchanged.
        try {
            Drawable drawable = null;
            if (sex.equals("1")) { // 男性图标
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Right padding is 5 pixels only when an age is shown. An empty age or 0 leaves only
            // the icon's left padding.
            if (StringUtils.isEmpty(age) || age.equals("0")) {
                button.setPadding(5, 0, 0, 0);
            } else {
                button.setPadding(5, 0, 5, 0);
            }
            button.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the string 2 selects the woman avatar; every other value, including null, gives the man
     * avatar.
     */
    public int getDefaultAvatarBySex(String sex) {
        if (!StringUtils.isEmpty(sex) && sex.equals("2")) {
            return R.drawable.shanlian_default_woman;
        } else {
            return R.drawable.shanlian_default_man;
        }
    }

    // 加载图片
    public void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            if (context != null && !StringUtils.isEmpty(url)) {
                // 加载图片
                if (url.endsWith("svga")) {
                    BitmapUtils.loadAnimated(context, url, imageView);
                    attachSvgaRestart(imageView);
                } else {
                    BitmapUtils.loadImage(context, url, imageView);
                }
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the default avatar of the other sex from the current user's: a male user gets the
     * woman drawable, and others get the man drawable. hasBorder selects the circle variant.
     */
    public int getDefaultAvatar(boolean hasBorder) {
        boolean isMale = UserSession.getInstance().isMale();
        if (isMale) {
            return hasBorder ? R.drawable.shanlian_default_woman_circle : R.drawable.shanlian_default_woman;
        } else {
            return hasBorder ? R.drawable.shanlian_default_man_circle : R.drawable.shanlian_default_man;
        }

    }

    /**
     * Chooses the line variant by the same rule as getDefaultAvatar: woman for a male user, man
     * otherwise.
     */
    public int getDefaultAvatarLine() {
        boolean isMale = UserSession.getInstance().isMale();
        if (isMale) {
            return R.drawable.shanlian_default_woman_line;
        } else {
            return R.drawable.shanlian_default_man_line;
        }
    }

    public int getDefaultWomanRes() {
        return R.drawable.shanlian_default_woman;
    }

    public int getDefaultManRes() {
        return R.drawable.shanlian_default_man;
    }

    // 设置点九图或普通图片背景
    public boolean setNinePatchBackground(Context context, Bitmap earmBitmap, TextView contentView) {
        // Sets the bitmap as the view's background, as a NinePatchDrawable when the bitmap carries
        // nine-patch data and as a plain BitmapDrawable otherwise. Both cases return true; only a
        // null bitmap or an exception returns false.
        if (earmBitmap == null) {
            return false;
        }
        try {
            // A chunk is present only in bitmaps decoded from compiled nine-patch images. Plain
            // images fall through to the BitmapDrawable branch.
            byte[] patchs = earmBitmap.getNinePatchChunk();
            boolean isNinePatch = NinePatch.isNinePatchChunk(patchs);
            if (isNinePatch) {
                NinePatchDrawable mNinePatchDrawable = new NinePatchDrawable(context.getResources(), earmBitmap, patchs, null, null);
                // On screens whose density factor is above 0 and at most 2, the drawable's target
                // density is set to 160. This changes how large the nine-patch is drawn there;
                // higher densities keep the default.
                if (screenDensity > 0 && screenDensity <= 2) {
                    mNinePatchDrawable.setTargetDensity(160);
                }
                contentView.setBackground(mNinePatchDrawable);
            } else {
                contentView.setBackground(new BitmapDrawable(context.getResources(), earmBitmap));
            }
            // Returning true here lets setChatBubble apply the custom-bubble padding for plain
            // images as well.
            return true;
        } catch (Exception e) {
            Logger.warn("读取图片出错：(1) e:" + e.getMessage());
            return false;
        }
    }

    /**
     * Sets RecyclerView's private maximum fling velocity through reflection. getDeclaredField
     * searches only the runtime class, so this works only on a plain RecyclerView instance; with a
     * subclass the lookup throws, is caught, and the limit is unchanged.
     */
    public void setFlingVelocity(RecyclerView recyclerView,
                                 int velocity) {
        try {
            // Setting accessible is needed because the field is private; the value is in pixels
            // per second, like the framework's own limit.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the asset font on every call and applies it to each view in order. If the asset cannot
     * be loaded no view changes. A null view stops the loop, and earlier views keep the new font.
     */
    public void setTypeface2(Context context, TextView... views) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
            for (int i = 0; i < views.length; i++) {
                views[i].setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 显示弹窗
    public void showHintDialog(Context context, String title, String message, String leftButton,
                               String rightButton,
                               String shortLink,
                               FragmentManager fm,
                               View.OnClickListener positiveClickListener,
                               View.OnClickListener negativeClickListener) {
        // Fills a hint bean with defaults for empty values: 温馨提示 for the title, 取消 for the left
        // button and 确定 for the right. Errors are logged and no dialog is shown.
        try {
            context.getResources().getString(com.wang.avi.R.string.app_name);
            CommonHintBean beans = new CommonHintBean();
            if (TextUtils.isEmpty(title)) {
                beans.hintTitle = "温馨提示";
            } else {
                beans.hintTitle = title;
            }
            beans.mainContent = message;
            if (!TextUtils.isEmpty(shortLink)) {
                beans.positiveShortLink = shortLink;
            }
            if (TextUtils.isEmpty(leftButton)) {
                beans.negativeName = "取消";
            } else {
                beans.negativeName = leftButton;
            }
            if (TextUtils.isEmpty(rightButton)) {
                beans.positiveName = "确定";
            } else {
                beans.positiveName = rightButton;
            }
            // The new dialog replaces the stored reference without dismissing the earlier one, so
            // dismissHintDialog only closes the most recent.
            hintDialog = new CommonHintDialog(beans, positiveClickListener, negativeClickListener);
            hintDialog.showDialog(fm);
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    // 显示权限申请弹窗
    public void showPermissionRequestDialog(int type, Context context) {
        // Shows an explanation before a system permission prompt. Types 1 to 6 choose the title
        // and text, and any other type shows an empty title and message. The dialog cannot be
        // cancelled by the user and is closed through dismissPermissionDialog.
        try {
            String appName = context.getResources().getString(com.wang.avi.R.string.app_name);
            String title = "";
            String descript = "";
            if (type == 1) {
                title = appName + "申请获取存储权限";
                descript = "在下方弹窗中选择允许后，通过Uri获取媒体文件 你可以查看并选择相册里的图片以设置为头像" +
                        ",你还可以在其他场景访问设备里的照片视频和文件，以及保存内容到设备。";
            } else if (type == 2) {
                title = appName + "申请获取相机权限";
                descript = "在下方弹窗中选择允许后，通过Uri获取媒体文件 你可以拍照以方便为您提供发布或保存您拍摄的图片，视频等内容。";
            } else if (type == 3) {
                title = appName + "申请获取位置信息权限";
                descript = "在下方弹窗中选择允许后，您可以在发送信息时，附上您的位置信息。";
            } else if (type == 4) {
                title = appName + "申请获取相机权限";
                descript = "在下方弹窗中选择允许后，通过相机调整美颜参数设置";
            } else if (type == 5) {
                title = appName + "申请获取录音信息权限";
                descript = "在下方弹窗中选择允许后，您可以在编辑资料时，附上您的征友宣言。";
            } else if (type == 6) {
                title = appName + "申请获取录音权限";
                descript = "在下方弹窗中选择允许后，,以方便您使用语音消息功能发送语音";
            }
            // Stored in the field so dismissPermissionDialog can close it once the permission
            // result arrives.
            permissionDialog = new PermissionRequestDialog(context).build();
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle(title);
            permissionDialog.setMessage(descript);
            permissionDialog.show();
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * Shortcut that passes false for both flags, so the dialog uses the non-cancel, non-cancelable
     * settings.
     */
    public void showConfirmDialog(Context context, String title, String mainContent, String leftButton,
                                  String rightButton,
                                  ClickCallback callback) {
        showConfirmDialogWithListeners(context, title, mainContent, leftButton, rightButton, false, false, callback);
    }

    public void showConfirmDialogWithListeners(Context context, String title, String mainContent,
                                               String leftButton,
                                               String rightButton,
                                               boolean isCancel,
                                               boolean cancelable,
                                               ClickCallback callback) {
        // The callback receives 2 from the first button listener and 1 from the second; a null
        // callback makes both buttons only close the dialog through the dialog's own handling.
        ConfirmActionDialog dialog = new ConfirmActionDialog(context, isCancel, cancelable,
                title,
                mainContent,
                leftButton,
                rightButton,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onclick(2, null);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onclick(1, null);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Resolves the color through the application context, so it works without an activity.
     */
    public int getColor2(int renader) {
        return MiChatApplication.getAppContext().getResources().getColor(renader);
    }

    // 呼叫对方
    public void showReverseCallDialog(Context context, int type, String userId) {
        // Reads the stored call scene and message. The 继续呼叫 button is added only when type is 1000
        // and the scene is reverse_call; otherwise only the 取消 button appears. An empty stored
        // message falls back to the built-in text.
        String callScene = new KeyValueStore(AppContext.SP_SETTING).getStringWithDefault("reverse_callScene", "");
        String callContent = new KeyValueStore(AppContext.SP_SETTING).getStringWithDefault("reverse_callContent", "");
        boolean consumerCall = false;
        // Any type other than 1000 leaves consumerCall false, so the dialog can only be dismissed.
        if (type == 1000) {
            if (!TextUtils.isEmpty(callScene) && callScene.equals("reverse_call")) {
                consumerCall = true;
            }
        }
        CallHintDialog dialog = new CallHintDialog(context);
        if (consumerCall) {
            dialog.setPositiveButton("继续呼叫", new CallHintDialog.PositiveListener() {
                @Override
                public void onClick() {
                    AppToolsHelper.this.callReverse(context, userId);
                }
            });
        }
        dialog.setNegativeButton("取消", new CallHintDialog.NegativeListener() {
            @Override
            public void onClick() {

            }
        });
        // The switch key names the setting the dialog uses for its on-off option; the dialog
        // itself cannot be cancelled by touching outside it.
        dialog.setSwitchKey("ladycallhintswitch");
        if (TextUtils.isEmpty(callContent)) {
            dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
        } else {
            dialog.setMessage(callContent);
        }
        dialog.setCancelable(false);
        dialog.show();
    }
}
