/*
 * Process-wide singleton that drives a live room's chat list. setBusinessData supplies the
 * recycler view, its adapter and a new-message banner, and cleanRoomInfoParam releases them. Each
 * add or revoke method builds or updates RoomInfo entries, hands them to the adapter, then
 * scrolls; most scroll through smoothScroll, which follows the newest message only when the bottom
 * is already showing and otherwise reveals the banner. deleteOldMsg trims the oldest entries once
 * the list grows past a limit. The remaining methods wrap LiveRoomApi requests, and a successful
 * PK-start request posts events on the default EventBus.
 */
package com.valvivia.mochat.zego.business;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.valvivia.mochat.zego.bean.SvgBean;
import com.valvivia.mochat.zego.model.AnchorLinkMsgEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.UserSession;
import unnamed.LinkStatusEvent;
import unnamed.Logger;
import unnamed.LiveChatAdapter;
import unnamed.RoomInfo;
import unnamed.ApiResult2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.UserProfile;
import unnamed.OnlineMemberData;
import unnamed.LinkMsgEvent;
import unnamed.DebugLog;

public class BusinessHelp {

    /**
     * Created lazily by getInstance and kept for the life of the process, so the view and adapter
     * fields below are shared by every caller.
     */
    private static BusinessHelp instance = null;

    /**
     * Evaluates to "BusinessHelp" and serves as the log tag for the add methods.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static BusinessHelp getInstance() {

            if (instance == null) {

                synchronized (BusinessHelp.class) {
                    if (instance == null) {
                        instance = new BusinessHelp();
                    }
                }
            }
        return instance;
    }
    private TextView txt_live_id;

    // 最大消息条数，超过执行删除操作
    public int MAX_MSG_COUNT = 500;
    // 执行删除操作时移除的最旧消息条数
    public int DEL_MSG_COUNT = 100;

    public List<UserProfile> allListInfos = new ArrayList<>();
    public OnlineMemberData allListReqParam = new OnlineMemberData();
    private LinearLayout ll_new_message = null;
    private PowerfulRecyclerView list_message = null;
    private LiveChatAdapter chatMsgListAdapter = null;

    // 已在底部时滚动到最新消息，否则显示新消息提示
    private void smoothScroll() {
        if (list_message == null || chatMsgListAdapter == null) {
            return;
        }

        // canScrollVertically(1) is false when the list cannot move further down, meaning the
        // bottom is showing; with 20 items, this scrolls to position 19, the entry just appended.
        if (!list_message.canScrollVertically(1)) {
            list_message.smoothScrollToPosition(chatMsgListAdapter.getItemCount() - 1);
        } else {
            if (ll_new_message != null) {
                // The banner is only switched on from GONE; a banner that is INVISIBLE is left as
                // it is.
                if (ll_new_message.getVisibility() == View.GONE) {
                    ll_new_message.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /********
     * 通知消息列表撤回消息
     *
     * @param msgEntity
     */
    public void RevokeChatMsgToListView(RoomInfo msgEntity) {

        // A null argument returns at once: nothing changes and nothing scrolls.
        if (msgEntity == null) return;
        try {
            // If setBusinessData was never called, the adapter is null; the NullPointerException
            // is caught below and printed.
            List<RoomInfo> listData = chatMsgListAdapter.getData();
            long msgId = msgEntity.getMsgId();
            for (RoomInfo entity : listData) {
                // Ids are compared as long values; only the first matching entry gets the incoming
                // jumpUrl. If nothing matches, the list is still redrawn and scrolled.
                if (entity.getMsgId() == msgId) {

                    entity.setJumpUrl(msgEntity.getJumpUrl());
                    break;
                }
            }
            // Every row is redrawn because the changed index is not tracked. The scroll then jumps
            // to the end even if the user had scrolled up, since smoothScroll is bypassed.
            chatMsgListAdapter.notifyDataSetChanged();
            list_message.smoothScrollToPosition(chatMsgListAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void addBlindNoticeMsgToListView(String notice) {
        try {

            RoomInfo msgEntity = new RoomInfo();
            msgEntity.setJumpUrl(notice);
            // Only the notice text (in jumpUrl) and kind 11 are set; every other field keeps its
            // RoomInfo default.
            msgEntity.setKind(11);
            chatMsgListAdapter.addData(msgEntity);
            smoothScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********
     * 消息刷新到消息列表
     *
     * @param chatEntity
     */
    public void addChatMsgToListView(RoomInfo chatEntity) {
        try {
            Logger.print(TAG, "addChatMsgToListView chatEntity");
            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();

            // Logged after the append, so size already includes the new entry.
            DebugLog.d(TAG, "user_id:" + chatEntity.getHostId() + "\ncontent:"
                    + chatEntity.getJumpUrl()
                    + "size:" + chatMsgListAdapter.getData().size());
        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }


    public void addHistoryMsgToListView(List<RoomInfo> historyItems) {
        // A null or empty list returns before the adapter is touched.
        if (historyItems == null || historyItems.size() == 0) {
            return;
        }

        try {

            for (RoomInfo item : historyItems
            ) {
                // Each item is copied into a fresh RoomInfo carrying seven of its fields plus kind
                // 4096; the caller's items are never added themselves, and their other fields are
                // dropped.
                RoomInfo chatEntity = new RoomInfo();
                chatEntity.setHostId(item.getHostId());
                chatEntity.setItemId(item.getItemId());
                chatEntity.setGroupId(item.getGroupId());
                chatEntity.setTitle(item.getTitle());
                chatEntity.setJumpUrl(item.getJumpUrl());
                chatEntity.setKind(4096);
                chatEntity.setMode(item.getMode());
                chatEntity.setOptionTag(item.getOptionTag());

                // Entries are added one at a time, so an exception partway through leaves the
                // earlier items in the list.
                chatMsgListAdapter.addData(chatEntity);
            }
            // Scrolls once after the whole batch, straight to the end and not through
            // smoothScroll, so the new-message banner is never shown here.
            if (list_message != null && chatMsgListAdapter != null) {
                list_message.smoothScrollToPosition(chatMsgListAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /********
     * 添加本地消息到消息列表
     *
     * @param chatEntity
     */
    public void addLocalMsgToListView(String content, RoomInfo chatEntity, int kind) {
        try {
            // The text goes into jumpUrl and kind comes from the caller; only giftData and hostId
            // are taken from chatEntity.
            RoomInfo newEntity = new RoomInfo();
            newEntity.setJumpUrl(content);
            newEntity.setKind(kind);

            // A null chatEntity throws here, before addData, so nothing is added.
            newEntity.setGiftData(chatEntity.getGiftData());
            newEntity.setHostId(chatEntity.getHostId());

            chatMsgListAdapter.addData(newEntity);

            smoothScroll();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /********
     * 坐骑消息刷新到消息列表
     *
     * @param medalInfo
     */
    public void addMountMsgToListView(RoomInfo.MedalInfo medalInfo) {
        try {
            RoomInfo chatEntity = new RoomInfo();
            String btnText = medalInfo.getMdButtonText();
            // With an empty or null template, the default wording is built around the name.
            // Otherwise btnText is a format pattern with the name as its one argument, e.g. "get
            // %s" with "X" gives "get X". A pattern needing more arguments throws, the exception
            // is caught, and nothing is added.
            if (TextUtils.isEmpty(btnText)) {
                chatEntity.setJumpUrl("我也想要 " + medalInfo.getMdName() + "坐骑");
            } else {
                chatEntity.setJumpUrl(String.format(btnText, medalInfo.getMdName()));
            }
            chatEntity.setMedalInfo(medalInfo);
            // The medalInfo object is kept on the entry alongside kind 301.
            chatEntity.setKind(301);
            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********
     * 通知消息刷新到消息列表
     *
     * @param notice
     */
    public void addNoticeMsgToListView(String notice) {
        try {

            RoomInfo entity = new RoomInfo();
            entity.setJumpUrl(notice);
            // Kind 300 with the notice text in jumpUrl; no other fields are set.
            entity.setKind(300);
            chatMsgListAdapter.addData(entity);
            smoothScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用PK开始接口，成功后发送连麦状态事件和信令消息事件
     *
     * @param entity
     */
    public void anchor_pk_start(final AnchorLinkMsgEntity entity) {
        // A null entity throws here; this method has no try block, so the exception reaches the
        // caller.
        Logger.log(TAG, "调用开始接口：" + (UserSession.getInstance().getUserid() + "--------" + entity.getBeInvite()));
        // Sends both sides' room and stream ids and the beInvite value; the request completes
        // later through the callback, so this method returns before either branch runs.
        LiveRoomApi.getInstance().cancelInvite(entity.getRoom_id(), entity.getStream_id(), entity.getTo_room_id(), entity.getTo_stream_id(), entity.getBeInvite(), new HttpCallback2<String>() {
            @Override
            public void onFail(int error, String msg) {
                DebugLog.e("anchor_pk_start", "服务器返回数据onFail：" + error + "____" + msg);
                // On failure, a toast appears only if the message is non-empty, and no events are
                // posted.
                if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                DebugLog.e("anchor_pk_start", "服务器返回数据onSuccess：" + data);

                // The status event goes out first. The entity's type is then set to 10 before
                // toJson, so the posted JSON carries 10; the caller's own entity object is changed
                // too.
                EventBus.getDefault().post(new LinkStatusEvent(true));
                entity.setType(10);
                String msg = new Gson().toJson(entity);
                EventBus.getDefault().post(new LinkMsgEvent(msg));
            }
        });


    }

    public void cleanRoomInfoParam() {
        // The data is cleared before the reference is dropped. After this, smoothScroll returns
        // early and add calls fail inside their try blocks, until setBusinessData is called again.
        if (chatMsgListAdapter != null) {
            chatMsgListAdapter.clear();
            chatMsgListAdapter = null;
        }
        list_message = null;
        ll_new_message = null;
    }

    /**
     * 删除最旧的消息
     */
    public void deleteOldMsg() {
        try {
            // The trim runs only when the size is strictly above MAX_MSG_COUNT, so at exactly 500
            // nothing happens. No add method calls this, so callers decide when to trim.
            if (chatMsgListAdapter != null && chatMsgListAdapter.getData().size() > MAX_MSG_COUNT) {
                List<RoomInfo> deleteLists = new ArrayList<>();
                int count = 0;
                // Counting starts at 1, so entries 1 to DEL_MSG_COUNT are skipped and the rest
                // collected. With 501 entries, the first 100 go and 401 stay; deleteLists holds
                // the entries that stay.
                for (RoomInfo chatEntity : chatMsgListAdapter.getData()) {
                    count++;
                    if (count > DEL_MSG_COUNT) {
                        deleteLists.add(chatEntity);
                    }
                }
                // The kept entries were gathered into their own list before clear runs, then are
                // re-added in their original order.
                chatMsgListAdapter.clear();
                chatMsgListAdapter.addData(deleteLists);

                smoothScroll();
                DebugLog.e("BusinessHelp", "start delete oldest chatMessage");
            }
        } catch (Exception e) {

        }
    }


    /**
     * 观众连麦
     */

    public void linkStart() {
        try {
            // The room id and anchor come from LiveConstants.currentLive, the stream from
            // LiveConstants.streamId. If currentLive is null, the exception is caught and the
            // toast below is shown; success only logs.
            LiveRoomApi.getInstance().reportJoin(LiveConstants.currentLive.room_id, LiveConstants.streamId, LiveConstants.currentLive.anchor, new HttpCallback2<String>() {
                @Override
                public void onFail(int error, String msg) {
                    Logger.print(TAG, "audience_link_start onFail error =  " + error + " message = " + msg);

                    // Unlike anchor_pk_start, the message is shown without an empty check.
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(String data) {

                    Logger.print(TAG, "audience_link_start onSuccess data =  " + data);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("数据异常");
        }
    }

    //管理员操作
    public void operationAdmin(String roomId, String streamId, String to_uid, HttpCallback2<ApiResult2> callback) {
        // Passes straight through with no try block; the caller's callback receives the outcome.
        LiveRoomApi.getInstance().updateAnchorStatus(roomId, streamId, to_uid, callback);
    }

    /**
     * 移除房间用户
     *
     * @param roomId   房间id
     * @param streamId 流id
     */

    public void reportRemoveMember(String roomId, String streamId, String userId, String toHostId, String user_num, HttpCallback2<ApiResult2> callback) {
        // Like operationAdmin, a direct pass-through; results and failures reach the caller's
        // callback.
        LiveRoomApi.getInstance().removeViewer(roomId, streamId, userId, toHostId, user_num, callback);
    }

    /************************
     * 设置消息列表控件、适配器和新消息提示
     */
    public void setBusinessData(PowerfulRecyclerView list_message, LiveChatAdapter chatMsgListAdapter, ArrayList<RoomInfo> liveRoomMsgList, LinearLayout ll_new_message) {
        // Must run before any add method can update the list; calling it again replaces the
        // earlier views and, after cleanRoomInfoParam, resumes list updates.
        this.list_message = new WeakReference<PowerfulRecyclerView>(list_message).get();
        this.chatMsgListAdapter = new WeakReference<LiveChatAdapter>(chatMsgListAdapter).get();
        this.ll_new_message = new WeakReference<LinearLayout>(ll_new_message).get();
    }

    public void addChatMsgToListView(SvgBean svgBean) {
        try {
            String age = svgBean.getAge();
            String area = svgBean.getArea();

            String queryParam = svgBean.getMount_name();

            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            // An empty age or "0" leaves bannerId1 unset; area and mount name are likewise set
            // only when non-empty.
            if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
                chatEntity.setBannerId1(age);
            }
            if (!TextUtils.isEmpty(area)) {
                chatEntity.setArea(area);
            }

            if (!TextUtils.isEmpty(queryParam)) {
                chatEntity.setQueryParam(queryParam);
            }

            // Field mapping: user_head goes to itemId, user_id to hostId, nick_name to groupId,
            // user_num to title, the message to jumpUrl and mark to kind. It matches the
            // sixteen-argument overload below, and both must stay in step.
            chatEntity.setSex(svgBean.getSex());
            chatEntity.setItemId(svgBean.getUser_head());
            chatEntity.setHostId(svgBean.getUser_id());
            chatEntity.setGroupId(svgBean.getNick_name());
            chatEntity.setTitle(svgBean.getUser_num());
            chatEntity.setJumpUrl(svgBean.getMsgContent());
            chatEntity.setKind(svgBean.getMark());
            chatEntity.setMode(svgBean.getUser_level());
            chatEntity.setOptionTag(svgBean.getGuard_id());
            chatEntity.setWordB(svgBean.getFirst_pay_medal());
            chatEntity.setWordC(svgBean.getFans_medal_name());
            chatEntity.setWordD(svgBean.getFans_medal_level());
            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }

    /**
     * 字符串信息
     *
     * @param hostId   用户id
     * @param title    文字信息
     * @param type     消息类型
     */
    public void addChatMsgToListView(String hostId, String groupId, String title, String optionTag, String wordB, String wordC, String wordD, String mode, int type) {
        try {
            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            chatEntity.setHostId(hostId);
            chatEntity.setGroupId(groupId);
            // The title parameter lands in jumpUrl; the entry's title field is left unset.
            chatEntity.setJumpUrl(title);
            chatEntity.setOptionTag(optionTag);
            chatEntity.setWordB(wordB);
            chatEntity.setWordC(wordC);
            chatEntity.setWordD(wordD);
            chatEntity.setKind(type);
            chatEntity.setMode(mode);
            chatMsgListAdapter.addData(chatEntity);
            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }

    /**
     * 字符信息
     *
     * @param hostId  用户id
     * @param title   文字信息
     * @param type    消息类型
     */
    public void addChatMsgToListView(String hostId, String groupId, String title, int type) {
        try {
            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            chatEntity.setHostId(hostId);
            chatEntity.setGroupId(groupId);
            // Only these four fields are set; hostId, groupId, the text in jumpUrl and kind.
            chatEntity.setJumpUrl(title);
            chatEntity.setKind(type);
            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }


    /**
     * 添加消息到消息列表，并带上 user_info 的附加信息
     *
     * @param user_info 用户信息
     * @param hostId    用户id
     * @param kind      消息类型
     */
    public void addChatMsgToListView(RoomInfo user_info, String hostId, String groupId, String title, String mode, String optionTag, String wordB, String jumpUrl, String wordC, String wordD, int kind) {
        try {
            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            // A null user_info throws here, before any entry is built up or added; queryParam is
            // copied only when non-empty.
            if (!TextUtils.isEmpty(user_info.getQueryParam())) {
                chatEntity.setQueryParam(user_info.getQueryParam());
            }
            chatEntity.setHostId(hostId);
            chatEntity.setGroupId(groupId);
            chatEntity.setTitle(title);
            chatEntity.setJumpUrl(jumpUrl);
            chatEntity.setKind(kind);
            chatEntity.setMode(mode);
            chatEntity.setOptionTag(optionTag);
            chatEntity.setWordB(wordB);
            chatEntity.setWordC(wordC);
            chatEntity.setWordD(wordD);

            // After the explicit arguments, five more fields are copied from user_info.
            chatEntity.setInnerFlag(user_info.getInnerFlag());
            chatEntity.setHighlightList(user_info.getHighlightList());
            chatEntity.setTagList(user_info.getTagList());
            chatEntity.setExtraInfoA(user_info.getExtraInfoA());
            chatEntity.setExtraInfoB(user_info.getExtraInfoB());

            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }

    /**
     * 添加消息到消息列表，并带上 user_info 的附加信息
     *
     * @param hostId    用户id
     * @param user_info 用户信息
     * @param kind      消息类型
     */
    public void addChatMsgToListView(String queryParam, String hostId, String groupId, String title, String mode, String optionTag, String wordB, String jumpUrl, String wordC, String wordD, RoomInfo user_info, int kind) {
        try {
            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            // Here queryParam comes from the argument; user_info supplies only the five fields
            // copied below. A null user_info fails there, before addData, so nothing is added.
            if (!TextUtils.isEmpty(queryParam)) {
                chatEntity.setQueryParam(queryParam);
            }
            chatEntity.setHostId(hostId);
            chatEntity.setGroupId(groupId);
            chatEntity.setTitle(title);
            chatEntity.setJumpUrl(jumpUrl);
            chatEntity.setKind(kind);
            chatEntity.setMode(mode);
            chatEntity.setOptionTag(optionTag);
            chatEntity.setWordB(wordB);
            chatEntity.setWordC(wordC);
            chatEntity.setWordD(wordD);

            chatEntity.setInnerFlag(user_info.getInnerFlag());
            chatEntity.setHighlightList(user_info.getHighlightList());
            chatEntity.setTagList(user_info.getTagList());
            chatEntity.setExtraInfoA(user_info.getExtraInfoA());
            chatEntity.setExtraInfoB(user_info.getExtraInfoB());

            chatMsgListAdapter.addData(chatEntity);

            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }

    public void addChatMsgToListView(String sex, String age, String area, String user_head, String queryParam, String user_id, String nick_name, String user_num, String mode, String optionTag, String wordB, String msgContent, String wordC, String wordD, RoomInfo user_info, int mark) {
        try {
            Logger.print(TAG, "addChatMsgToListView");
            RoomInfo chatEntity = new RoomInfo();
            // Same rule as the SvgBean overload: an empty age or "0" leaves bannerId1 unset.
            if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
                chatEntity.setBannerId1(age);
            }
            if (!TextUtils.isEmpty(area)) {
                chatEntity.setArea(area);
            }
            if (!TextUtils.isEmpty(queryParam)) {
                chatEntity.setQueryParam(queryParam);
            }
            chatEntity.setSex(sex);
            chatEntity.setItemId(user_head);
            chatEntity.setHostId(user_id);
            chatEntity.setGroupId(nick_name);
            chatEntity.setTitle(user_num);
            chatEntity.setJumpUrl(msgContent);
            chatEntity.setKind(mark);
            chatEntity.setMode(mode);
            chatEntity.setOptionTag(optionTag);
            chatEntity.setWordB(wordB);
            chatEntity.setWordC(wordC);
            chatEntity.setWordD(wordD);

            // The same five user_info fields as the other overloads; a null user_info throws here,
            // so nothing is added.
            chatEntity.setInnerFlag(user_info.getInnerFlag());
            chatEntity.setHighlightList(user_info.getHighlightList());
            chatEntity.setTagList(user_info.getTagList());
            chatEntity.setExtraInfoA(user_info.getExtraInfoA());
            chatEntity.setExtraInfoB(user_info.getExtraInfoB());

            chatMsgListAdapter.addData(chatEntity);
            smoothScroll();

        } catch (Exception e) {
            e.printStackTrace();

            Logger.print(TAG, "addChatMsgToListView exception = " + e.toString());
        }
    }


}
