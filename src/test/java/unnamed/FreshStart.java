package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.ui.activity.MatchVideoCallReadyActivity;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.zego.business.BusinessHelp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Each test starts the app as a new process would. Robolectric runs every test of a run in one
 * class loader, so what the app and its stand-ins keep in statics would carry over from one test
 * to the next (Robolectric itself gives each test a new application, looper and preferences).
 * Before each test's application is made, this starts the backend stand-in (once), empties its
 * stores and points the app at it, and sets the app's kept state back: singletons that the app
 * builds on first use are dropped, so that they are built again, those built with their class get
 * the fields of a new one, and kept lists, flags and caches start empty. Robolectric finds it
 * through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class FreshStart implements TestEnvironmentLifecyclePlugin {
    private static boolean ran;

    @Override
    public void onSetupApplicationState() {
        try {
            backend.Backend.start();
            backend.Backend.clear();
            if (!ran) {
                ran = true; // the first test of this class loader finds everything else new
                return;
            }
            for (Class<?> type : new Class<?>[]{UserSession.class, ImLoginManager.class, CallServiceImpl.class, CallNotifier.class,
                    ChatDispatcher.class, AccountDbHelper.class, AppToolsHelper.class, BusinessHelp.class, FURenderer.class,
                    TRTCCloud.class, OneKeyLoginManager.class}) {
                singleton(type).set(null, null);
            }
            set(UserSession.class, "personalInfo", null);
            set(EventBus.class, "defaultInstance", null);
            // ButterKnife takes taps again when the re-enable it posts runs; a test can end before.
            set(DebouncingOnClickListener.class, "enabled", true);
            for (Object kept : new Object[]{V2TIMManager.getInstance(), V2TIMManager.getMessageManager(), ConversationManager.getInstance(),
                    PopNotificationManager.getInstance(), MatchManager.getInstance(), CallStateManager.getInstance(),
                    AppStateManager.getInstance(), ChatStatusManager.getInstance(), CloudMessageManager.getInstance(),
                    SyncManager.getInstance(), EventDispatcher.getInstance(), LoginPopupManager.getInstance()}) {
                renew(kept);
            }
            ChatNoticeManager.chatNotices = new ArrayList<>();
            for (Object map : new Object[]{get(ClickFilter.class, "lastClicks"), get(ChatRecordHelper.class, "records"),
                    get(CallTimeManager.class, "callTimes"), get(FriendManager.class, "users"),
                    get(CloudMessageManager.class, "callTimes"), get(CustomMessageDispatcher.class, "flagCache")}) {
                ((Map<?, ?>) map).clear();
            }
            CustomMessageDispatcher.callInfo = null;
            CustomMessageDispatcher.isSelfCall = false;
            CustomMessageDispatcher.hintInfo = null;
            CallStateManager.pendingInvite = null;
            CallNotifier.callRecord = new CallRecord();
            CallState.videoChatWaiting = false;
            CallState.targetUserId = CallState.lastCallUserId = null;
            MiChatApplication.callStatus = MiChatApplication.callState = MiChatApplication.callMode = 0;
            MiChatApplication.callNum = MiChatApplication.callTime = MiChatApplication.unreadCount = 0;
            MiChatApplication.hasInviteDialog = false;
            MiChatApplication.latitude = MiChatApplication.longitude = 0;
            MiChatApplication.province = MiChatApplication.city = MiChatApplication.district = "";
            LiveConstants.isAnchor = LiveConstants.isLiveRunning = LiveConstants.hideRushRank = LiveConstants.showTextOnly = false;
            LiveConstants.roomId = 0;
            LiveConstants.currentLive = null;
            LiveConstants.streamId = null;
            Timer timer = MatchVideoCallReadyActivity.matchTimer;
            if (timer != null) timer.cancel();
            MatchVideoCallReadyActivity.matchTimer = null;
            PaymentHelper.setPaid(false);
            MyBeautyParameterModel.recoverToDefValue();
            LottieCompositionCache.getInstance().clear();
            ((Map<?, ?>) get(LottieCompositionFactory.class, "taskCache")).clear();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The static field that holds the type's one instance. */
    private static Field singleton(Class<?> type) {
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
                f.setAccessible(true);
                return f;
            }
        }
        throw new IllegalArgumentException(type + " keeps no instance");
    }

    private static Object get(Class<?> type, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Gives a singleton that its class holds for good the fields of a newly made one. */
    private static void renew(Object kept) throws ReflectiveOperationException {
        Constructor<?> make = kept.getClass().getDeclaredConstructor();
        make.setAccessible(true);
        Object fresh = make.newInstance();
        for (Field f : kept.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(kept, f.get(fresh));
        }
    }
}
