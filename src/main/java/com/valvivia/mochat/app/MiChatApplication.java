package com.valvivia.mochat.app;

import android.app.Application;
import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mmkv.MMKV;
import com.valvivia.mochat.common.BroadcastReceiver.ScreenBroadcastReceiver;

import unnamed.AppStateManager;
import unnamed.AppConstants;
import unnamed.CallServiceImpl;
import unnamed.CustomMessageDispatcher;
import unnamed.ImLoginManager;
import unnamed.KeyValueStore;
import unnamed.OaidProvider;

/**
 * The application: makes the key-value stores usable and holds the process-wide state that the
 * screens and clients read. Services that need the user's consent start in initServices.
 */
public class MiChatApplication extends Application {
    public static MiChatApplication instance;
    /** The application context, under the names the URL factories and clients read it by. */
    public static Context context, appContext, baseUrl, apiConfig, apiDomain;

    /** Keys of the phone, device-id and resource encodings, used with AppConstants' parameters. */
    public static String cipherKey = "mochat.cipher.k1", cryptKey = cipherKey, encryptKey = "mochat.mask.key1",
            encodeKey = "mochat.encode.k1", phoneMaskKey = encryptKey;

    public static String currentHost = "";
    public static String appCheckFlag = "0";
    public static String privacyAgreeTime = "";
    public static int launchType;
    public static int unreadCount;
    public static String currencyUnit = "金币";
    public static String rechargeProtocolKey = KeyValueStore.PAY_AGREEMENT_URL;
    public static String walletHiddenFlag = "0";
    /** The one-key sign-in (its stand-in) is ready once the services start, after consent. */
    public static boolean oneKeyLoginEnabled;
    public static boolean hasInviteDialog;

    /** Call state: non-zero while a call runs. */
    public static int callStatus, callState, callMode, callNum, callTime;
    public static String callTimeTips = "";

    /** The user's location, and the province, city and district words of their own address. */
    public static double latitude, longitude;
    public static String province = "", city = "", district = "", firstWord = "", secondWord = "", thirdWord = "";

    public static MiChatApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = appContext = baseUrl = apiConfig = apiDomain = this;
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(AppStateManager.getInstance());
        ScreenBroadcastReceiver.register(this);
    }

    /** Hands each IM message to the custom message dispatcher. */
    private static final V2TIMAdvancedMsgListener MESSAGE_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            CustomMessageDispatcher.onRecvNewMessage(message, instance, null);
        }
    };

    /** Starts the services that wait for the user's consent to the privacy terms. */
    public void initServices() {
        ImLoginManager.getInstance().initSdk(this, AppConstants.IM_APP_ID);
        CallServiceImpl.getInstance(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MESSAGE_LISTENER);
        new KeyValueStore("common").putString("user_oaid", new OaidProvider().getOaid(this));
        oneKeyLoginEnabled = true;
    }
}
