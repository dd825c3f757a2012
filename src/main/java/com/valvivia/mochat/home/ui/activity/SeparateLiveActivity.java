/*
 * onCreate links the chat list to BusinessHelp, puts LiveSimpleFragment on top, wires the menu and
 * asks for page "1" of the live list. enter then sets LiveConstants, joins the room's group and
 * fetches its banners and online count. The menu reads LiveConstants.currentLive, so it does
 * nothing until a room is entered. EventBus brings draw results, taps on rank rows or members, and
 * the exit. The bottom panel shows either a fragment or a list. onDestroy removes the message
 * listener and quits the group.
 */
package com.valvivia.mochat.home.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.entity.CustomMessage;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.liveroom.adapters.MountsShopViewHolder;
import com.valvivia.mochat.liveroom.adapters.MyGradeCourseViewHolder;
import com.valvivia.mochat.liveroom.adapters.MyGradePrivilegeViewHolder;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.liveroom.dialog.OnlineMemberListDialog;
import com.valvivia.mochat.liveroom.fragment.LiveManagerRemoveListFragment;
import com.valvivia.mochat.liveroom.fragment.LiveSimpleFragment;
import com.valvivia.mochat.liveroom.model.LiveListInfo;
import com.valvivia.mochat.zego.business.BusinessHelp;
import com.valvivia.mochat.zego.dialog.GivingGifDialog;
import com.valvivia.mochat.zego.dialog.GoLuckDialog;
import com.valvivia.mochat.zego.fragment.OnlineUserFragment;
import com.valvivia.mochat.zego.fragment.RankAverageFragment;
import com.valvivia.mochat.zego.fragment.RankDialogAnchorFragment;
import com.valvivia.mochat.zego.fragment.RankDialogFragment;
import com.valvivia.mochat.zego.fragment.StarRankDialogFragment;
import com.valvivia.mochat.zego.model.LiveActivityEntity;
import com.valvivia.mochat.zego.model.MineGradeEntity;
import com.valvivia.mochat.zego.model.MountShopEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.BannerData;
import unnamed.BannerPagerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.EventMessage;
import unnamed.HttpCallback2;
import unnamed.KeyValueStore;
import unnamed.LiveChatAdapter;
import unnamed.LiveIdEvent;
import unnamed.LiveListPage;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.LoginErrorHandler;
import unnamed.LuckWheelLotteryEvent;
import unnamed.OnlineMemberData;
import unnamed.RecyclerAdapter;
import unnamed.RoomInfo;
import unnamed.ToastUtils;
import unnamed.UserProfile;

/**
 * The live room that the home menu opens. It enters the first room of the live list, which sets
 * LiveConstants for the room's pages, joins the room's IM group (its id is the room's), whose
 * messages from others come into the chat, and shows the room's id, banners and chat over the video
 * (a plain stand-in here). Its menu opens the ranks, the online members, the managers' removed list,
 * the gifts, the luck draw, the mounts shop and the user's grade.
 */
public class SeparateLiveActivity extends AppCompatActivity {
    /**
     * Each id here gets onMenuClick. An id added here without its own branch in onMenuClick does
     * nothing when tapped.
     */
    private static final int[] MENU = {R.id.tv_rank_day, R.id.tv_rank_week, R.id.tv_rank_average, R.id.tv_rank_star,
            R.id.tv_rank_anchor, R.id.tv_online, R.id.tv_audience, R.id.tv_removed, R.id.tv_gift, R.id.tv_luck,
            R.id.tv_mounts, R.id.tv_grade};
    /**
     * The count stays "0" until the online member reply arrives, and OnlineMemberListDialog gets
     * whatever value it holds when tapped.
     */
    private String audienceCount = "0";
    /** The IM group of the room entered. */
    private String group;
    /** The room's messages from others, each a chat row (RoomInfo's JSON), go into the chat. */
    private final V2TIMAdvancedMsgListener roomMessages = new V2TIMAdvancedMsgListener() {
        // The listener receives messages from every conversation, so this method filters them down
        // to the entered room.
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            // A message with no custom element (a text) is no chat row.
            if (message.isSelf() || group == null || !group.equals(message.getGroupID()) || message.getCustomElem() == null) return;
            // The custom element's bytes are read as UTF-8 JSON and parsed into a RoomInfo row.
            String json = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
            BusinessHelp.getInstance().addChatMsgToListView(new Gson().fromJson(json, RoomInfo.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_separate_live);
        EventBus.getDefault().register(this);
        RecyclerView messages = findViewById(R.id.list_message);
        LiveChatAdapter chat = new LiveChatAdapter(this, new ArrayList<>(), true, false);
        messages.setAdapter(chat);
        // From here on, notices and chat rows added through BusinessHelp land in this adapter and
        // list, and ll_new_message goes with them.
        BusinessHelp.getInstance().setBusinessData(findViewById(R.id.list_message), chat, null, findViewById(R.id.ll_new_message));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_top, new LiveSimpleFragment()).commit();
        for (int id : MENU) {
            findViewById(id).setOnClickListener(this::onMenuClick);
        }
        // A tap on the video closes the bottom panel, whether it shows a fragment or a list.
        findViewById(R.id.live_video).setOnClickListener(v -> showPanel(null));
        // Only the first room of page "1" (index 0) is entered. With an empty page only a notice
        // shows, and the menu stays inert because currentLive stays null.
        LiveRoomApi.getInstance().fetchLiveListPage("1", new LiveListPage(), 0, new Reply<LiveListPage>() {
            @Override
            public void onSuccess(LiveListPage page) {
                if (page.list == null || page.list.isEmpty()) {
                    BusinessHelp.getInstance().addNoticeMsgToListView("暂时没有直播，稍后再来看看吧");
                } else {
                    enter(page.list.get(0));
                }
            }
        });
    }

    private void enter(LiveListInfo live) {
        // LiveConstants is set before LiveIdEvent is posted, so subscribers that read currentLive
        // already see this room.
        LiveConstants.isAnchor = false;
        LiveConstants.currentLive = live;
        LiveConstants.isLiveRunning = true;
        // exit is false here, so this activity's own onLiveId ignores the event.
        EventBus.getDefault().post(new LiveIdEvent(live.room_id, false));
        BusinessHelp.getInstance().addNoticeMsgToListView("欢迎来到直播间，请文明聊天");
        // group is set before the listener is added, so the filter accepts this room's group id
        // from the first message on.
        group = live.room_id;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(roomMessages);
        V2TIMManager.getInstance().joinGroup(live.room_id, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The room hears that the user came in (" 来了"), and so does the user's own chat.
                V2TIMManager.getMessageManager().sendMessage(new CustomMessage().getTimMessage(), null, live.room_id, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        BusinessHelp.getInstance().addChatMsgToListView(new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), RoomInfo.class));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger.error("join notice not sent: " + desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // A failed join is only logged, and the room stays entered without its group chat.
                Logger.error("room chat not joined: " + desc);
            }
        });
        LiveRoomApi.getInstance().queryLiveActivity(live.room_id, live.anchor, "1", new Reply<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity activity) {
                // The banners are parsed from the JSON that the activity entity returns. When the
                // entity holds no items, the pager is left without an adapter.
                BannerData banners = new Gson().fromJson(activity.getData(), BannerData.class);
                if (banners == null || banners.getItems() == null) return;
                ViewPager pager = findViewById(R.id.banner_pager);
                BannerPagerAdapter adapter = new BannerPagerAdapter(SeparateLiveActivity.this, banners, new ArrayList<>());
                // One page view is added for each banner item before the adapter is set on the
                // pager.
                for (int i = 0; i < banners.getItems().size(); i++) {
                    adapter.addPageView(pager, i);
                }
                pager.setAdapter(adapter);
            }
        });
        LiveRoomApi.getInstance().fetchOnlineMemberList(new OnlineMemberData(), "1", live.anchor, live.room_id, new Reply<OnlineMemberData>() {
            @Override
            public void onSuccess(OnlineMemberData members) {
                // The backend's sumMember is preferred over a count of the list. For example,
                // sumMember null with 3 listed members shows "观众 3".
                audienceCount = members.sumMember != null ? members.sumMember : "" + members.list.size();
                ((TextView) findViewById(R.id.tv_audience)).setText("观众 " + audienceCount);
            }
        });
    }

    private void onMenuClick(View view) {
        LiveListInfo live = LiveConstants.currentLive;
        // currentLive is null before a room is entered and after leaving, and then every menu item
        // is ignored.
        if (live == null) return;
        int id = view.getId();
        if (id == R.id.tv_rank_day || id == R.id.tv_rank_week) {
            // The day and week ranks share RankDialogFragment and differ only by "day" or "week".
            showPanel(RankDialogFragment.newInstance(id == R.id.tv_rank_day ? "day" : "week", live.anchor, live.room_id));
        } else if (id == R.id.tv_rank_average) {
            showPanel(RankAverageFragment.newInstance("day", live.anchor, live.room_id));
        } else if (id == R.id.tv_rank_star) {
            showPanel(StarRankDialogFragment.newInstance("day", live.anchor, live.room_id));
        } else if (id == R.id.tv_rank_anchor) {
            showPanel(RankDialogAnchorFragment.newInstance("day", live.anchor, live.room_id));
        } else if (id == R.id.tv_online) {
            showPanel(OnlineUserFragment.newInstance(live.room_id));
        } else if (id == R.id.tv_audience) {
            new OnlineMemberListDialog(this, R.style.CustomDialog, live.room_id, audienceCount).show();
        } else if (id == R.id.tv_removed) {
            showPanel(LiveManagerRemoveListFragment.newInstance(live.anchor, live.room_id));
        } else if (id == R.id.tv_gift) {
            new GivingGifDialog().show(getSupportFragmentManager(), "gift");
        } else if (id == R.id.tv_luck) {
            // The reply here uses the bare Reply, so a failure shows a toast and a success is not
            // handled in this method.
            LiveRoomApi.getInstance().fetchLuckWheelDefault(live.anchor, live.room_id, "lottery_draw", "1", "1", new Reply<>());
        } else if (id == R.id.tv_mounts) {
            LiveRoomApi.getInstance().fetchMountShop("", new Reply<MountShopEntity>() {
                @Override
                public void onSuccess(MountShopEntity shop) {
                    showList(shop.getProducts(), false);
                }
            });
        } else if (id == R.id.tv_grade) {
            LiveRoomApi.getInstance().fetchMineGrade(new Reply<MineGradeEntity>() {
                @Override
                public void onSuccess(MineGradeEntity grade) {
                    // The grade's course rows come first and its privilege rows after them, and
                    // getItemViewType tells the two apart.
                    List<Object> rows = new ArrayList<>(grade.data.level_promote.data);
                    rows.addAll(grade.data.level_privilege);
                    showList(rows, true);
                }
            });
        }
    }

    /** Shows a page of the room in the bottom panel, or closes the panel (null). */
    private void showPanel(Fragment page) {
        // The list view is always hidden. The fragment frame shows only when a page is given, and
        // the old fragment is either replaced or removed.
        findViewById(R.id.rv_live_panel).setVisibility(View.GONE);
        findViewById(R.id.fl_live_panel).setVisibility(page == null ? View.GONE : View.VISIBLE);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_live_panel);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_panel, page).commit();
        } else if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
    }

    /** Shows the mounts for sale, or the grade's courses then its privileges, in the bottom panel. */
    private void showList(List<?> rows, boolean grade) {
        // Any fragment in the panel is removed first, so the list is the only thing showing in it.
        showPanel(null);
        RecyclerView list = findViewById(R.id.rv_live_panel);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter<Object> adapter = new RecyclerAdapter<Object>(this) {
            @Override
            public int getItemViewType(int position) {
                // Only in grade mode does a privilege row get type 1. Mounts and course rows get
                // type 0.
                return grade && rows.get(position) instanceof MineGradeEntity.DataBeanX.LevelPrivilegeBean ? 1 : 0;
            }

            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (!grade) {
                    // Every row in mounts mode uses MountsShopViewHolder, whatever its type.
                    return new MountsShopViewHolder(inflater.inflate(R.layout.item_mounts_shop, parent, false), null);
                }
                return viewType == 1 ? new MyGradePrivilegeViewHolder(inflater.inflate(R.layout.item_grade_privilege, parent, false))
                        : new MyGradeCourseViewHolder(inflater.inflate(R.layout.item_grade_course, parent, false));
            }
        };
        list.setAdapter(adapter);
        adapter.addAll(rows);
        list.setVisibility(View.VISIBLE);
    }

    /** A draw's result shows the luck dialog, unless the user asked not to be told again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLottery(LuckWheelLotteryEvent event) {
        // The "is_show_luck" setting of the "common" store is read, and it counts as true when
        // unset.
        if (!new KeyValueStore("common").getBooleanWithDefault("is_show_luck", true)) return;
        JsonObject result = event.lottery.getJsonData();
        Bundle args = new Bundle();
        // The count comes from the draw's JSON when it has "count", otherwise it is "1". For
        // example, {"count":3} shows "3".
        args.putString("count", result != null && result.has("count") ? result.get("count").getAsString() : "1");
        args.putString("type", "1");
        GoLuckDialog dialog = new GoLuckDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "luck");
    }

    /** A tap on a rank row or a member opens that user's page; 冲榜 opens the gifts to send. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Only an EventMessage whose data is a UserProfile opens that user's page, with the user's
        // headpho passed as the picture known so far.
        if ("check_other_info".equals(event.getKey()) && event.data instanceof UserProfile) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = ((UserProfile) event.data).userId;
            param.midleheadpho = ((UserProfile) event.data).headpho;
            LoginErrorHandler.openUserInfo("live", this, param);
        } else if ("rush_rank".equals(event.getKey())) {
            // The bottom panel closes first, so the gift dialog is not shown over a rank page.
            showPanel(null);
            new GivingGifDialog().show(getSupportFragmentManager(), "gift");
        }
    }

    /** The exit icon leaves the room: its chat is cleared and LiveConstants no longer name it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveId(LiveIdEvent event) {
        // Events with exit false, such as the one enter posts, are ignored.
        if (!event.exit) return;
        // The room's chat state in BusinessHelp is cleared and LiveConstants no longer name a
        // room, and only then does the screen close.
        BusinessHelp.getInstance().cleanRoomInfoParam();
        LiveConstants.currentLive = null;
        LiveConstants.isLiveRunning = false;
        finish();
    }

    /** The back key leaves the room as the exit icon does. */
    @Override
    public void onBackPressed() {
        // No room id is needed, because onLiveId reads only the exit flag.
        onLiveId(new LiveIdEvent(null, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The listener is removed here. The group is quit only when a room was entered, since
        // group is set only in enter.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(roomMessages);
        if (group != null) V2TIMManager.getInstance().quitGroup(group, null);
    }

    /** A room call whose failure is shown as a toast. */
    private static class Reply<T> implements HttpCallback2<T> {
        /**
         * Success does nothing by default. The callers that use a result override this method.
         */
        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onFail(int error, String message) {
            ToastUtils.show(error == -1 ? "网络连接失败，请检查网络后重试" : message);
        }
    }
}
