/*
 * Drives the splash screen through Robolectric against a seeded test backend and follows each
 * start to the screen it opens. It covers the consent text, stored sessions going home or to
 * sign-in, the lock dialog and the network failure dialog, plus flows that continue after sign-up:
 * match calls, signature renewal and being signed out elsewhere. Backend state is seeded with
 * post, and the local session and preferences are written directly before the activity is built.
 * awaitNextScreen and next take the started intent from the activity's shadow, so each intent can
 * be read only once. signUpAsMale chains them into a full first-time sign-up that other tests
 * reuse.
 */
package com.valvivia.mochat.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.ui.activity.MatchVideoCallReadyActivity;
import com.valvivia.mochat.home.ui.fragment.PersonalFragment;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.login.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallHelper;
import unnamed.CallServiceImpl;
import unnamed.CallTestSupport;
import unnamed.ImLoginManager;
import unnamed.KeyValueStore;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.valvivia.mochat.personal.ui.activity.SettingsScreensTest.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;
import static unnamed.BackendSeed.post;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {
    /**
     * Polls with waitFor until the screen has started another activity, then returns that intent.
     * getNextStartedActivity removes the intent it returns, so a later call sees the next one or
     * null.
     */
    private static Intent awaitNextScreen(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the result, since a lambda can only capture
        // effectively final locals.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that screen started, which must be of that type. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) throws InterruptedException {
        Intent intent = awaitNextScreen(screen);
        // Class names from the intent's component are compared, so a wrong destination fails here
        // with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the very intent that was started, so its extras reach it, and
        // runs it through setup: create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs up from the start: the splash registers the device, the sign-in page takes 男, then home. */
    public static FastActivity2 signUpAsMale() throws Exception {
        post("/user/head", "sex", "0"); // the backend's user of no known sex
        // Marks the privacy consent as already accepted so the splash does not stop on the consent
        // panel.
        new KeyValueStore(KeyValueStore.COMMON).putBoolean(KeyValueStore.AGREE_PRIVACY_ALERT, true);
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity2.class).setup().get(), LoginActivity.class);
        // The splash has registered a user by now; its id is kept to check that choosing a sex
        // reuses it rather than making a new account.
        String guest = UserSession.getInstance().getUserid();
        login.findViewById(R.id.rb_male).performClick();
        // Choosing 男 sends the sign-in page back to the splash, which then goes on to home.
        SplashActivity2 again = next(login, SplashActivity2.class);
        assertEquals(guest, UserSession.getInstance().getUserid());
        return next(again, FastActivity2.class);
    }

    /**
     * Puts a signed-in session in local storage without touching the backend: consent accepted,
     * user 7001 with a fixed signature and the given sex. In these tests sex "1" leads the splash
     * on to home and "0" to the sign-in page.
     */
    private static void signIn(String sex) {
        new KeyValueStore(KeyValueStore.COMMON).putBoolean(KeyValueStore.AGREE_PRIVACY_ALERT, true);
        UserSession.getInstance().setUserid("7001");
        UserSession.getInstance().setUsersig("sig-7001");
        UserSession.getInstance().setSex(sex);
    }

    @Test
    public void firstStartShowsTheConsentTextWithItsLinks() throws Exception {
        // Consent text with two anchors: the first links to the agreement, the second to the
        // privacy policy.
        post("/sysconfigure/set", "protocolPrivacyAlert", "请阅读<a href=\"https://mochat.example/agreement\">"
                + "《用户协议》</a>和<a href=\"https://mochat.example/privacy\">《隐私政策》</a>");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // The consent panel appears only once the backend's text has loaded, so the test waits on
        // its visibility.
        waitFor(() -> splash.llPrivacyalert.getVisibility() == View.VISIBLE);

        assertEquals("欢迎使用MoChat", splash.tv_welcome.getText().toString());
        Spanned text = (Spanned) splash.tv_content.getText();
        assertTrue(text.toString().contains("《隐私政策》"));
        List<ClickableSpan> links = new ArrayList<>();
        // URLSpan is a ClickableSpan subclass, so it is excluded to count only the app's own
        // spans: two, one per anchor, in text order.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (!(span instanceof URLSpan)) links.add(span);
        }
        assertEquals(2, links.size());
        // Index 1 is the second anchor, so the click must start an activity whose data is the
        // privacy link.
        links.get(1).onClick(splash.tv_content);
        assertEquals("https://mochat.example/privacy", shadowOf(splash).getNextStartedActivity().getDataString());
        // The consent text is also kept locally under PRIVACY_CONTENT.
        assertTrue(new KeyValueStore(KeyValueStore.COMMON).getString(KeyValueStore.PRIVACY_CONTENT).contains("《用户协议》"));
    }

    @Test
    public void aStoredSessionGoesOnToHomeWithTheSystemParameters() throws Exception {
        // "1" is a known sex, so the splash skips sign-in.
        signIn("1");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();

        assertEquals(FastActivity2.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
        // The splash finishes itself after handing off to home. By then it has saved the system
        // parameters under sys_param in the sp_setting store.
        assertTrue(splash.isFinishing());
        assertFalse(new KeyValueStore("sp_setting").getString("sys_param").isEmpty());
    }

    @Test
    public void aCallAfterTheStartNamesItsCaller() throws Exception {
        signIn("1");
        // Seeds a nickname for the caller 7001 and the call settings the backend returns for a
        // call from 7001 to c2.
        post("/user/add", "userid", "7001", "nickname", "阿明");
        post("/call/set", "userid", "7001", "to_userid", "c2", "resultCode", "1", "appId", "1400", "roomId", "88", "userSig", "s1", "peerSig", "s2", "peerUserId", "c2");
        FastActivity2 home = next(Robolectric.buildActivity(SplashActivity2.class).setup().get(), FastActivity2.class);
        CallTestSupport.settle();
        // Places a call to c2 from home; the settle calls let queued call work finish before and
        // after it.
        CallHelper.callAudioOrVideo(home, 1000, "c2", "message", 0, "message", "Mia", "");
        CallTestSupport.settle();
        List<V2TIMMessage> received = new ArrayList<>();
        // The listener is added only after the call, and c2 signs in afterwards; the test expects
        // the invitation to reach it then as the first message.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        CallTestSupport.imLogin("c2");
        // The invitation is a custom message whose data is JSON. Its CustomParam field is itself a
        // JSON string holding the caller's nickname, so it is parsed a second time.
        JSONObject invite = new JSONObject(new String(received.get(0).getCustomElem().getData()));
        assertEquals("阿明", new JSONObject(invite.getString("CustomParam")).getString("nickname"));
    }

    @Test
    public void aUserWithoutSexIsSentToSignIn() throws Exception {
        // "0" counts as no sex chosen, so the splash opens the sign-in page instead of home.
        signIn("0");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();

        assertEquals(LoginActivity.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void aLockedAccountOpensWithItsPassword() throws Exception {
        signIn("1");
        // Turns the account lock on with password 2468 in the SYS_SETTING store before the splash
        // starts.
        new KeyValueStore(KeyValueStore.SYS_SETTING).putBoolean(KeyValueStore.IS_LOCK, true);
        new KeyValueStore(KeyValueStore.SYS_SETTING).putString(KeyValueStore.LOCK_PASSWORD, "2468");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Runs the main looper so the lock dialog fragment, tagged deblocking_account, is
        // committed and shown.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment lock = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("deblocking_account");
        assertNotNull(lock);
        android.app.AlertDialog dialog = (android.app.AlertDialog) lock.getDialog();

        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("1357");
        // 1357 is not the stored password, so the test expects the error toast and the dialog left
        // open.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("2468");
        // With the right password the splash goes home. The lock flag is cleared, so the next
        // start does not ask again.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(FastActivity2.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
        assertFalse(new KeyValueStore(KeyValueStore.SYS_SETTING).getBoolean(KeyValueStore.IS_LOCK));
    }

    @Test
    public void signUpWithTheBackendUnreachableShowsTheAppsDialog() throws Exception {
        new KeyValueStore(KeyValueStore.COMMON).putBoolean(KeyValueStore.AGREE_PRIVACY_ALERT, true);
        // Points the API host at port 1 on loopback, where nothing listens, so each request fails
        // to connect.
        System.setProperty("api.host", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(SplashActivity2.class).setup();
            // The failure is shown as an alert dialog carrying the app's network error message.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("网络连接失败，请检查网络后重试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Restarts the test backend whether or not the assertions passed.
            backend.Backend.start();
        }
    }

    @Test
    public void aNewUserWhoChoosesMaleDialsAMatch() throws Exception {
        FastActivity2 home = signUpAsMale();
        // Adds a line-type personal menu entry whose jump URL opens video matching. It also seeds
        // the call settings for the new user's call to s2m.
        post("/minemenu/add", "menutype", "line", "key", "matchvideo", "name", "视频速配", "jumpurl", "in://matchvideo");
        post("/call/set", "userid", UserSession.getInstance().getUserid(), "to_userid", "s2m", "callChannel", "1", "trtcAppId", "1400", "callTimeout", "60");
        home.findViewById(R.id.tab_personal).performClick();
        // The personal tab is the fragment tagged tab1. Its list fills asynchronously, so the test
        // waits for the entry's text and then clicks the row that holds it.
        PersonalFragment me = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> withText(me.rvLinedata, "视频速配") != null);
        ((View) withText(me.rvLinedata, "视频速配").getParent()).performClick();
        // Grants microphone and camera before next builds the match page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MatchVideoCallReadyActivity page = next(home, MatchVideoCallReadyActivity.class);
        CallTestSupport.settle();

        page.findViewById(R.id.tv_begin).performClick();
        CallTestSupport.settle();
        // Action 8904 from s2m carries the match with call id 78. The call service then creates a
        // call whose room id is that call id and sets callStatus to 1.
        CallTestSupport.receive("s2m", "{\"UserAction\":8904,\"text\":{\"callid\":78,\"toUserid\":\"s2m\",\"nickName\":\"Lin\"}}");
        waitFor(() -> CallServiceImpl.getInstance(page).getCall() != null);
        assertEquals(78, CallServiceImpl.getInstance(page).getCall().aVRoomID);
        assertEquals(1, MiChatApplication.callStatus);
    }

    @Test
    public void anExpiredImSignatureIsRenewedByTheBackend() throws Exception {
        signUpAsMale();
        String signature = UserSession.getInstance().getUsersig();
        // Error 70001 from the IM sign-in callback makes the app fetch a new signature. The test
        // waits for the stored one to change and checks that the backend's user record holds the
        // same value.
        ImLoginManager.getInstance().loginCallback.onError(70001, "usersig expired");
        waitFor(() -> !signature.equals(UserSession.getInstance().getUsersig()));
        assertTrue(post("/user/get", "userid", UserSession.getInstance().getUserid())
                .contains("\"usersig\":\"" + UserSession.getInstance().getUsersig() + "\""));
    }

    @Test
    public void aUserKickedOutStartsAgainAsTheSameSex() throws Exception {
        FastActivity2 home = signUpAsMale();
        // Error 6208 sends the user back to the sign-in page. The sex chosen earlier stays stored
        // as "1", so a new splash goes straight home.
        ImLoginManager.getInstance().loginCallback.onError(6208, "signed in elsewhere");
        assertEquals(LoginActivity.class.getName(), awaitNextScreen(home).getComponent().getClassName());
        next(Robolectric.buildActivity(SplashActivity2.class).setup().get(), FastActivity2.class);
        assertEquals("1", UserSession.getInstance().getSex());
    }

    @Test
    public void signInAfterConsentReachesTheOneKeySignIn() throws Exception {
        signIn("0");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // With sex "0" the splash hands off to sign-in, which is built here from the started
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitNextScreen(splash)).setup().get();
        // Opens the sign-in pop-up, then checks the one-key manager's privacy box before choosing
        // QQ sign-in.
        login.findViewById(R.id.rb_login).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        OneKeyLoginManager.getInstance().getPrivacyCheckBox().setChecked(true);
        withText(popup.getWindow().getDecorView(), "QQ登录").performClick();
        // With no QQ app installed, the choice ends in a toast and no activity is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("本机未安装QQ应用"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree that returns the first EditText found, or null when
     * there is none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
