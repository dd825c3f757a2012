/*
 * Tests the home screen's IM sign-in and tabs, and how pop-ups arriving over IM are queued, merged
 * and shown per tab. Messages are delivered through the IM message manager to the signed-in user.
 * shownText reads whichever alert dialog is showing, so each expected pop-up is awaited, then
 * dismissed to let the next one appear.
 */
package com.valvivia.mochat.home.ui.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import com.valvivia.mochat.personal.ui.activity.AboutActivity;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.ChatNoticeManager;
import unnamed.ImEvent;
import unnamed.ImLoginManager;
import unnamed.KeyValueStore;
import unnamed.PopNotificationManager;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

@RunWith(RobolectricTestRunner.class)
public class FastActivity2Test {

    /**
     * EventBus subscriber that records the status of every ImEvent posted while it is registered.
     */
    public static class ImEvents {
        public final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void on(ImEvent event) {
            statuses.add(event.getStatus());
        }
    }

    @Test
    public void homeSignsTheUserInToImAndShowsItsTabs() {
        UserSession.getInstance().setUserid("7002");
        UserSession.getInstance().setUsersig("sig-7002");
        ImEvents events = new ImEvents();
        EventBus.getDefault().register(events);
        // Services start after the subscriber is registered, so the sign-in event is not missed.
        MiChatApplication.getInstance().initServices();

        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered right after the looper runs, so only start-up events are kept; status 0 is
        // expected among them.
        EventBus.getDefault().unregister(events);

        assertTrue(events.statuses.contains(0));
        assertEquals("7002", V2TIMManager.getInstance().getLoginUser());
        assertTrue(ImLoginManager.getInstance().isLoggedIn());

        // The session tab is selected at start; clicking the personal tab moves the selection to
        // it.
        assertTrue(home.findViewById(R.id.tab_session).isSelected());
        home.findViewById(R.id.tab_personal).performClick();
        assertTrue(home.findViewById(R.id.tab_personal).isSelected());
        assertFalse(home.findViewById(R.id.tab_session).isSelected());
    }

    private static void receive(String from, String nickname, String json) {
        // Delivers a custom message from the given sender and nickname to the current IM user,
        // with the JSON as UTF-8 bytes.
        V2TIMManager.getMessageManager().deliver(from, nickname, null, V2TIMManager.getInstance().getLoginUser(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String shownText() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Null when no alert dialog is showing, so a test can wait for a given text or check that
        // nothing is shown.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void popUpsFromImShowInTheirTabHighestPriorityFirst() throws Exception {
        UserSession.getInstance().setUserid("7003");
        UserSession.getInstance().setUsersig("sig-7003");
        MiChatApplication.getInstance().initServices();
        // Clears the static pop-up queue and chat notices so earlier tests leave nothing behind.
        PopNotificationManager.getInstance().queue.clear();
        ChatNoticeManager.chatNotices.clear();
        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Six messages: action 821 pop-ups for the me page (priority 9) and the message page
        // (priority 5), an 822 medal notice, and three 131 missed calls, two from 9301 and one
        // from 9302.
        receive("9301", "阿青", "{\"UserAction\":821,\"hintTitle\":\"活动\",\"mainContent\":\"今晚有活动\",\"positiveName\":\"去看看\","
                + "\"positiveShortLink\":\"in://about\",\"specifyPage\":\"me\",\"popType\":3,\"popPriority\":9}");
        receive("9301", "阿青", "{\"UserAction\":822,\"honorname\":\"新人勋章\",\"hintContent\":\"你点亮了新人勋章\"}");
        receive("9301", "阿青", "{\"UserAction\":821,\"mainContent\":\"系统维护\",\"specifyPage\":\"message\",\"popType\":3,\"popPriority\":5}");
        receive("9301", "阿青", "{\"UserAction\":131,\"ActionParam\":\"未接来电\"}");
        receive("9302", "小舟", "{\"UserAction\":131,\"ActionParam\":\"未接来电\"}");
        receive("9301", "阿青", "{\"UserAction\":131,\"ActionParam\":\"未接来电\"}");

        // On the session tab the message-page pop-up comes first, then the medal. The me-page
        // pop-up waits for its own tab even though its priority is higher.
        waitFor(() -> "系统维护".equals(shownText()));
        ShadowAlertDialog.getLatestDialog().dismiss();
        waitFor(() -> "你点亮了新人勋章".equals(shownText()));
        ShadowAlertDialog.getLatestDialog().dismiss();
        // The missed calls, merged per user in one pop-up (the same second's come in either order).
        waitFor(() -> shownText() != null && shownText().contains("阿青：未接来电 ×2") && shownText().contains("小舟：未接来电"));
        // One line per caller: 阿青's two calls merge into ×2.
        assertEquals(2, shownText().split("\n").length);
        ShadowAlertDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the merged pop-up is dismissed, nothing else is shown on this tab.
        assertNull(shownText());

        home.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> "今晚有活动".equals(shownText()));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A message while the conversations show, with the app's notifications off: the prompt to turn them on.
        new KeyValueStore(AppContext.SP_SETTING).putString(AppConfig.SpKeys.SYS_PARAM, "{\"config\":{\"notice_guide_day\":3}}");
        // The stored system parameters set notice_guide_day to 3, and the shadow
        // NotificationManager reports notifications disabled. With those set, a text from 9303 on
        // the session tab should bring up the prompt.
        shadowOf(home.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        home.findViewById(R.id.tab_session).performClick();
        V2TIMManager.getMessageManager().deliver("9303", "小岚", null, V2TIMManager.getInstance().getLoginUser(), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        waitFor(() -> "开启通知，及时收到消息和来电".equals(shownText()));
    }
}
