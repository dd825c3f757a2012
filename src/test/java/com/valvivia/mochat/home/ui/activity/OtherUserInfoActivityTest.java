/*
 * Drives the other-user profile page under Robolectric against a backend seeded through post,
 * opening it the way the app does and waiting out asynchronous loads with waitFor. One test checks
 * the loaded fields and then walks follow, greeting, blacklist and video call, confirming each on
 * the backend or on the next screen. The other tests cover an unknown user id and an unreachable
 * host. withText finds a dialog entry by its exact text, and toastAfter captures the toast of a
 * single step.
 */
package com.valvivia.mochat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;
import static unnamed.BackendSeed.post;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.personal.ui.activity.DenialListActivity;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BackendSeed;
import unnamed.CallServiceImpl;
import unnamed.CallTestSupport;
import unnamed.LoginErrorHandler;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    /**
     * Goes through the app's own entry point so the intent carries that entry's extras;
     * getNextStartedActivity pops the intent from the application's started list, and setup() runs
     * create, start and resume on it.
     */
    private static OtherUserInfoActivity open(String userid) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        LoginErrorHandler.openUserInfo("", RuntimeEnvironment.getApplication(), param);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OtherUserInfoActivity.class, opened).setup().get();
    }

    /** The view in the group that shows text. */
    private static View withText(View view, String text) {
        // Depth-first search: a TextView matches only on its whole text, children are searched in
        // order and the first hit wins, and null means nothing in the tree shows the text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showsTheProfileFromTheBackendAndItsBarActsOnTheUser() throws Exception {
        CallTestSupport.signIn("9400");
        post("/user/add", "userid", "9401", "nickname", "小雅", "usernum", "20001", "sex", "2", "age", "22", "signature", "爱旅行");
        OtherUserInfoActivity page = open("9401");
        // The profile loads asynchronously, so a non-empty nickname marks the load as done before
        // any field is read.
        waitFor(() -> page.tvNickname.getText().length() > 0);
        assertEquals("小雅", page.tvNickname.getText().toString());
        assertEquals("ID:20001", page.rbID.getText().toString());
        // Seeded sex 2 puts the age on the lady badge and hides the man badge.
        assertEquals(View.VISIBLE, page.rbLadyAge.getVisibility());
        assertEquals("22", page.rbLadyAge.getText().toString());
        assertEquals(View.GONE, page.rbManAge.getVisibility());
        assertEquals("爱旅行", page.tvMemotext.getText().toString());

        page.findViewById(R.id.btv_follow).performClick();
        waitFor(() -> "已关注".contentEquals(page.btvFollow.getText()));
        // A newly opened page for the same user already shows the followed label, so the state is
        // kept by the backend and not only by the first page's button.
        assertEquals("已关注", open("9401").btvFollow.getText().toString());

        page.findViewById(R.id.btv_sayhello).performClick();
        waitFor(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the backend's greeting list to confirm the request was stored, not only toasted.
        assertTrue(BackendSeed.post("/sayhello/list", "userid", "9401").contains("\"userid\":\"9401\""));

        page.findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        withText(more.getWindow().getDecorView(), "拉黑").performClick();
        waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        DenialListActivity blacklist = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        waitFor(() -> withText(blacklist.easyrectclerview, "小雅") != null);
        UserSession.getInstance().setUserid("9402"); // another user's blacklist holds none of 9400's
        DenialListActivity others = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        waitFor(() -> others.emptyText.isShown());
        UserSession.getInstance().setUserid("9400");

        // Seeds the call the backend returns when 9400 calls 9401, so the video button gets room
        // and signature values to start with.
        post("/call/set", "userid", "9400", "to_userid", "9401", "resultCode", "1", "appId", "1400", "roomId", "94", "userSig", "s1",
                "peerSig", "s2", "peerUserId", "9401");
        page.findViewById(R.id.btv_video).performClick();
        waitFor(() -> CallServiceImpl.getInstance(page).getCall() != null);
        // The video button must start a call of type 2 and launch the video call screen, which
        // shows the callee's nickname.
        assertEquals(2, CallServiceImpl.getInstance(page).getCall().callType);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        TRTCVideoCallActivity screen = Robolectric.buildActivity(TRTCVideoCallActivity.class, call).setup().get();
        assertEquals("小雅", ((TextView) screen.findViewById(R.id.tv_call_nickname)).getText().toString());
    }

    @Test
    public void anUnknownUserTakesTheErrorPath() throws Exception {
        OtherUserInfoActivity page = open("9499");
        // No profile exists for 9499, so the page toasts the backend's message, leaves the id and
        // nickname unfilled, and finishes.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有这项内容", ShadowToast.getTextOfLatestToast());
        assertNotEquals("ID:null", page.rbID.getText().toString());
        assertEquals(0, page.tvNickname.getText().length());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withTheBackendUnreachableThePageToastsTheNetworkText() throws Exception {
        post("/user/add", "userid", "9401", "nickname", "小雅");
        OtherUserInfoActivity page = open("9401");
        // One successful load comes first, so the buttons act on a loaded profile once the host
        // changes.
        waitFor(() -> page.tvNickname.getText().length() > 0);
        // Every later request goes to loopback port 1, where the connection fails, so each action
        // below, including a new page's first load, takes the network-failure path.
        System.setProperty("api.host", "http://127.0.0.1:1");
        String network = "网络连接失败，请检查网络后重试";
        assertEquals(network, toastAfter(() -> page.findViewById(R.id.btv_follow).performClick()));
        assertEquals(network, toastAfter(() -> page.findViewById(R.id.btv_sayhello).performClick()));
        page.findViewById(R.id.iv_more).performClick();
        assertEquals(network, toastAfter(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑").performClick()));
        assertEquals(network, toastAfter(() -> open("9401")));
    }

    /** The toast that the step gives. */
    private static String toastAfter(Runnable step) {
        // Clearing earlier toasts first keeps waitFor from returning at once with a toast that a
        // previous step left behind.
        ShadowToast.reset();
        step.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
