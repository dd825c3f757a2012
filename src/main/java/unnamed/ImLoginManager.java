/*
 * Drives login to the Tencent IM SDK (V2TIMManager) for the user held in UserSession, through a
 * lazily created singleton whose constructor builds the SDK callbacks. initSdk must succeed before
 * login can work; login with the stored id and signature reports back through loginCallback, whose
 * error codes lead to SDK re-init, a fresh signature fetch or a forced logout. Signature fetches
 * go through fetchUserSigAndLogin, and failed fetches are retried through a main-looper Handler.
 * The loggedIn, loggingIn and retryCount fields are shared by these callbacks, and outcomes go
 * both to imListener and as ImEvent posts on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valvivia.mochat.app.MiChatApplication;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import org.greenrobot.eventbus.EventBus;

public class ImLoginManager {
    /**
     * Receives result codes and messages from login, logout and init; initListeners installs a
     * logging default whenever this is null.
     */
    public ImListener imListener;
    private static ImLoginManager instance;

    private static String TAG = "hs4";

    /**
     * Sent as the result code and as the first ImEvent argument on failures.
     */
    private static final int ERROR_CODE = -1;

    /**
     * Set only from the SDK's initSDK return value, so it stays false after a failed init and
     * allows another attempt.
     */
    private boolean sdkInitialized;
    private boolean loggedIn;
    /**
     * Guards fetchUserSigAndLogin so only one signature request is outstanding at a time.
     */
    private boolean loggingIn;
    /**
     * Counts consecutive failed signature fetches; only a successful login resets it.
     */
    private int retryCount = 0;

    /**
     * When false, login returns silently after its argument check.
     */
    public boolean autoLogin = true;

    public V2TIMSDKListener sdkListener;

    public V2TIMCallback loginCallback;

    public V2TIMCallback logoutCallback;

    public V2TIMCallback foreBackCallback;

    /**
     * Runs on the main thread. Message 1 is posted by a failed signature fetch. retryCount is
     * incremented before the check, so from 0 the fifth consecutive failure brings it to 5 and
     * retrying stops: four retries follow the first attempt.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    retryCount++;
                    if (retryCount < 5) {
                        fetchUserSigAndLogin("0");

                    }
                    break;
                default:
                    super.handleMessage(msg);
            }


        }
    };

    /**
     * Fetches a fresh signature, stores it in UserSession, then logs in with it. Calls made while
     * loggingIn is set return at once. Both callbacks clear the flag before calling login or
     * posting the retry, so a retried fetch is not dropped. errorCode is sent to the server as
     * given; retries and signature expiry pass "0".
     */
    public void fetchUserSigAndLogin(String errorCode) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        final UserApiClient userApiClient = new UserApiClient();
        userApiClient.getUserSig(UserSession.getInstance().getUserId(), errorCode, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.e("data received");
                UserSession.getInstance().setUsersig(data);
                loggingIn = false;
                login(UserSession.getInstance().getUserId(), UserSession.getInstance().getUsersig());
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.e("message" + msg);
                loggingIn = false;
                // Moves the retry onto the main looper instead of calling fetchUserSigAndLogin
                // from the failure callback.
                handler.sendEmptyMessage(1);

            }
        });
    }

    /**
     * Relies on foreBackCallback, which the constructor creates. When going to the background,
     * MiChatApplication.unreadCount is passed along to the offline push manager.
     */
    public void setAppForeground(boolean isForeground) {
        if (isForeground) {
            V2TIMManager.getOfflinePushManager().doForeground(foreBackCallback);
        } else {
            V2TIMManager.getOfflinePushManager().doBackground(MiChatApplication.unreadCount, foreBackCallback);
        }

    }

    /**
     * Each callback is built only when its field is null. Repeat calls therefore keep any existing
     * or caller-assigned callbacks, and only fill in the ones that are missing.
     */
    public void initListeners() {
        if (loginCallback == null) {
            loginCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errMsg) {
                    Logger.warn(TAG, "login im fail, code:" + errorCode + " msg:" + errMsg);
                    if (imListener != null) {
                        imListener.onResult(errorCode, errMsg);
                    }
                    Logger.error(TAG, "登陆ILIVE失败--错误码= " + errorCode + " --错误信息= " + errMsg);
                    EventBus.getDefault().post(new ImEvent(ERROR_CODE, errorCode));

                    // The error code picks the recovery. 6017 re-runs initSdk and retries login
                    // only if the SDK ends up initialized. 6206 and 70001 through 70019 fetch a
                    // new signature, passing the code to the server. 6208 forces logout. Any other
                    // code is only reported.
                    if (errorCode == 6017) {
                        initSdk(MiChatApplication.getContext(), AppConstants.IM_APP_ID);
                        if (sdkInitialized) {
                            login(UserSession.getInstance().getUserId(), UserSession.getInstance().getUsersig());
                        }
                    } else if (errorCode == 6206 || (errorCode > 70000 && errorCode < 70020)) {
                        fetchUserSigAndLogin(String.valueOf(errorCode));
                    } else if (errorCode == 6208) {
                        logoutWithCode(6208);
                    }
                }

                @Override
                public void onSuccess() {

                    // Resetting retryCount here gives a later signature failure the full set of
                    // retries. The sync and push managers are told only after the listener and the
                    // EventBus have been notified.
                    loggedIn = true;
                    retryCount = 0;
                    Logger.info(TAG, "login im success.");
                    if (imListener != null) {
                        imListener.onResult(0, "login im success.");
                    }
                    Logger.error(TAG, "登陆ILIVE成功");
                    EventBus.getDefault().post(new ImEvent(0, 0));
                    SyncManager.getInstance().onImLogin();

                    PushManager.getInstance().onImLogin();

                }
            };
        }
        if (logoutCallback == null) {
            logoutCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errMsg) {
                    Logger.warn(TAG, "logout fail, code:" + errorCode + " msg:" + errMsg);
                    if (imListener != null) {
                        imListener.onResult(errorCode, errMsg);
                    }
                }

                @Override
                public void onSuccess() {
                    loggedIn = false;
                    Logger.info(TAG, "logout im success.");
                    if (imListener != null) {
                        imListener.onResult(0, "login im success.");
                    }
                }
            };
        }

        if (foreBackCallback == null) {
            foreBackCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errMsg) {
                    Logger.warn(TAG, "ForeAndBack fail, code:" + errorCode + " msg:" + errMsg);
                }

                @Override
                public void onSuccess() {
                    Logger.info(TAG, "ForeAndBack success.");
                }
            };
        }


        // Connection changes are posted as ImEvent first arguments: 1 connected, 2 failed, 3
        // connecting. Being kicked offline clears login through logoutWithCode.
        if (sdkListener == null) {
            sdkListener = new V2TIMSDKListener() {
                @Override
                public void onConnectFailed(int code, String error) {
                    Logger.info(TAG, "IM连接断开--错误码 = " + code + "--错误信息" + error);
                    Logger.error(TAG, "IM连接断开--错误码 = " + code + "--错误信息" + error);
                    EventBus.getDefault().post(new ImEvent(2, 0));
                }

                @Override
                public void onConnectSuccess() {
                    Logger.info(TAG, "IM连接成功");
                    Logger.error(TAG, "IM连接成功");
                    EventBus.getDefault().post(new ImEvent(1, 0));
                }

                @Override
                public void onConnecting() {
                    Logger.info(TAG, "正在连接到腾讯云服务器");
                    EventBus.getDefault().post(new ImEvent(3, 0));
                }

                @Override
                public void onKickedOffline() {
                    Logger.info(TAG, "onKickedOffline");
                    logoutWithCode(8050);
                }

                @Override
                public void onUserSigExpired() {
                    Logger.info(TAG, "onUserSigExpired");
                    // Cleared before fetching so that the login issued after the fetch is not
                    // refused by login's already-logged-in check.
                    loggedIn = false;
                    fetchUserSigAndLogin("0");

                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {

                }
            };
        }

        if (imListener == null) {
            imListener = new ImListener() {
                @Override
                public void onResult(int code, String message) {
                    Logger.e("错误码= " + code + "--错误内容= " + message);
                }
            };
        }
    }

    /**
     * Checks for null again inside the class lock, so two threads that both saw null do not each
     * construct an instance.
     */
    public static ImLoginManager getInstance() {
        if (instance == null) {
            synchronized (ImLoginManager.class) {
                if (instance == null) {
                    instance = new ImLoginManager();
                }
            }
        }
        return instance;
    }

    private ImLoginManager() {
        initListeners();
    }

    /**
     * Calls the SDK only while sdkInitialized is false; after success it just returns true. A
     * failure is reported to imListener with ERROR_CODE, and a later call tries again. The SDK
     * listener passed in is created by the constructor.
     */
    public boolean initSdk(Context context, int appId) {
        Logger.debug(TAG, "initSDK , mIsInitIMSDK:" + sdkInitialized);
        if (!sdkInitialized) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            sdkInitialized = V2TIMManager.getInstance().initSDK(context, appId, config, sdkListener);


            Logger.debug(TAG, "initSDK , mIsInitIMSDK:" + sdkInitialized);
            if (!sdkInitialized) {
                if (imListener != null) {
                    imListener.onResult(ERROR_CODE, "init im sdk error.");
                }
            }

        }
        return sdkInitialized;
    }

    public boolean isLoggedIn() {
        Logger.debug(TAG, "mIsLogin=" + loggedIn);
        Logger.error(TAG, "mIsLogin=" + loggedIn);
        return loggedIn;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Each check in turn can end the call. An empty id or signature reports ERROR_CODE. autoLogin
     * off returns silently. If the SDK already has this identifier as its login user, loggedIn is
     * set and success is reported without a new login. If loggedIn is already true, ERROR_CODE is
     * reported. If the SDK status is anything but logged out, the call returns silently. Only then
     * does the SDK login start, with its result arriving in loginCallback.
     */
    public synchronized void login(String identifier, String userSig) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            Logger.e("identifier is empty");
            if (imListener != null) {
                imListener.onResult(ERROR_CODE, "identifier is empty");
            }
            return;
        }
        if (!autoLogin) {
            Logger.e("不需要自动登录");
            Logger.error(TAG, "不需要自动登录");
            return;
        }
        Logger.e("开始登陆ILIVE");
        Logger.error(TAG, "开始登陆ILIVE");
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && loginUser.equals(identifier)) {
            loggedIn = true;
            Logger.error(TAG, "已经登录过了");
            if (imListener != null) {
                imListener.onResult(0, "login im success.");
            }
            return;
        }
        if (isLoggedIn()) {
            Logger.warn(TAG, "start login fail, you have been login, can't login twice.");
            if (imListener != null) {
                imListener.onResult(ERROR_CODE, "start login fail, you have been login, can't login twice.");
            }
            return;
        }
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            return;
        }
        Logger.debug(TAG, "开始登录 userid= " + identifier);
        V2TIMManager.getInstance().login(identifier, userSig, loginCallback);

    }

    /**
     * Decides from the loggedIn flag rather than the SDK status; the flag is cleared only when
     * logoutCallback succeeds.
     */
    public void logout() {
        if (!isLoggedIn()) {
            Logger.warn(TAG, "start logout fail, not login yet.");
            if (imListener != null) {
                imListener.onResult(ERROR_CODE, "start logout fail, not login yet.");
            }
            return;
        }
        V2TIMManager.getInstance().logout(logoutCallback);
    }

    /**
     * The flag is cleared before handing off to LoginErrorHandler, so it stays cleared even if
     * that call throws. Such exceptions are printed, not rethrown.
     */
    public void logoutWithCode(int code) {
        try {
            loggedIn = false;
            LoginErrorHandler.handle(AppStateManager.getInstance().getCurrentActivity(), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the flag directly; login and logout decide from it.
     */
    public void setLogin(boolean logIn) {
        loggedIn = logIn;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

}
