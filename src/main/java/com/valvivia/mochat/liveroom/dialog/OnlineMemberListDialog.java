/*
 * Shows a bottom-anchored dialog listing a live room's online audience, loaded page by page from
 * LiveRoomApi into a RecyclerAdapter of UserProfile rows. onCreate sizes the window, registers
 * with EventBus and calls initView, which wires the list and its error, empty and no-more states,
 * then ends with onRefresh to load the first page. onRefresh resets request.lastTime and replaces
 * the list. Scrolling near the end calls loadMore, which advances lastTime and appends. The
 * members list mirrors the adapter contents so item clicks can post the tapped UserProfile, and
 * the loadingMore flag keeps scroll callbacks from stacking requests.
 */
package com.valvivia.mochat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.liveroom.constants.LiveConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.EventMessage;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.OnlineMemberData;
import androidx.annotation.RequiresApi;
import unnamed.UserProfile;
import unnamed.UserSession;
import unnamed.BaseViewHolder2;
import unnamed.CacheUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own pull-to-refresh listener and as the no-more listener, so tapping the no-more
 * footer reloads from the first page.
 */
public class OnlineMemberListDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnNoMoreListener {
    public String logTag = getClass().getSimpleName();
    public EasyRecyclerView recyclerView;
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    public Unbinder unbinder;
    private RecyclerAdapter<UserProfile> adapter;
    /**
     * Pixels scrolled toward the start and toward the end since the last cache clear; onScrolled
     * resets each one once it passes ten row heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Kept in step with the adapter: refresh replaces it, loadMore appends to it, and item clicks
     * read from it by adapter position.
     */
    private List<UserProfile> members = new ArrayList<>();
    /**
     * Reused for every request; its lastTime field acts as the page counter, which is 0 on refresh
     * and incremented before each loadMore.
     */
    private OnlineMemberData request = new OnlineMemberData();
    private Context context;
    /**
     * True while a request is in flight. It stops onScrolled from starting overlapping loadMore
     * calls; every callback path resets it to false, but an empty page keeps it until a refresh.
     */
    private boolean loadingMore;
    /**
     * When empty, each refresh takes the room id from LiveConstants; a non-empty value from the
     * four-argument constructor overrides it.
     */
    private String presetRoomId = "";
    public TextView titleView;
    private String audienceCount;


    /**
     * Set by onRefresh before every first-page request, then reused unchanged by loadMore.
     */
    public String anchorId;
    public String roomId;

    public TextView headerText;

    public OnlineMemberListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public OnlineMemberListDialog(Context context, int themeResId, String presetRoomId, String audienceCount) {
        super(context, themeResId);
        this.context = context;
        this.presetRoomId = presetRoomId;
        this.audienceCount = audienceCount;
    }

    /**
     * Every lookup here goes through findViewById, so the content view must already be set;
     * onCreate calls this right after setContentView.
     */
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("在线观众("+audienceCount+")");
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new RecyclerAdapter<UserProfile>(context) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };
        // Both showing and tapping the error footer call resumeMore, so a failed page can be
        // retried from the footer.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The guard and the catch cover clicks that arrive while members is empty or
                // shorter than the adapter, for example just after a refresh has cleared it.
                try {
                    if(members==null || members.size()==0){
                        return;
                    }
                    // This dialog only posts the tapped profile under the check_other_info key;
                    // any handling of that event happens in other subscribers.
                    EventBus.getDefault().post(new EventMessage("check_other_info",
                            members.get(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("观众期待更精彩的直播~");


        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Retrying from the full error view restarts at the first page instead of resuming paging.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);


        LinearLayoutManager gridLayoutManager = new LinearLayoutManagerWrapper(context);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dpToPx(context, 0.3f), DensityUtil.dpToPx(context, 20), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                /**
                 * findLastVisibleItemPosition: 得到最后一个可以看见的视图的位置
                 *
                 * getItemCount: 得到recyclerView中的数目
                 * -2是预留的 item
                 */
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2
                        && dy > 0) { //dy>0是在滚动
                    // 快速滚动的时候, 会有多次的回调,  用loading来重置;
                    if (loadingMore) {
                        Logger.e("ignore manually update!");
                    } else {
                        // Reached when the last visible position is within two of the item count
                        // while scrolling toward the end, e.g. position 18 of 20 items. The flag
                        // is raised right after, so the repeated callbacks of one fling start no
                        // further loads.
                        loadMore();
                        loadingMore = true;
                    }
                }


                // With no child there is no row height to measure, and getChildAt(0) would have
                // nothing to return.
                if (recyclerView.getLayoutManager().getChildCount() == 0) {
                    return;
                }
                // The threshold is ten times the first visible row's height, e.g. 120px rows give
                // 1200px. It is recomputed on every callback.
                int maxHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;

                // A dy of zero falls into the upward branch but adds nothing to it.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // Once either direction passes the threshold, its counter restarts at zero and the
                // cache is cleared. A long scroll therefore clears it about every ten rows.
                if (scrollDownDistance > maxHeight) {
                    scrollDownDistance = 0;
                    Logger.e("下拉清缓存");
                    CacheUtil.clearCache(getContext());
                }
                if (scrollUpDistance > maxHeight) {
                    scrollUpDistance = 0;
                    Logger.e("上滑清缓存");
                    CacheUtil.clearCache(getContext());
                }


            }


        });
        // Loads the first page as soon as the views are wired.
        onRefresh();
    }


    /**
     * This method does not check loadingMore itself; the scroll listener checks and sets it around
     * the call.
     */
    public void loadMore() {
        // The counter moves before the request so that the call fetches the next page. onFail
        // moves it back, so a retry asks for the same page again.
        request.lastTime++;
        LiveRoomApi.getInstance().fetchOnlineMemberList(request,"1",anchorId, roomId, new HttpCallback2<OnlineMemberData>() {
            @Override
            public void onSuccess(OnlineMemberData result) {
                Log.i(logTag, "onLoadMore getLiveListData onSuccess data = " + (result == null || result.list == null ? 0 : result.list.size()));
                // A missing or empty page ends paging. The flag stays true so scrolling triggers
                // nothing more, and the no-more footer routes taps to onNoMoreClick, which runs a
                // full refresh.
                if (result == null || result.list == null || result.list.size() == 0) {
                    adapter.stopMore();
                    loadingMore = true;
                    adapter.setNoMore(R.layout.view_nomore, OnlineMemberListDialog.this);
                    return;
                }
                // Results are appended to both, so positions in members keep matching adapter
                // positions for item clicks.
                members.addAll(result.list);
                adapter.addAll(result.list);
                loadingMore = false;
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(logTag, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                request.lastTime--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loadingMore = false;
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, the view gets its layout params only once setContentView
        // attaches it to the window, so the size is read and changed after that call.
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_online_member_list, null);
        setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;

        // The height is 60% of the screen, e.g. a display 2000px tall gives a 1200px dialog; the
        // width is the full screen width.
        params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        contentView.setLayoutParams(params);
        // 将属性设置给窗体
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setDimAmount(0.2f);
        // 设置点击外围可取消
        setCanceledOnTouchOutside(true);
        //注册
        EventBus.getDefault().register(this);
        // Registered before initView because initView starts the first request; onStop
        // unregisters.
        initView();
    }


    /**
     * event事件的处理；
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage msg) {
        if (msg == null) {
            return;
        }
        try {
            // A click on a user elsewhere closes this list; ThreadMode.MAIN keeps the dismiss call
            // on the UI thread.
            if ("click_user_dialog_item".equals(msg.getKey())) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {
        // Triggered from the no-more footer set in loadMore; it reloads from the first page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Held for the whole refresh so that scroll callbacks cannot start loadMore while the page
        // counter is being reset below.
        loadingMore = true;
        request.lastTime = 0;
        // Guards calls made before initView has assigned recyclerView.
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        // The room comes from LiveConstants when no preset id was given. The anchor id always
        // follows the role: the current user when hosting, otherwise the anchor of currentLive.
        if(StringUtils.isEmpty(presetRoomId)){
            if (LiveConstants.isAnchor) {
                anchorId = UserSession.getInstance().getUserid();
                roomId = ""+LiveConstants.roomId;
            } else {
                anchorId = LiveConstants.currentLive.anchor;
                roomId = LiveConstants.currentLive.room_id;
            }
        }else{
            if (LiveConstants.isAnchor) {
                anchorId = UserSession.getInstance().getUserid();
            } else {
                anchorId = LiveConstants.currentLive.anchor;
            }
            //预设置的房间id
            roomId = presetRoomId;
        }

        LiveRoomApi.getInstance().fetchOnlineMemberList(request, "1",anchorId, roomId, new HttpCallback2<OnlineMemberData>() {
            @Override
            public void onSuccess(OnlineMemberData result) {
                // A null result shows the empty view and leaves the existing rows and members as
                // they were.
                if (result == null) {
                    loadingMore = false;
                    recyclerView.showEmpty();
                    return;
                }
                // An empty list first sets the error footer, then still falls through to clear the
                // list and show the empty view below.
                if (result.list != null && result.list.size() == 0) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loadingMore = false;
                }
                Log.i(logTag, "onRefresh getLiveListData onSuccess data = " + (result.list == null ? 0 : result.list.size()));
                recyclerView.showRecycler();
                adapter.clear();
                members.clear();
                // Only a null or empty list reaches the empty view here, because a null result
                // already returned above.
                if (result == null || result.list == null || result.list.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // members now refers to the response list itself, so later loadMore pages are
                    // appended into that same list.
                    members = result.list;
                    adapter.addAll(members);
                }
                loadingMore = false;
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(logTag, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                // A failed refresh leaves adapter and members untouched and puts the error footer
                // under the rows already shown.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loadingMore = false;
            }
        });

    }

    /**
     * A non-static inner class, so it can use the dialog's logTag. Its fields are filled by $
     * lookups in the constructor and also carry BindView annotations for the binder.
     */
    public class LiveOnlineMemberViewHolder extends BaseViewHolder2<UserProfile> {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.tv_lady)
        public RoundButton tvLady;
        @BindView(R.id.tv_man)
        public RoundButton tvMan;


        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_online_member_item);

            rivHeadpho = $(R.id.riv_headpho);
            nickname = $(R.id.nickname);

            tvLady = $(R.id.tv_lady);
            tvMan = $(R.id.tv_man);

        }

        @Override
        public void setData(UserProfile accountInfo) {
            try {
                // When loading fails, the avatar falls back to a default picked by the profile's
                // sex.
                Glide.with(getContext()).load(accountInfo.headpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(AppToolsHelper.getInstance().getDefaultAvatarBySex(accountInfo.sex))
                        .into(rivHeadpho);
                // An empty nickname shows fallbackNickname instead.
                if (!StringUtils.isEmpty(accountInfo.nickname)) {
                    nickname.setText(accountInfo.nickname);
                } else {
                    nickname.setText(accountInfo.fallbackNickname);
                }


                // Only a sex value of "1" shows the man badge; a null, empty or any other value
                // shows the lady badge.
                if (StringUtils.isEmpty(accountInfo.sex) || !accountInfo.sex.equals("1")) {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                } else {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Any failure, such as a null accountInfo, leaves the row partly filled and is
                // only logged.
                e.printStackTrace();
                Log.i(logTag, "setData exception = " + e.toString());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }
}
