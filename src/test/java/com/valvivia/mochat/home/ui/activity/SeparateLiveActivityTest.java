/*
 * Tests the live room activity from a room entered in @Before and destroyed in @After, with each
 * test seeding the backend through post before opening a panel or dialog. The room's menu buttons
 * swap fragments into the fl_live_panel container or show tagged dialog fragments, and panel() and
 * fragment() look these up after idling the main looper. Paging is checked with 21 seeded rows
 * against a first page of 20, failOnce and the loopback host cover failing requests, and tests
 * whose data the room reads on entry re-enter through enterAgain.
 */
package com.valvivia.mochat.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.liveroom.dialog.OnlineMemberListDialog;
import com.valvivia.mochat.liveroom.fragment.LiveManagerRemoveListFragment;
import com.valvivia.mochat.personal.ui.activity.PayMoneyActivity;
import com.valvivia.mochat.zego.business.BusinessHelp;
import com.valvivia.mochat.zego.dialog.GivingGifDialog;
import com.valvivia.mochat.zego.dialog.GoLuckDialog;
import com.valvivia.mochat.zego.fragment.OnlineUserFragment;
import com.valvivia.mochat.zego.fragment.RankAverageFragment;
import com.valvivia.mochat.zego.fragment.RankDialogFragment;
import com.valvivia.mochat.zego.fragment.StarRankDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult2;
import unnamed.HttpCallback2;
import unnamed.ImLoginManager;
import unnamed.Await;
import unnamed.KeyValueStore;
import unnamed.LiveChatAdapter;
import unnamed.RankListData;
import unnamed.RecyclerAdapter;
import unnamed.RoomInfo;
import unnamed.Router;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;
import static unnamed.Await.waitFor;

/** The live room as the home menu opens it: each of its jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeparateLiveActivityTest {
    /**
     * Kept so that leave() can pause, stop and destroy the room, and so that enterAgain can
     * replace it.
     */
    private ActivityController<SeparateLiveActivity> controller;
    private SeparateLiveActivity room;
    /**
     * The room actually entered, read from currentLive; seeds use it so their rows land where the
     * panels query.
     */
    private String roomId;

    @Before
    public void enterTheFirstLiveRoom() throws Exception {
        post("/live/add", "anchor", "a-live", "room_id", "live-1");
        // Seeds two banner items; the first, of layout type 1, carries the user pair Ann and Bo
        // that the banner test looks for.
        post("/liveactivity/set", "items{}", "[{\"layoutType\":\"1\",\"userPair\":{\"fromUser\":{\"nickname\":\"Ann\"},\"toUser\":{\"nickname\":\"Bo\"}}},{\"layoutType\":\"4\"}]");
        // A plain host activity receives the routed intent, and the room is built from that intent
        // as the home menu would start it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open("in://live", home);
        controller = Robolectric.buildActivity(SeparateLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = controller.get();
        // Entry completes asynchronously, so a non-null currentLive is the sign that a room was
        // joined.
        waitFor(() -> LiveConstants.currentLive != null);
        roomId = LiveConstants.currentLive.room_id;
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    @Test
    public void ranksLoadPageAndRefresh() throws Exception {
        // Values 0 to 20 make 21 day rows, one more than the first page of 20, so the last row can
        // only arrive with a second page.
        for (int i = 0; i < 21; i++) post("/record/add", "room_id", roomId, "nickname", "fan" + i, "value", "" + i);
        // A week anchor_user record with age 31 and a head contribution of 7777; the anchor tab
        // must later not show week-fan, so each tab reads only its own timetype and datatype.
        post("/record/add", "room_id", roomId, "timetype", "week", "datatype", "anchor_user", "nickname", "week-fan", "value", "99", "age", "31");
        post("/record/head", "room_id", roomId, "timetype", "week", "datatype", "anchor_user", "devote", "7777");
        post("/pagedrecord/add", "room_id", roomId, "nickname", "avg-fan", "age", "32");
        post("/pagedrecord/add", "room_id", roomId, "nickname", "star-fan");
        room.findViewById(R.id.tv_rank_day).performClick();
        RankDialogFragment day = (RankDialogFragment) panel();
        RecyclerAdapter<?> rows = rows(day.recycler_view);
        waitFor(() -> rows.getCount() == 20);
        // The first load-more fails because the host is unreachable; the retry must still bring
        // the 21st row, so a failed page leaves the paging position unchanged.
        failOnce(day::onLoadMore);
        day.onLoadMore();
        waitFor(() -> rows.getCount() == 21);
        day.onRefresh();
        // Refresh returns to the 20-row first page, highest value first, so fan20 is row 0; no day
        // head was seeded, so the contribution reads 0.
        waitFor(() -> rows.getCount() == 20);
        assertEquals("fan20", ((RankListData.RankItem) rows.getItem(0)).nickname);
        assertEquals("0", day.txt_devote.getText().toString());
        assertTrue(shows(R.id.tv_rank_week, "week-fan"));
        assertTrue(withText(panel().getView(), "31") != null);
        assertTrue(texts(panel().getView()).contains("7777"));
        assertTrue(shows(R.id.tv_rank_anchor, "fan20"));
        assertFalse(texts(panel().getView()).contains("week-fan"));
        // The average and star tabs read the paged records, so avg-fan with age 32 and star-fan
        // appear there.
        assertTrue(shows(R.id.tv_rank_average, "avg-fan"));
        assertTrue(withText(panel().getView(), "32") != null);
        assertTrue(shows(R.id.tv_rank_star, "star-fan"));
    }

    @Test
    public void onlineMembersLoadAndPage() throws Exception {
        // A member in another room checks the room filter: only this room's 21 viewers count.
        post("/onlinemember/add", "room_id", "another-room", "nickname", "elsewhere");
        for (int i = 0; i < 21; i++) post("/onlinemember/add", "room_id", roomId, "nickname", "viewer" + i);
        room.findViewById(R.id.tv_online).performClick();
        OnlineUserFragment online = (OnlineUserFragment) panel();
        RecyclerAdapter<?> rows = rows(online.recyclerView);
        waitFor(() -> rows.getCount() == 20);
        failOnce(online::onLoadMore);
        online.onLoadMore();
        waitFor(() -> rows.getCount() == 21);
        assertEquals(21, rows.getCount());

        // The audience dialog loads one page only, so it stops at 20 of the 21 viewers.
        room.findViewById(R.id.tv_audience).performClick();
        RecyclerAdapter<?> audience = rows(((OnlineMemberListDialog) ShadowDialog.getLatestDialog()).recyclerView);
        waitFor(() -> audience.getCount() == 20);
        assertEquals(20, audience.getCount());
    }

    @Test
    public void aRemovedViewerIsListedUntilTheManagerRevokesIt() throws Exception {
        String viewer = "v-out";
        // Removes the viewer directly, with empty callbacks; the test then waits on the removal
        // list instead of on the callback.
        BusinessHelp.getInstance().reportRemoveMember(LiveConstants.currentLive.anchor, roomId, "2", viewer, "刷屏", new HttpCallback2<ApiResult2>() {
            @Override
            public void onSuccess(ApiResult2 result) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        room.findViewById(R.id.tv_removed).performClick();
        LiveManagerRemoveListFragment removed = (LiveManagerRemoveListFragment) panel();
        waitFor(() -> removed.findPositionByUserId(viewer) >= 0);
        RecyclerView list = removed.recyclerView.getRecyclerView();
        // Taps the revoke control in the viewer's row; the viewer must then leave the list and the
        // success toast must appear.
        list.findViewHolderForAdapterPosition(removed.findPositionByUserId(viewer)).itemView.findViewById(R.id.layout_revoke).performClick();
        waitFor(() -> removed.findPositionByUserId(viewer) < 0);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());

        post("/rank/add", "room_id", roomId, "userId", "u-kept", "nickname", "Kai", "sex", "2");
        room.findViewById(R.id.tv_removed).performClick();
        // Clicking the tab again replaces the fragment, so waiting for a new instance ensures the
        // list below comes from a fresh load.
        waitFor(() -> panel() != removed);
        LiveManagerRemoveListFragment reopened = (LiveManagerRemoveListFragment) panel();
        RecyclerView rows = reopened.recyclerView.getRecyclerView();
        waitFor(() -> row(rows, "Kai") != null);
        assertEquals(-1, reopened.findPositionByUserId(viewer));
        ImageView head = row(rows, "Kai").findViewById(R.id.img_head);
        // Kai has sex 2 and no head image, so the row shows the default woman drawable, identified
        // through getCreatedFromResId.
        assertEquals(R.drawable.shanlian_default_woman, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theStarRanksSecondPageFollowsItsFirstAndTheShowRankShowsItsContribution() throws Exception {
        for (int i = 0; i < 21; i++) {
            // Values of 900000000 plus i rank star-20 first, so the first page holds star-20 down
            // to star-1, and the second page must add star-0 after them.
            post("/pagedrecord/add", "room_id", roomId, "userId", "star-" + i, "nickname", "star-" + i, "value", "" + (900000000 + i));
        }
        post("/pagedrecord/head", "room_id", roomId, "devote", "1200");
        room.findViewById(R.id.tv_rank_star).performClick();
        StarRankDialogFragment star = (StarRankDialogFragment) panel();
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) star.recycler_view.getRecyclerView().getAdapter();
        waitFor(() -> rows.getCount() == 20);
        star.onLoadMore();
        waitFor(() -> rows.getCount() > 20);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 21; i++) names.add(((RankListData.RankItem) rows.getItem(i)).nickname);
        // Position i must hold star-(20 - i): position 0 is star-20 and position 20 is star-0.
        for (int i = 0; i < 21; i++) assertEquals("star-" + (20 - i), names.get(i));

        room.findViewById(R.id.tv_rank_average).performClick();
        // The paged-record head of 1200 is what the average panel shows as its contribution.
        waitFor(() -> panel() instanceof RankAverageFragment && "1200".contentEquals(((RankAverageFragment) panel()).txt_devote.getText()));
    }

    @Test
    public void aLuckDrawShowsItsTicketsUntilTheUserOptsOut() throws Exception {
        post("/luckwheel/set", "room_id", roomId, "count", "3");
        room.findViewById(R.id.tv_luck).performClick();
        waitFor(() -> fragment("luck") != null);
        GoLuckDialog luck = (GoLuckDialog) fragment("luck");
        // The title states the 3 tickets seeded for the room.
        assertEquals("恭喜你获得3张幸运券", luck.tv_title.getText().toString());
        luck.ll_check_box.performClick();
        // Runs the work queued by the checkbox tap before the confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        luck.getView().findViewById(R.id.rb_sure).performClick();
        waitFor(() -> fragment("luck") == null);
        // Opting out is stored as is_show_luck false in the common store, so the next tap on the
        // luck button opens no dialog.
        assertFalse(new KeyValueStore("common").getBooleanWithDefault("is_show_luck", true));

        room.findViewById(R.id.tv_luck).performClick();
        Await.settle();
        assertNull(fragment("luck"));
    }

    @Test
    public void theBannerPagerShowsItsPages() throws Exception {
        ViewPager banners = room.findViewById(R.id.banner_pager);
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(texts(banners).contains("Ann") && texts(banners).contains("Bo"));
    }

    @Test
    public void theMountsShopListsMountsAndOrdersTheOneBought() throws Exception {
        post("/mountshop/set", "products{}", "[{\"productid\":\"m1\",\"name\":\"Dragon\",\"money\":\"30\"}]");
        room.findViewById(R.id.tv_mounts).performClick();
        RecyclerView shop = room.findViewById(R.id.rv_live_panel);
        // texts joins a row's strings without separators, so the name and money appear as one
        // string ending in the unit.
        waitFor(() -> texts(shop).contains("Dragon30元"));
        shop.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        Await.settle();
        // The order reaches the backend for m1 with mode 1.
        assertTrue(post("/purchase/list", "productid", "m1").contains("\"mode\":\"1\""));
        System.setProperty("api.host", "http://127.0.0.1:1"); // the order and the room's calls toast the network text
        // Toasts are reset before each tap, so the wait sees only that tap's network toast.
        for (View tap : new View[]{shop.getChildAt(0).findViewById(R.id.tv_buy), room.findViewById(R.id.tv_grade)}) {
            ShadowToast.reset();
            tap.performClick();
            waitFor(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void myGradeShowsItsCoursesAndPrivileges() throws Exception {
        // Seeds one promotion course and one privilege; the privilege's level 5 is shown as LV5
        // followed by the unlock text.
        post("/minegrade/set", "level_promote{}", "{\"data\":[{\"title\":\"Watch\",\"explain\":\"10 minutes\"}]}",
                "level_privilege{}", "[{\"title\":\"Mount\",\"level\":\"5\"}]");
        room.findViewById(R.id.tv_grade).performClick();
        RecyclerView grade = room.findViewById(R.id.rv_live_panel);
        waitFor(() -> texts(grade).contains("LV5开启"));
        // The joined text puts the course's title and explanation before the privilege's title and
        // level label.
        assertTrue(texts(grade).contains("Watch10 minutesMountLV5开启"));
    }

    @Test
    public void aRankRowOpensThatUsersPageAndRushRankOpensTheGifts() throws Exception {
        post("/pagedrecord/add", "room_id", roomId, "userId", "u-avg-21", "nickname", "avg-21");
        room.findViewById(R.id.tv_rank_average).performClick();
        RankAverageFragment average = (RankAverageFragment) panel();
        RecyclerView rows = average.recycler_view.getRecyclerView();
        // Rows exist as children only once they are laid out, so the avg-21 row is awaited before
        // it is clicked.
        waitFor(() -> row(rows, "avg-21") != null);
        row(rows, "avg-21").performClick();
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), page.getComponent().getClassName());
        // The profile is opened with the row's userId as the userid extra.
        assertEquals("u-avg-21", page.getStringExtra("userid"));

        average.getView().findViewById(R.id.rb_user_rush_rank).performClick();
        waitFor(() -> fragment("gift") != null);
        assertTrue(fragment("gift") instanceof GivingGifDialog);
    }

    @Test
    public void theGiftPanelShowsTheBalanceOpensPayAndSendsTheChosenCountToTheAnchor() throws Exception {
        // The sender's nickname, the anchor's nickname, the balance and a gift for the anchor
        // a-live are seeded before re-entering, since the room reads them on entry.
        UserSession.getInstance().setNickname("Kim-21");
        post("/live/set", "room_id", roomId, "nickname", "Mia-21");
        post("/user/add", "goldBalance", "321");
        post("/gift/add", "userid", "a-live", "giftid", "g-lily", "name", "Lily-21", "price", "5");
        enterAgain();
        room.findViewById(R.id.tv_gift).performClick();
        GivingGifDialog gifts = (GivingGifDialog) fragment("gift");
        // The balance and the gift pages load separately, so both are awaited.
        waitFor(() -> "321".equals(gifts.tv_money.getText().toString()) && gifts.viewPager.getChildCount() > 0);
        assertEquals("321", gifts.tv_money.getText().toString());
        gifts.ll_charge.performClick();
        assertEquals(PayMoneyActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        gifts.ll_choose_count.performClick();
        // Picks the count 10 from the chooser dialog, then the first gift on the first page.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10").performClick();
        ((RecyclerView) gifts.viewPager.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gifts.btn_gift_send.performClick();
        RecyclerView list = room.findViewById(R.id.list_message);
        List<RoomInfo> chat = ((LiveChatAdapter) list.getAdapter()).getData();
        // The send appends a gift message to the room chat; the test checks its count, its gift
        // name and the sender-to-anchor line, then the backend's received list for a-live.
        waitFor(() -> chat.get(chat.size() - 1).getGiftData() != null);
        assertEquals(10, chat.get(chat.size() - 1).getGiftData().getCount());
        assertEquals("Lily-21", chat.get(chat.size() - 1).getGiftData().getGiftName());
        assertTrue(texts(list).contains("Kim-21 送给 Mia-21"));
        String received = post("/sentgift/list", "userid", "a-live");
        assertTrue(received, received.contains("\"giftid\":\"g-lily\"") && received.contains("\"count\":\"10\""));
    }

    @Test
    public void inTheRoomsImGroupTheUserIsAnnouncedOthersMessagesReachTheChatAndLeavingClearsIt() throws Exception {
        // Logs in to the IM service and waits for the login before re-entering, so the room joins
        // its group as a logged-in user.
        UserSession.getInstance().setUserid("u-kim-21");
        MiChatApplication.getInstance().initServices();
        ImLoginManager.getInstance().login("u-kim-21", "sig-kim-21");
        waitFor(() -> "u-kim-21".equals(V2TIMManager.getInstance().getLoginUser()));
        enterAgain();
        RecyclerView list = room.findViewById(R.id.list_message);
        waitFor(() -> texts(list).contains("来了"));
        assertTrue(texts(list).contains("u-kim-21  来了"));

        // A plain text message and a custom-data message are delivered to the room's group; the
        // custom message's text is shown after the sender's name.
        V2TIMManager.getMessageManager().deliverToGroup("u-ann-21", "Ann", null, roomId, V2TIMManager.getMessageManager().createTextMessage("hi"));
        V2TIMManager.getMessageManager().deliverToGroup("u-ann-21", "Ann", null, roomId,
                "{\"g\":\"Ann\",\"h\":\"u-ann-21\",\"j\":\"hi all\",\"k\":100}".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> texts(list).contains("hi all"));
        assertTrue(texts(list).contains("Ann hi all"));
        // A second custom message with a different k value must also reach the chat.
        V2TIMManager.getMessageManager().deliverToGroup("u-ann-21", "Ann", null, roomId,
                "{\"g\":\"Ann\",\"h\":\"u-ann-21\",\"j\":\"is a manager now\",\"k\":4114}".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> texts(list).contains("is a manager now"));

        // Leaving by the exit button must finish the room, empty the chat adapter and clear
        // currentLive; the back key is then checked the same way on a fresh entry.
        room.findViewById(R.id.img_live_exit).performClick();
        waitFor(room::isFinishing);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(LiveConstants.currentLive);

        enterAgain();
        RecyclerView again = room.findViewById(R.id.list_message);
        waitFor(() -> texts(again).contains("来了"));
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(0, again.getAdapter().getItemCount());
        assertNull(LiveConstants.currentLive);
    }

    /** Leaves the room and taps 直播 again, as the user does once the server's data changed. */
    private void enterAgain() throws Exception {
        // The current activity is destroyed before a new room is entered, so controller and room
        // always refer to the latest entry.
        leave();
        enterTheFirstLiveRoom();
    }

    /** Runs a request while the network is down, as a failed page that the user retries next. */
    private static void failOnce(Runnable request) {
        // The host is restored after the request settles, so later calls in the test reach the
        // backend again.
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1");
        request.run();
        Await.settle();
        System.setProperty("api.host", host);
    }

    /** The row of a list that shows text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only the list's current children, the rows that are laid out, are checked, each against
        // its joined text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The view that shows text, or null. */
    private static View withText(View view, String text) {
        // A TextView is a leaf: exact text returns it and any other text returns null; groups are
        // searched depth-first and the first match wins.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private boolean shows(int menu, String text) throws InterruptedException {
        room.findViewById(menu).performClick();
        // Waits for the panel fragment, its view and the text together, then repeats the check as
        // the result for the caller to assert.
        waitFor(() -> panel() != null && panel().getView() != null && texts(panel().getView()).contains(text));
        return texts(panel().getView()).contains(text);
    }

    private Fragment panel() {
        // Idling first runs pending fragment transactions, so the fragment returned is the one the
        // latest click put into the container.
        shadowOf(Looper.getMainLooper()).idle();
        return room.getSupportFragmentManager().findFragmentById(R.id.fl_live_panel);
    }

    private Fragment fragment(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return room.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerAdapter<?> rows(EasyRecyclerView list) {
        return (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
    }

    /**
     * Concatenates the text of every TextView depth-first with no separator, so assertions compare
     * joined strings.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
