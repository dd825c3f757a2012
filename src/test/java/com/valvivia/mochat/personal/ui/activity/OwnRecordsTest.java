/*
 * Robolectric tests that register fresh users with UserApiClient.quickRegister, write through the
 * client, the settings screens or BackendSeed.post, and check that reads return only the signed-in
 * user's data. Users are switched by changing UserSession's userid, so each read after a switch
 * shows whether the data is kept per userid. Reply.await makes each call synchronous. Screens are
 * opened through Router links, and the started Intent is checked against the expected class.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.faceunity.entity.BeautyParameter;
import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.ui.BeautySettingActivity;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.home.ui.activity.OtherUserInfoActivity;
import com.valvivia.mochat.personal.model.PersonalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LoginErrorHandler;
import unnamed.MessageItem;
import unnamed.RecordPage;
import unnamed.Reply;
import unnamed.Router;
import unnamed.SettingApi;
import unnamed.UserApiClient;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;
import static unnamed.Await.waitFor;
import static unnamed.Reply.await;

/**
 * What the signed-in user writes lands on their own record, in the store that its reader reads,
 * under the names it reads; another user's record is reached by its userid.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnRecordsTest {
    private final UserApiClient client = new UserApiClient();

    /** Registers a new user on a device of their own as the start does, and keeps them signed in. */
    private String signIn() throws Exception {
        PersonalInfo device = new PersonalInfo();
        // A random udid makes each signIn stand for a different device, so each one registers a
        // new user.
        device.udid = java.util.UUID.randomUUID().toString();
        // The userid is cleared before registering, so the request is made with no one signed in.
        UserSession.getInstance().setUserid("");
        // await blocks until the Reply is filled and returns it; its data is the registered user's
        // record, with userid and usersig.
        PersonalInfo user = await(new Reply<PersonalInfo>(), r -> client.quickRegister(device, r)).data;
        // Storing both makes later calls act as this user until another signIn or setUserid
        // replaces it.
        UserSession.getInstance().setUserid(user.userid);
        UserSession.getInstance().setUsersig(user.usersig);
        return user.userid;
    }

    @Test
    public void aProfileEditIsTheEditorsOwnAndOthersSeeItByTheirUserid() throws Exception {
        String first = signIn();
        PersonalInfo edit = new PersonalInfo();
        edit.nickname = "阿一" + first;
        edit.memoText = "爱爬山";
        edit.memoSound = "memo.mp3";
        edit.checkHeadpho = "check.png";
        edit.headCoverUrl = "cover.png";
        // saveFullProfile writes the fields above while the first user is signed in.
        await(new Reply<String>(), r -> client.saveFullProfile(edit, r));
        // A null userid reads the signed-in user's own record, which must hold every edited field.
        PersonalInfo mine = await(new Reply<PersonalInfo>(), r -> client.updateMyInfo(null, r)).data;
        assertEquals(first, mine.userid);
        assertEquals("阿一" + first, mine.nickname);
        assertEquals("爱爬山", mine.memoText);
        assertEquals("memo.mp3", mine.memoSound);
        assertEquals("check.png", mine.checkHeadpho);
        assertEquals("cover.png", mine.headCoverUrl);

        String second = signIn();
        // The second user's own record has a null nickname, so the first user's edit did not land
        // on it.
        PersonalInfo theirs = await(new Reply<PersonalInfo>(), r -> client.updateMyInfo(second, r)).data;
        assertEquals(second, theirs.userid);
        assertNull(theirs.nickname);
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = first;
        // From the second user's session, opening the first user's page by userid must still show
        // the first user's nickname.
        LoginErrorHandler.openUserInfo("", RuntimeEnvironment.getApplication(), param);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherUserInfoActivity page = Robolectric.buildActivity(OtherUserInfoActivity.class, opened).setup().get();
        waitFor(() -> ("阿一" + first).contentEquals(page.tvNickname.getText()));
    }

    @Test
    public void anchorSwitchesReadBackOnTheUsersOwnSettingsPage() throws Exception {
        String first = signIn();
        // Seeds the first user's settings directly; the price reads back as 50, while the video
        // switch still starts unchecked.
        post("/user/set", "userid", first, "voiceShow", "1", "charSwitchShow", "1", "themeColor", "#FF5C8D", "videoPrice", "50");
        AnchorSettingActivity page = open("in://anchorsetting", AnchorSettingActivity.class);
        waitFor(() -> "50金币".contentEquals(page.btnVideoprice.getText()));
        assertFalse(page.sbVideoswitch.isChecked());
        // Each switch change sends a request, and its toast confirms it before the next change.
        page.sbVideoswitch.setChecked(true);
        waitFor(() -> "视频上线成功".equals(toast()));
        page.sbCharswitch.setChecked(true);
        waitFor(() -> "聊天收费开启".equals(toast()));

        // Reopening the page must show both switches on, so the changes were stored for this user.
        AnchorSettingActivity reopened = open("in://anchorsetting", AnchorSettingActivity.class);
        waitFor(() -> reopened.sbVideoswitch.isChecked() && reopened.sbCharswitch.isChecked());

        // A second user with the same theme and their own price sees 60 and both switches off.
        String second = signIn();
        post("/user/set", "userid", second, "voiceShow", "1", "themeColor", "#FF5C8D", "videoPrice", "60");
        AnchorSettingActivity others = open("in://anchorsetting", AnchorSettingActivity.class);
        waitFor(() -> "60金币".contentEquals(others.btnVideoprice.getText()));
        assertFalse(others.sbVideoswitch.isChecked());
        assertFalse(others.sbCharswitch.isChecked());

        // A third user without a themeColor: the page still loads and shows their price.
        String third = signIn();
        post("/user/set", "userid", third, "voiceShow", "1", "videoPrice", "70");
        AnchorSettingActivity noTheme = open("in://anchorsetting", AnchorSettingActivity.class);
        waitFor(() -> "70金币".contentEquals(noTheme.btnVideoprice.getText()));
    }

    @Test
    public void beautySettingsAreEachUsersOwn() throws Exception {
        String first = signIn();
        // The shared beauty model is reset to defaults, so the page starts from them and not from
        // values left by an earlier test.
        MyBeautyParameterModel.recoverToDefValue();
        BeautySettingActivity saved = open("in://beautysetting", BeautySettingActivity.class);
        ((ViewGroup) saved.findViewById(com.mm.mmliao.R.id.ll_beauty_items)).getChildAt(0).performClick();
        ((SeekBar) saved.findViewById(com.mm.mmliao.R.id.sb_beauty_value)).setProgress(33);
        // After the first beauty item is selected and set to 33, saving finishes the activity once
        // it completes.
        saved.arbSavebeautyparameter.performClick();
        waitFor(saved::isFinishing);

        signIn();
        // A newly registered user has no saved beauty parameters at all.
        assertNull(await(new Reply<BeautyParameter>(), client::getBeautyParameter).data);

        // Switching back by userid alone and resetting the model again means a 33 on reopening can
        // only come from the first user's stored record.
        UserSession.getInstance().setUserid(first);
        MyBeautyParameterModel.recoverToDefValue();
        BeautySettingActivity reopened = open("in://beautysetting", BeautySettingActivity.class);
        waitFor(() -> ((SeekBar) reopened.findViewById(com.mm.mmliao.R.id.sb_beauty_value)).getProgress() == 33);
    }

    @Test
    public void greetingsAreAddedOnTheirScreenThenSavedAndDeletedByType() throws Exception {
        String first = signIn();
        String text = "你好" + first;
        AddGreetingActivity screen = open("in://addgreeting", AddGreetingActivity.class);
        screen.etContent.setText(text);
        screen.right_1_click();
        waitFor(screen::isFinishing);
        // The new greeting's id is found in the list by its text, which includes the userid and so
        // is unique to this user.
        MessageItem added = greetings("list", null, null).stream().filter(m -> text.equals(m.message)).findFirst().get();

        signIn();
        // Another user's list must not contain it.
        assertFalse(greetings("list", null, null).stream().anyMatch(m -> m.id == added.id));

        UserSession.getInstance().setUserid(first);
        // Back as the first user, save with the id replaces the text and delete removes it; each
        // call returns the resulting list.
        assertTrue(greetings("save", text + "!", new int[]{added.id}).stream().anyMatch(m -> m.id == added.id && (text + "!").equals(m.message)));
        assertFalse(greetings("delete", null, new int[]{added.id}).stream().anyMatch(m -> m.id == added.id));
        // A fresh list read confirms that the delete was stored.
        assertFalse(greetings("list", null, null).stream().anyMatch(m -> m.id == added.id));
    }

    /**
     * Calls manageMessages with a type of list, save or delete and waits for the list it returns.
     */
    private static List<MessageItem> greetings(String type, String message, int[] ids) throws InterruptedException {
        return await(new Reply<List<MessageItem>>(), r -> new SettingApi().manageMessages(type, message, ids, r)).data;
    }

    @Test
    public void theBoundMobileAndTheVipListsConfigReadBack() throws Exception {
        String me = signIn();
        // Binds a mobile number to this user, which getUserMobile must then return.
        post("/bind/add", "userid", me, "bindmobile", "13800001919");
        assertEquals("13800001919", await(new Reply<String>(), r -> client.getUserMobile("token", r)).data);

        // Seeds the config returned for vip pages, with isvip and a total.
        post("/call/head", "config{}", "{\"isvip\":\"1\",\"total\":3}");
        RecordPage page = new RecordPage();
        page.type = "vip";
        // The reply carries isVip "1", and the total 3 is written back onto the RecordPage passed
        // in, not onto the reply.
        assertEquals("1", await(new Reply<RecordPage>(), r -> client.getPagedVipList(page, r)).data.isVip);
        assertEquals(3, page.total);
    }

    /** Follows an in-app link as the me tab's menus do, and starts the screen it leads to. */
    private static <T extends Activity> T open(String link, Class<T> screen) {
        // Router starts the activity through the application; Robolectric records the Intent
        // instead of launching it, so it is taken and built here.
        Router.open(link, RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the link resolves to a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String toast() {
        // Idles first, so a toast posted to the main looper is shown before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
