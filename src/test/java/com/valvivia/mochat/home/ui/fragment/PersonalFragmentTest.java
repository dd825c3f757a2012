/*
 * Tests the Me tab fragment inside FastActivity2. Each test seeds or signs up a user, posts
 * profile, menu, banner or balance data, opens the personal tab and waits for the fragment's views
 * to show those values. Switching to the session tab and back makes the fragment load again, so
 * backend changes show on the next visit. Entries are checked by the activity each click starts,
 * and the avatar test follows an upload that goes on after the fragment is removed.
 */
package com.valvivia.mochat.home.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.ui.activity.SplashActivity2Test;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.home.ui.activity.OtherUserInfoActivity;
import com.valvivia.mochat.personal.ui.activity.AboutActivity;
import com.valvivia.mochat.personal.ui.activity.FeedbackActivity;
import com.valvivia.mochat.personal.ui.activity.PayMoneyActivity;
import com.valvivia.mochat.personal.ui.activity.SystemSettingAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.UserSession;

import static unnamed.BackendSeed.post;
import static com.valvivia.mochat.personal.ui.activity.SettingsScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void meTabShowsTheUsersPageAndOpensItsEntries() throws Exception {
        UserSession.getInstance().setUserid("7101");
        post("/user/add", "userid", "7101", "nickname", "小鹿", "goldBalance", "128");
        // Seven filler rows link to feedback and an eighth links to about; only the about row is
        // clicked, so its link decides the activity started.
        for (int i = 1; i <= 7; i++) post("/minemenu/add", "menutype", "line", "key", "k7101-" + i, "name", "菜单" + i, "jumpurl", "in://feedback");
        post("/minemenu/add", "menutype", "line", "key", "about", "name", "关于我们", "jumpurl", "in://about");
        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        home.findViewById(R.id.tab_personal).performClick();
        // The personal tab's fragment is registered under the tag tab1.
        PersonalFragment page = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> "小鹿".equals(page.tvNickname.getText().toString()) && withText(page.rvLinedata, "关于我们") != null);
        // The Me page formats the id as ID and a space, unlike the ID: prefix on a profile page.
        assertEquals("ID 7101", page.tvUsernum.getText().toString());

        ((View) withText(page.rvLinedata, "关于我们").getParent()).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Runs the work queued by the previous start before the settings button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_setting).performClick();
        assertEquals(SystemSettingAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // a banner whose new content comes with a negative height keeps its pages and their links
        post("/user/set", "userid", "7101", "carouselInfo{}", "{\"height\":100,\"content\":[{\"carouselImg\":\"a\",\"carouselUrl\":\"in://about\"},"
                + "{\"carouselImg\":\"b\",\"carouselUrl\":\"in://feedback\"}]}");
        // A session-tab round trip makes the fragment load the user again and pick up the two-page
        // carousel.
        home.findViewById(R.id.tab_session).performClick();
        home.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> page.mzBannerlist.getmDatas().size() == 2);
        // The nickname changes in the same load as the negative-height banner, so waiting on it
        // marks that load as done.
        post("/user/set", "userid", "7101", "nickname", "小鹿2", "carouselInfo{}", "{\"height\":-1,\"content\":[{\"carouselImg\":\"c\",\"carouselUrl\":\"in://setting\"}]}");
        home.findViewById(R.id.tab_session).performClick();
        home.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> "小鹿2".equals(page.tvNickname.getText().toString()));
        ((ViewGroup) page.mzBannerlist.getChildAt(0)).getChildAt(1).performClick();
        // The clicked view, child 1 of the banner's first child, is the second page, and it must
        // start FeedbackActivity.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMePageShowsTheUsersOwnRecordWithItsBadgesAndKeepsAnUploadedHead() throws Exception {
        // signUpAsMale yields the home screen for a freshly registered user, whose record then
        // gets the verify fields.
        FastActivity2 home = SplashActivity2Test.signUpAsMale();
        post("/user/set", "userid", UserSession.getInstance().getUserid(), "nickname", "阿明", "accountVerifyStatus", "4",
                "accountVerifyLabel", "官方认证", "realNameStatus", "1", "realNameLabel", "已实名");
        home.findViewById(R.id.tab_personal).performClick();
        PersonalFragment page = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        // Both badges must be shown before their labels are read; no real-person status was
        // seeded, so that badge stays gone.
        waitFor(() -> "阿明".equals(page.tvNickname.getText().toString()) && page.tvUserrealnamestatus.isShown() && page.tvUseraccountverify.isShown());
        assertEquals("已实名", page.tvUserrealnamestatus.verifyText.getText().toString());
        assertEquals("官方认证", page.tvUseraccountverify.verifyText.getText().toString());
        assertEquals(View.GONE, page.tvUserrealpersonstatus.getVisibility());
        String head = "http://127.0.0.1/files/me.png";
        page.submitAvatar(head, "p1", "h1");
        // The session's head photo changing to the submitted URL shows the submission completed;
        // after a tab round trip, the fragment's headUrl must match it too.
        waitFor(() -> head.equals(UserSession.getInstance().getHeadpho()));
        home.findViewById(R.id.tab_session).performClick();
        home.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> head.equals(page.headUrl));
        assertEquals(head, UserSession.getInstance().getHeadpho());

        LocalMedia picked = new LocalMedia();
        // A real temporary file gives the picked media a sandbox path that exists for the upload.
        picked.setSandboxPath(File.createTempFile("head", ".jpg").getPath());
        PersonalFragment.passSelectedMedia(page, new ArrayList<>(Collections.singletonList(picked)));
        home.getSupportFragmentManager().beginTransaction().remove(page).commitNow(); // the page goes while the head uploads
        // The head must still change away from the earlier URL, so the upload stores its result
        // even with the fragment gone.
        waitFor(() -> !head.equals(UserSession.getInstance().getHeadpho()));
    }

    @Test
    public void theMePageAndThePayPageShowTheUsersOneBalance() throws Exception {
        post("/minemenu/add", "menutype", "box", "key", "my_exchange", "name", "我的钱包", "jumpurl", "in://pay");
        post("/paylist/add", "adheight", "0");
        FastActivity2 home = SplashActivity2Test.signUpAsMale();
        home.findViewById(R.id.tab_personal).performClick();
        PersonalFragment page = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        // The Me page's balance text ends with a space, so 0 is expected followed by one space;
        // the pay page shows the balance without it.
        waitFor(() -> "0 ".equals(page.tvGoldData.getText().toString()));
        page.layoutWallet.performClick(); // a new user's record holds no balance yet: 0 here too
        PayMoneyActivity first = Robolectric.buildActivity(PayMoneyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> first.moneyText != null && "0".contentEquals(first.moneyText.getText()));
        // After the balance changes on the backend, a tab round trip refreshes the Me page, and a
        // fresh pay page must show 66 too.
        post("/user/set", "userid", UserSession.getInstance().getUserid(), "goldBalance", "66");
        home.findViewById(R.id.tab_session).performClick();
        home.findViewById(R.id.tab_personal).performClick();
        waitFor(() -> "66 ".equals(page.tvGoldData.getText().toString()));
        page.layoutWallet.performClick();
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> pay.moneyText != null && "66".contentEquals(pay.moneyText.getText()));
    }

    @Test
    public void myPageShowsTheSignedInUsersId() throws Exception {
        FastActivity2 home = SplashActivity2Test.signUpAsMale();
        home.findViewById(R.id.tab_personal).performClick();
        home.findViewById(R.id.tv_selfhome).performClick();
        OtherUserInfoActivity page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // More than three characters means the id has been appended after the ID: prefix.
        waitFor(() -> page.rbID.getText().length() > 3);
        assertEquals("ID:" + UserSession.getInstance().getUserid(), page.rbID.getText().toString());
    }
}
