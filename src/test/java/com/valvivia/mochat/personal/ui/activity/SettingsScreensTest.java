/*
 * Drives each screen reachable from the "me" tab inside Robolectric. Each test first seeds
 * server-side data with BackendSeed.post, then acts on the real activities through their fields,
 * clicks and dialogs. Results that depend on the server are checked with Await.waitFor, which
 * keeps running the main looper until the expected state appears. Await.settle waits until no HTTP
 * call is running or queued and the looper is idle. The account tests chain whole navigation flows
 * by taking each started intent from one activity's shadow and building the next activity from it.
 * The shared UserSession and key-value stores carry sign-in state between steps, so the setters
 * must run before each setup.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.app.ui.activity.SplashActivity2;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.home.ui.fragment.SessionListFragment;
import com.valvivia.mochat.new_message_db.ConversionBean;
import com.valvivia.mochat.login.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.Await;
import unnamed.KeyValueStore;
import unnamed.SessionAdapter;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;
import static unnamed.Await.waitFor;

/** The "me" tab's screens, each doing its job against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Returns the first view under root whose text matches, in the order the framework's text
     * search yields them, or null when none does. Callers that chain performClick or isShown on
     * the result fail with a NullPointerException when the text is missing.
     */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Takes the activity's next started intent off the queue and names it: the class name when the
     * intent has a component, otherwise its data string, which is how an opened web link shows up.
     * It returns null when nothing was started, and because the intent is consumed, a second call
     * sees the one after it.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        // The agreement link is read from the "common" store, so it has to be written before the
        // screen is built.
        new KeyValueStore("common").putString("protocol_url", "https://mochat.example/agreement");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is expected to hold the app's version name behind its prefix as soon
        // as setup is done.
        assertEquals("版本: 1.0.0", about.tvVersionname.getText().toString());
        about.stvUseragreement.performClick();
        // The agreement opens through an intent with no component, so started returns the link
        // itself rather than a class name.
        assertEquals("https://mochat.example/agreement", started(about));
        // Lets the screen's server calls from setup answer first, so the toast read below comes
        // from the version check alone.
        Await.settle();
        about.stvCheckversion.performClick();
        // The toast is posted to the main looper and only exists once that task has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAWrittenOne() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The first send goes out with no text, so it must stop at a toast and leave the screen
        // open.
        feedback.right_1_click();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        feedback.etContent.setText("希望增加夜间模式");
        feedback.etContact.setText("13900002222");
        feedback.right_1_click();
        // The test waits for the screen to finish after a written send and only then looks for the
        // text on the server.
        waitFor(feedback::isFinishing);
        // Reads the first page of the server's list and expects the written text as a memo field,
        // showing that the text reached the server.
        assertTrue(post("/link/list", "pagenum", "1").contains("\"memo\":\"希望增加夜间模式\""));
    }

    @Test
    public void cleanCacheEmptiesTheCacheFolderOnceConfirmed() throws Exception {
        CleanAppCacheActivity clean = Robolectric.buildActivity(CleanAppCacheActivity.class).setup().get();
        // The 2048-byte file sits one folder deep, so the check covers nested folders, not only
        // top-level files.
        File image = new File(clean.getCacheDir(), "images/a.jpg");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[2048]);
        clean.onViewClicked(clean.cleanappcache);
        // The confirmation button is found by its label inside the latest dialog's window; the
        // cache is cleared only after that click.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空缓存数据").performClick();
        // Zero entries means the images folder is gone as well as the file in it.
        assertEquals(0, clean.getCacheDir().list().length);
    }

    @Test
    public void accountSettingsShowTheBindingsAndLeaveTheAccount() throws Exception {
        // Seeds a bound phone and a linked nickname, so the screen should show the bound state and
        // the nickname row.
        post("/bind/set", "bindmobile", "13800001111", "tmob", "13800001111", "mm", "1", "showBind", "1", "wx_nickname", "小鱼");
        // The privacy-alert flag is stored as agreed before any screen is built, as the
        // account-switch test does again before its splash screen.
        new KeyValueStore(KeyValueStore.COMMON).putBoolean(KeyValueStore.AGREE_PRIVACY_ALERT, true);
        UserSession.getInstance().setUserid("7301");
        UserSession.getInstance().setUsersig("sig-7301");
        // The home screen is built signed in as 7301 so that its finishing on logout can be
        // checked below.
        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        SystemSettingAccountActivity account = Robolectric.buildActivity(SystemSettingAccountActivity.class).setup().get();
        // The binding hint changes only after the server answers, hence the wait.
        waitFor(() -> "已绑定".equals(account.tvHintcontent.getText().toString()));
        assertTrue(withText(account.stvBindweixin, "小鱼").isShown());
        // Logging out is expected to set login mode "3", clear the sig, start the login screen and
        // finish the home screen built above.
        account.stvExitlogin.performClick();
        assertEquals("3", UserSession.getInstance().getUserLoginMode());
        assertEquals(LoginActivity.class.getName(), started(account));
        assertTrue(home.isFinishing());
        assertEquals("", UserSession.getInstance().getUsersig());
        // A fresh splash screen after logout must route to the login screen, whose intent is then
        // built into the real LoginActivity.
        SplashActivity2 next = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        assertEquals(LoginActivity.class.getName(), login.getIntent().getComponent().getClassName());
        // Picking a gender on the login screen is all it takes to sign in again, which starts the
        // splash screen.
        login.findViewById(R.id.rb_male).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        SplashActivity2 again = Robolectric.buildActivity(SplashActivity2.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent homeAgain = shadowOf(again).getNextStartedActivity();
        assertEquals(FastActivity2.class.getName(), homeAgain.getComponent().getClassName());
        Robolectric.buildActivity(FastActivity2.class, homeAgain).setup();
        // The flow ends only when the IM manager's logged-in user equals the session's user id,
        // proving the new sign-in reached the IM service.
        waitFor(() -> UserSession.getInstance().getUserid().equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void leavingWithoutABoundPhoneAsksToBindOne() throws Exception {
        // Empty phone fields make the account count as unbound.
        post("/bind/set", "bindmobile", "", "tmob", "", "mm", "1", "showBind", "1");
        SystemSettingAccountActivity account = Robolectric.buildActivity(SystemSettingAccountActivity.class).setup().get();
        waitFor(() -> "未绑定".equals(account.tvHintcontent.getText().toString()));
        account.stvExitlogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a bound phone, the logout click opens a dialog fragment tagged "bindmobile"
        // instead of leaving.
        DialogFragment bind = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("bindmobile");
        assertTrue(withText(bind.getView(), "请先绑定手机号码再进行该操作").isShown());
        // The login mode stays empty, so no logout took place.
        assertEquals("", UserSession.getInstance().getUserLoginMode());
    }

    @Test
    public void accountListSwitchesToAnotherStoredAccount() throws Exception {
        UserSession session = UserSession.getInstance();
        session.setUserid("7201");
        session.setUsersig("sig-7201");
        session.setNickname("甲");
        session.setSex("1");
        // Opening and destroying the account list while signed in as 7201 is what stores that
        // account; the list later holds two.
        Robolectric.buildActivity(AccountListActivity.class).setup().destroy();
        session.setUserid("7202");
        session.setUsersig("sig-7202");
        session.setNickname("乙");
        session.setSex("2");
        // Restarts the app's services so that the new 7202 session is used for the IM sign-in.
        MiChatApplication.getInstance().initServices();
        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        waitFor(() -> "7202".equals(V2TIMManager.getInstance().getLoginUser()));
        // A text message from 8002 to 7202 makes one unread row on 7202's message tab, which must
        // not follow the switch to 7201.
        V2TIMManager.getMessageManager().deliver("8002", "小红", null, "7202", V2TIMManager.getMessageManager().createTextMessage("切换前你好"));
        waitFor(() -> messagesTab(home).stream().anyMatch(row -> "切换前你好".equals(row.content) && row.unread == 1));
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        assertEquals(2, list.accounts.size());
        // Rows are laid out through the looper, so a view holder may not exist right after setup.
        waitFor(() -> list.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        list.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The confirm dialog is a fragment added on a later looper turn, so the test waits for it
        // before clicking its button.
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getView()
                .findViewById(R.id.tv_confirm).performClick();
        waitFor(list::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Row 0 is the stored 7201 account, so its id, sig and sex replace 7202's in the session.
        assertEquals("7201", session.getUserid());
        assertEquals("sig-7201", session.getUsersig());
        assertEquals("1", session.getSex());
        assertEquals(SplashActivity2.class.getName(), started(list));
        new KeyValueStore(KeyValueStore.COMMON).putBoolean(KeyValueStore.AGREE_PRIVACY_ALERT, true);
        SplashActivity2 start = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        waitFor(() -> FastActivity2.class.getName().equals(started(start)));
        FastActivity2 chosen = Robolectric.buildActivity(FastActivity2.class).setup().get();
        waitFor(() -> "7201".equals(V2TIMManager.getInstance().getLoginUser()));
        // Lets message loading for 7201 finish so the check below sees the final rows.
        Await.settle();
        // Neither a row from 8002 nor any unread count may appear, so 7202's conversation stays
        // with 7202.
        assertTrue(messagesTab(chosen).stream().noneMatch(row -> "8002".equals(row.user_id) || row.unread > 0));
    }

    /** The rows of the home screen's 消息 tab. */
    private static List<ConversionBean> messagesTab(FastActivity2 home) {
        // The message tab's fragment is found by its "tab0" tag; the cast expects its adapter to
        // be a SessionAdapter.
        SessionListFragment fragment = (SessionListFragment) home.getSupportFragmentManager().findFragmentByTag("tab0");
        return ((SessionAdapter<?>) fragment.recyclerView.getRecyclerView().getAdapter()).getAllData();
    }

    @Test
    public void blacklistLoadsPagesAndRemovesAUser() throws Exception {
        // 21 users fill one 20-row page plus a single row on page two.
        for (int i = 0; i < 21; i++) post("/denial/add", "id", "d" + i, "nickname", "用户" + i, "sex", "1", "age", "20");
        DenialListActivity denial = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        waitFor(() -> denial.adapter.getCount() == 20);
        // Keeps the real host so that it can be restored after the failing page.
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1"); // the next page fails: the error row shows
        denial.easyrectclerview.getRecyclerView().scrollBy(0, 20000);
        waitFor(() -> withText(denial.easyrectclerview, "加载失败，点击重试") != null);
        // A one-slot array acts as a counter the lambda can change.
        int[] rounds = {0};
        // The condition turns true on its 50th evaluation, and the first evaluation runs before
        // the loop, so 49 rounds of 10 ms looper time pass. During those rounds the list must not
        // retry by itself.
        waitFor(() -> ++rounds[0] == 50);
        System.setProperty("api.host", host);
        withText(denial.easyrectclerview, "加载失败，点击重试").performClick(); // only a tap asks again, for the same page
        // The tapped retry loads page two: 20 + 1 = 21 rows.
        waitFor(() -> denial.adapter.getCount() == 21);
        // Asking for more after the last page must not add any row.
        denial.onLoadMore();
        waitFor(() -> denial.adapter.getCount() == 21);
        denial.revokeDenial(denial.adapter.getItem(0), 0);
        waitFor(() -> denial.adapter.getCount() == 20);
        // The server's first page must no longer hold d0, so the removal reached the server.
        assertFalse(post("/denial/list", "pagenum", "1").contains("\"id\":\"d0\""));
    }

    @Test
    public void removingTheLastBlockedUserShowsTheEmptyList() throws Exception {
        post("/denial/add", "id", "d7401", "nickname", "用户7401", "sex", "2", "age", "21");
        DenialListActivity denial = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        waitFor(() -> denial.adapter.getCount() > 0);
        // Revokes the top row until the list is empty, so it works for whatever count the list
        // holds, not only the one user seeded above.
        while (denial.adapter.getCount() > 0) {
            // Captured each round so the lambda below compares against a fixed value.
            int count = denial.adapter.getCount();
            waitFor(() -> denial.easyrectclerview.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
            denial.easyrectclerview.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_revoke).performClick();
            waitFor(() -> denial.adapter.getCount() < count);
        }
        assertTrue(withText(denial.easyrectclerview, "暂无黑名单用户哦~").isShown());
    }

    @Test
    public void countryCodeGivesBackThePickedCode() {
        CountryCodeActivity codes = Robolectric.buildActivity(CountryCodeActivity.class).setup().get();
        // Clicks row 1 with no view passed, so the click handling has to work from the position
        // alone.
        codes.lvCountry.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        // The screen is expected to finish with RESULT_OK and put the picked row's code in the
        // "code" extra.
        assertEquals("+852", shadowOf(codes).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void medalListShowsTheUsersMedals() throws Exception {
        post("/honor/add", "name", "人气之星");
        MyMedalListActivity medals = Robolectric.buildActivity(MyMedalListActivity.class).setup().get();
        // The medal name appears only after the server answers; the match must then be a TextView.
        waitFor(() -> withText(medals.recycler_view, "人气之星") != null);
        assertTrue(withText(medals.recycler_view, "人气之星") instanceof TextView);
    }
}
