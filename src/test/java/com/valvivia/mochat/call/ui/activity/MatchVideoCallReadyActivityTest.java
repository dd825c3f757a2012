/*
 * Tests the video-match ready page against the seeded backend, with user m1 signed in and camera
 * and microphone granted. It checks that the page's settings load, that the begin and cancel
 * buttons join and leave the backend's match queue, and that a found match places a call which
 * opens the call screen once answered. openPage builds the page fresh for each test, and
 * queueAction reads back the last queue action the backend recorded for m1.
 */
package com.valvivia.mochat.call.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;

import android.Manifest;
import android.os.Looper;
import android.view.View;


import com.google.gson.Gson;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.MatchingCallInfo;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.ApiBase;
import unnamed.CallServiceImpl;
import unnamed.CallTestSupport;
import unnamed.MatchManager;
import unnamed.Reply;

@RunWith(RobolectricTestRunner.class)
public class MatchVideoCallReadyActivityTest {
    private MatchVideoCallReadyActivity page;

    @Before
    public void openPage() throws Exception {
        CallTestSupport.signIn("m1");
        // Match settings: a 60 s timeout, a rules link and one tag, which the first test expects
        // as the single child of the planets view and a visible rules icon.
        post("/matchconfig/set", "matchTimeout", "60", "ruleExplainUrl", "https://mochat.example/rules", "matchCallTxt[]", "爱旅行");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        page = Robolectric.buildActivity(MatchVideoCallReadyActivity.class).setup().get();
        CallTestSupport.settle();
    }

    /**
     * Asks the backend's match queue about m1 and returns the action field of the reply's data.
     * Reply blocks in await until the asynchronous callback has delivered the value.
     */
    private String queueAction() throws Exception {
        Reply<String> reply = new Reply<>();
        new unnamed.MatchApi().newRequest(unnamed.ApiHost.getHost(), "/matchqueue/get").addParam("userid", "m1").build().execute(new unnamed.HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                reply.onSuccess(ApiBase.getField(ApiBase.parse(response).getData().toString(), "action"));
            }
        });
        return reply.await().data;
    }

    @Test
    public void loadsItsSettingsThenJoinsAndLeavesTheQueue() throws Exception {
        assertEquals(60, MatchVideoCallReadyActivity.getMatchTimeoutSeconds());
        assertEquals(1, page.mSoulplanetsview.getChildCount());
        assertEquals(View.VISIBLE, page.ivToprules.getVisibility());

        page.findViewById(R.id.tv_begin).performClick();
        CallTestSupport.settle();
        assertTrue(MatchManager.getInstance().isMatching());
        assertEquals(View.VISIBLE, page.tvCancel.getVisibility());
        assertEquals("join", queueAction());
        // After two seconds of main-looper time, the third head layout has finished appearing at
        // full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.layoutHead3.isShown() && page.layoutHead3.getAlpha() == 1f);

        page.findViewById(R.id.tv_cancel).performClick();
        CallTestSupport.settle();
        assertEquals(View.VISIBLE, page.tvBegin.getVisibility());
        assertEquals("quit", queueAction());
    }

    @Test
    public void aMatchIsCalledAndOpensTheCallScreenWhenAnswered() throws Exception {
        post("/call/set", "userid", "m1", "to_userid", "m2", "callChannel", "1", "trtcAppId", "1400", "trtcInitiativeUserid", "m1",
                "trtcInitiativeUsersign", "s1", "trtcPassivityUserid", "m2", "trtcPassivityUsersign", "s2", "callTimeout", "60");
        page.findViewById(R.id.tv_begin).performClick();
        CallTestSupport.settle();
        // Posts a found match over EventBus: call id 77 with user m2. The call service then holds
        // a call in room 77 and callStatus becomes 1.
        EventBus.getDefault().post(new Gson().fromJson("{\"callid\":77,\"toUserid\":\"m2\",\"nickName\":\"Lin\"}", MatchingCallInfo.class));
        CallTestSupport.settle();
        assertEquals(77, CallServiceImpl.getInstance(page).getCall().aVRoomID);
        assertEquals(1, MiChatApplication.callStatus);

        // Action 130 from m2 naming room 77 answers the call; after two seconds the page has
        // started the call screen.
        CallTestSupport.receive("m2", "{\"UserAction\":130,\"AVRoomID\":77,\"Sender\":\"m2\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TRTCMatchVideoCallActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
