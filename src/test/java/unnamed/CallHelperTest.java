/*
 * Exercises both ends of a call setup. One test places a video call through CallHelper after
 * seeding the server's /call/set answer; the other answers an invitation message that arrives over
 * IM. CallTestSupport signs in the local user, and the activity's shadow shows which screen each
 * path starts. The first test then signs the peer in to the IM service to read back the invitation
 * and hang-up messages left for it. The message listener therefore has to be registered before
 * that sign-in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCVideoCallActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallHelperTest {

    @Test
    public void aVideoCallTheServerAllowsSendsItsInvitationAndOpensTheCallScreen() throws Exception {
        CallTestSupport.signIn("c1");
        UserSession.getInstance().setUsernum("");
        BackendSeed.post("/call/set", "userid", "c1", "to_userid", "c2", "resultCode", "1", "appId", "1400", "roomId", "88", "userSig", "s1",
                "peerSig", "s2", "peerUserId", "c2", "trtcVideoFps", "30");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CallHelper.callAudioOrVideo(activity, 1000, "c2", "message", 0, "message", "Mia", "http://h/mia.png");
        // Waits until the call request to the server has answered and its result has run on the
        // main looper.
        CallTestSupport.settle();

        assertEquals(TRTCVideoCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, CallConfig.trtcVideoFps);
        // A call parameter message built with action 131 for the current call lists the peer as
        // its target.
        assertTrue(CallHelper.buildCallParamJson("c2", 131, CallServiceImpl.getInstance(activity).getCall(), 0).contains("\"Targets\":[\"c2\"]"));

        // The invitation waits for c2 at the IM server: c2 signs in and it arrives from c1.
        List<V2TIMMessage> received = new ArrayList<>();
        V2TIMAdvancedMsgListener im = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(im);
        // Hanging up before c2 signs in leaves a second message behind the invitation, read below
        // as received.get(1).
        CallServiceImpl.getInstance(activity).hangup(0, 1, "");
        CallTestSupport.imLogin("c2");
        // Removed right after the sign-in so that the listener catches no messages in later steps.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(im);
        assertEquals("c1", received.get(0).getSender());
        JSONObject invite = new JSONObject(new String(received.get(0).getCustomElem().getData()));
        assertEquals(129, invite.getInt("UserAction"));
        assertEquals(88, invite.getInt("AVRoomID"));
        assertEquals("c1", invite.getString("Sender"));
        assertEquals("c1", invite.getString("CallSponsor"));
        assertEquals("4", new JSONObject(invite.getString("CustomParam")).getString("isMode"));
        assertEquals(134, new JSONObject(new String(received.get(1).getCustomElem().getData())).getInt("UserAction"));
    }

    @Test
    public void answeringAnInvitationCallsTheInviterBack() throws Exception {
        CallTestSupport.signIn("i1");
        BackendSeed.post("/call/set", "userid", "i1", "to_userid", "i2", "resultCode", "1", "appId", "1400", "roomId", "89", "userSig", "s1",
                "peerSig", "s2", "peerUserId", "i2");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The invitation's timestamp is the current time in whole seconds.
        CallTestSupport.receive("i2", "{\"UserAction\":8896,\"text\":{\"callid\":\"5\",\"userId\":\"i2\",\"type\":0,\"timeout\":60,\"timestamp\":"
                + System.currentTimeMillis() / 1000 + "}}");
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> CallServiceImpl.getInstance(home).getCall() != null);
        // The answered call is expected to carry the "simulater" scene and room 89 from the seeded
        // server answer.
        assertEquals("simulater", CallServiceImpl.getInstance(home).getCall().callScene);
        assertEquals(89, CallServiceImpl.getInstance(home).getCall().aVRoomID);
        assertEquals(TRTCVideoCallActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
