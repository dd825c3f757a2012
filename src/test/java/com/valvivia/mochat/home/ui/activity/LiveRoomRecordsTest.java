package com.valvivia.mochat.home.ui.activity;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.liveroom.fragment.LiveManagerRemoveListFragment;
import com.valvivia.mochat.zego.business.BusinessHelp;
import com.valvivia.mochat.zego.fragment.RankAverageFragment;
import com.valvivia.mochat.zego.fragment.StarRankDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.ApiResult2;
import unnamed.HttpCallback2;
import unnamed.RankListData;
import unnamed.RecyclerAdapter;
import unnamed.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

/** What the live room's ranks and removed list show is what was stored for the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRecordsTest {
    private ActivityController<SeparateLiveActivity> controller;
    private SeparateLiveActivity room;
    private String roomId;
    private final String run = "" + System.nanoTime();

    @Before
    public void enterTheFirstLiveRoom() throws Exception {
        seed("/live/add", "anchor", "a" + run, "room_id", "r" + run);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open("in://live", home);
        controller = Robolectric.buildActivity(SeparateLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = controller.get();
        waitFor(() -> LiveConstants.currentLive != null);
        roomId = LiveConstants.currentLive.room_id;
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theStarRanksSecondPageFollowsItsFirstAndTheShowRankShowsItsContribution() throws Exception {
        for (int i = 0; i < 21; i++) {
            seed("/pagedrecord/add", "room_id", roomId, "userId", run + "-" + i, "nickname", run + "-" + i, "value", "" + (900000000 + i));
        }
        seed("/pagedrecord/head", "room_id", roomId, "devote", "1200");
        room.findViewById(R.id.tv_rank_star).performClick();
        StarRankDialogFragment star = (StarRankDialogFragment) panel();
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) star.recycler_view.getRecyclerView().getAdapter();
        waitFor(() -> rows.getCount() == 20);
        star.onLoadMore();
        waitFor(() -> rows.getCount() > 20);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 21; i++) names.add(((RankListData.RankItem) rows.getItem(i)).nickname);
        for (int i = 0; i < 21; i++) assertEquals(run + "-" + (20 - i), names.get(i));

        room.findViewById(R.id.tv_rank_average).performClick();
        waitFor(() -> panel() instanceof RankAverageFragment && "1200".contentEquals(((RankAverageFragment) panel()).txt_devote.getText()));
        for (int i = 0; i < 21; i++) seed("/pagedrecord/del", "userId", run + "-" + i);
    }

    @Test
    public void aRemovedViewerIsListedUntilTheManagerRevokesIt() throws Exception {
        String viewer = "v" + run;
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
        list.findViewHolderForAdapterPosition(removed.findPositionByUserId(viewer)).itemView.findViewById(R.id.layout_revoke).performClick();
        waitFor(() -> removed.findPositionByUserId(viewer) < 0);

        seed("/rank/add", "room_id", roomId, "userId", "u" + run, "nickname", "Kai");
        room.findViewById(R.id.tv_removed).performClick();
        waitFor(() -> panel() != removed);
        LiveManagerRemoveListFragment reopened = (LiveManagerRemoveListFragment) panel();
        waitFor(() -> reopened.findPositionByUserId("u" + run) >= 0);
        assertEquals(-1, reopened.findPositionByUserId(viewer));
    }

    private Fragment panel() {
        shadowOf(Looper.getMainLooper()).idle();
        return room.getSupportFragmentManager().findFragmentById(R.id.fl_live_panel);
    }

    /** Stores what the server holds, as its operator or another user would. */
    private static void seed(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(Backend.start() + path).post(form.build()).build()).execute().close();
    }
}
