/*
 * Checks the incoming-call path end to end. After CallTestSupport signs in v1, an IM custom
 * message from v2 starts TRTCVideoCallActivity from the running activity, and that intent is built
 * into the real screen. Accepting on the screen and a later hang-up message for the same room are
 * both expected to reach it. They move MiChatApplication's shared call fields and finally finish
 * the screen.
 */
package com.valvivia.mochat.trtc.callvideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallTestSupport;

/** The call screen is the CallEventListener that the call's events reach. */
@RunWith(RobolectricTestRunner.class)
public class TRTCVideoCallActivityTest {

    @Test
    public void anIncomingCallIsAnsweredAndClosesWhenTheOtherSideHangsUp() throws Exception {
        CallTestSupport.signIn("v1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The invitation, with UserAction 129, carries the room, call type and sender, a
        // CustomParam holding the caller's nickname as nested JSON, and the sig the callee needs
        // to join.
        CallTestSupport.receive("v2", "{\"UserAction\":129,\"AVRoomID\":91,\"CallType\":2,\"Sender\":\"v2\",\"CallScene\":\"message\","
                + "\"CustomParam\":\"{\\\"nickname\\\":\\\"Ann\\\"}\",\"trtcappid\":1400,\"trtcPassivityUserid\":\"v1\",\"trtcPassivityUsersign\":\"s1\"}");
        // The call screen is started from the activity that is currently running, so its intent is
        // read from home's shadow.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), opened.getComponent().getClassName());

        TRTCVideoCallActivity screen = Robolectric.buildActivity(TRTCVideoCallActivity.class, opened).setup().get();
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.tv_call_nickname)).getText().toString());
        screen.findViewById(R.id.tv_call_accept).performClick();
        assertEquals("视频通话中", ((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString());
        assertEquals(2, MiChatApplication.callState);

        // A UserAction 134 message for room 91, with a call time of 5, has to finish the screen
        // with no further step.
        CallTestSupport.receive("v2", "{\"UserAction\":134,\"AVRoomID\":91,\"Sender\":\"v2\",\"CallTime\":5}");
        assertTrue(screen.isFinishing());
        assertEquals(0, MiChatApplication.callStatus);
    }
}
