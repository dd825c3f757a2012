/*
 * Saves an incoming audio call and checks what the user then sees: a notification whose id is the
 * call's AVRoomID, an audio call screen that starts once an activity comes up, and a notification
 * tap that carries the call back. Because the room id doubles as the notification id, the lookups,
 * the cancel and the second call all use 93 or 94.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.gson.Gson;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.valvivia.mochat.trtc.model.CallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallNotifierTest {

    @Test
    public void aCallThatCameInTheBackgroundIsNotifiedAndReopensOnReturn() throws Exception {
        CallTestSupport.signIn("n1");
        // CustomParam is a JSON string nested inside the JSON, hence the double escaping; its
        // nickname becomes the notification title checked below.
        CallModel call = new Gson().fromJson("{\"UserAction\":129,\"AVRoomID\":93,\"CallType\":1,\"Sender\":\"n2\",\"CallDate\":" + TimeUtil.now()
                + ",\"CustomParam\":\"{\\\"nickname\\\":\\\"Bo\\\"}\"}", CallModel.class);

        CallNotifier.saveTrtcCall(call, 1, false);
        NotificationManager notifications = MiChatApplication.getInstance().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(93);
        assertEquals("Bo", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有新的语音来电", shown.extras.getString(Notification.EXTRA_TEXT));

        // A plain Activity starts nothing by itself, so the started screen can only come from the
        // app reacting to an activity being set up.
        Activity returned = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(TRTCAudioCallActivity.class.getName(), shadowOf(returned).getNextStartedActivity().getComponent().getClassName());

        CallNotifier.cancelNotification(93);
        assertEquals(0, shadowOf(notifications).size());

        // This call has no CustomParam and no CallDate, and only its tap intent is checked.
        CallNotifier.saveTrtcCall(new Gson().fromJson("{\"UserAction\":129,\"AVRoomID\":94,\"CallType\":1,\"Sender\":\"n3\"}", CallModel.class), 1, false);
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(94).contentIntent).getSavedIntent();
        assertEquals(94, ((CallModel) tapped.getBundleExtra("callbundle").getParcelable("beingcall_user_model")).aVRoomID);
    }
}
