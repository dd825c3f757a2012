/*
 * Shows a live room's online audience as a paged, pull-to-refresh list, and turns a tapped row
 * into a "check_other_info" event carrying that user. initView builds the adapter, the empty and
 * error views, and a scroll listener; initData then calls onRefresh. onRefresh resolves anchor and
 * room_id, resets the page counter and replaces the whole list. Scrolling near the end calls
 * onLoadMore to append the next page. isLoadingMore gates paging, loadGeneration lets each refresh
 * make older load-more replies be dropped, and allListInfos mirrors the adapter rows so clicks can
 * look users up by position.
 */
package com.valvivia.mochat.zego.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.HorizontalRecyclerView;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.CacheUtil;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HttpCallback2;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.OnlineMemberData;
import unnamed.HorizontalListBinder;
import unnamed.UserProfile;
import unnamed.UserSession;

/**
 * 在线用户列表
 */
public class OnlineUserFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerAdapter.NoMoreListener {
    /**
     * Both views come from recyclerView in initView; the reload button and the empty image and
     * text are looked up inside them.
     */
    public View errorView, emptyView;
    public String TAG = this.getClass().getSimpleName();
    public RoundButton rbReLoad;
    public TextView tvEmpty;
    public ImageView ivEmpty;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Set while a page request is in flight, from the start of a refresh, and after an empty page
     * ends paging; while it is set the scroll listener requests nothing.
     */
    private boolean isLoadingMore;
    /**
     * Bumped by every onRefresh; load-more callbacks compare it with the value captured when they
     * were sent and ignore replies from an earlier generation.
     */
    private int loadGeneration;
    private RecyclerAdapter<UserProfile> liveListAdapter;
    /**
     * Scroll distances in pixels, summed separately per direction; each resets to zero once it
     * passes ten first-row heights, and the cache is cleared at that moment.
     */
    private int upSlide = 0;
    private int downSlide = 0;
    /**
     * Rows in adapter order: onRefresh replaces it and onLoadMore appends to it, so click
     * positions index it directly.
     */
    private List<UserProfile> allListInfos = new ArrayList<>();
    /**
     * A reused request object whose lastTime acts as the page counter: 0 on refresh, incremented
     * before each load-more, stepped back on failure.
     */
    private OnlineMemberData allListReqParam = new OnlineMemberData();
    /**
     * Filled from the "zegoRoomId" argument; when it is empty, onRefresh takes room_id from
     * LiveConstants instead.
     */
    private String zegoRoomId = "";
    public String anchor;//主播id
    public String room_id;//房间号

    /**
     * The room id is stored under "zegoRoomId", the key that initView reads back.
     */
    public static OnlineUserFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("zegoRoomId", roomId);
        OnlineUserFragment fragment = new OnlineUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void initView(View view) {
        // Without arguments, zegoRoomId stays empty and onRefresh falls back to LiveConstants for
        // the room.
        if (getArguments() != null) {
            zegoRoomId = getArguments().getString("zegoRoomId");
        }
        liveListAdapter = new RecyclerAdapter<UserProfile>(getContext()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };
        liveListAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                liveListAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                liveListAdapter.resumeMore();
            }
        });

        liveListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // An empty list is skipped; a position past the end of allListInfos would
                    // throw, and the catch below only prints it.
                    if (allListInfos == null || allListInfos.size() == 0) {
                        return;
                    }
                    EventMessage eventMessage = new EventMessage("check_other_info", allListInfos.get(position));
                    EventDispatcher.getDefault().post(eventMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        errorView = recyclerView.getErrorView();
        rbReLoad = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        tvEmpty.setText("观众期待更精彩的直播~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button in the error view reruns a full refresh from the first page rather
        // than retrying only the failed page.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(liveListAdapter);
        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(llm);
        //设置item的分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(getContext(), 0.3f), DensityUtil.dp2px(getContext(), 20), 10);
        itemDecoration.setShowTop(true);
        itemDecoration.setShowBottom(false);
        recyclerView.addItemDecoration(itemDecoration);
        //RecyclerView的下拉刷新
        recyclerView.setRefreshListener(this);
        //滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                int totalItemCount = mLayoutManager.getItemCount();
                // Load-more fires when the last visible position lies within the final two items
                // and the list moves with positive dy; with 20 items, index 18 qualifies because
                // 18 >= 20 - 2.
                int pastVisiblesItems = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                if (pastVisiblesItems >= totalItemCount - 2 && dy > 0) {
                    // The flag is set right after onLoadMore, so later scroll events during the
                    // request are only logged; the callbacks clear it again unless paging has
                    // ended.
                    if (isLoadingMore) {
                        Logger.log("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
                // With no attached row there is no height to measure, so slide counting and cache
                // clearing are skipped.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // With 60 px rows the threshold is 600, so every 600 px of scroll summed in one
                // direction clears the cache once; a dy of 0 goes to upSlide but adds nothing.
                int nornalCount = firstChild.getHeight() * 10;
                if (dy > 0) {
                    downSlide += Math.abs(dy);
                } else {
                    upSlide += Math.abs(dy);
                }

                if (downSlide > nornalCount) {
                    downSlide = 0;
                    Logger.log("下拉清缓存");
                    //下拉清缓存
                    CacheUtil.clearCache(getContext());
                }
                if (upSlide > nornalCount) {
                    upSlide = 0;
                    Logger.log("上滑清缓存");
                    //上滑清缓存
                    CacheUtil.clearCache(getContext());
                }
            }
        });
    }

    /**
     * Asks for the page after the current lastTime and appends it. After a refresh lastTime is 0,
     * so the first load-more sends 1; a failure steps it back to 0, so the next attempt sends 1
     * again.
     */
    public void onLoadMore() {
        allListReqParam.lastTime++;
        // The captured generation ties this reply to the refresh it was sent under.
        final int generation = loadGeneration;
        LiveRoomApi.getInstance().fetchOnlineMemberList(allListReqParam, "1", anchor, room_id, new HttpCallback2<OnlineMemberData>() {
            @Override
            public void onSuccess(OnlineMemberData data) {
                // A refresh has run since this request, so appending this page would mix it into
                // the new list.
                if (generation != loadGeneration) {
                    return;
                }
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (data == null || data.list == null ? 0 : data.list.size()));
                // An absent or empty page ends paging: the no-more footer replaces the load-more
                // footer, and the flag stays set so no further page is requested until a refresh.
                if (data == null || data.list == null || data.list.size() == 0) {
                    liveListAdapter.stopMore();
                    isLoadingMore = true;
                    liveListAdapter.setNoMore(R.layout.view_nomore, OnlineUserFragment.this);
                    return;
                }
                // The page goes to both allListInfos and the adapter so click positions stay
                // aligned with the rows.
                allListInfos.addAll(data.list);
                liveListAdapter.addAll(data.list);
                isLoadingMore = false;
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the error footer is shown, the page is stepped back and the flag is
                // cleared, so scrolling can request the same page again.
                if (generation != loadGeneration) {
                    return;
                }
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                liveListAdapter.stopMore();
                liveListAdapter.setError(R.layout.view_adaptererror);
                allListReqParam.lastTime--;
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {
        // Tapping the no-more footer starts a full refresh, which resets lastTime and clears
        // isLoadingMore once the reply arrives.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, keyed by the same class simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Setting the flag first stops the scroll listener from requesting a page while the first
        // page loads, and the generation bump makes any in-flight load-more reply be ignored.
        isLoadingMore = true;
        loadGeneration++;
        allListReqParam.lastTime = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        // anchor is the session user when this device is the anchor, otherwise currentLive.anchor;
        // room_id is zegoRoomId when given, otherwise LiveConstants.roomId for an anchor or
        // currentLive.room_id for a viewer. onLoadMore reuses both fields.
        if (StringUtils.isEmpty(zegoRoomId)) {
            if (LiveConstants.isAnchor) {
                anchor = UserSession.getInstance().getUserid();
                room_id = "" + LiveConstants.roomId;
            } else {
                anchor = LiveConstants.currentLive.anchor;
                room_id = LiveConstants.currentLive.room_id;
            }
        } else {
            if (LiveConstants.isAnchor) {
                anchor = UserSession.getInstance().getUserid();
            } else {
                anchor = LiveConstants.currentLive.anchor;
            }
            room_id = zegoRoomId;
        }
        LiveRoomApi.getInstance().fetchOnlineMemberList(allListReqParam, "1", anchor, room_id, new HttpCallback2<OnlineMemberData>() {
            @Override
            public void onSuccess(OnlineMemberData data) {
                // A null body only clears the flag; the progress view and the current rows are
                // left as they were.
                if (data == null) {
                    isLoadingMore = false;
                    return;
                }
                // An empty list sets the error footer here, and then the code below still clears
                // the rows and shows the empty view.
                if (data != null && data.list != null && data.list.size() == 0) {
                    liveListAdapter.stopMore();
                    liveListAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (data.list == null ? 0 : data.list.size()));
                recyclerView.showRecycler();
                liveListAdapter.clear();
                allListInfos.clear();
                if (data != null && data.list != null && data.list.size() != 0) {
                    // allListInfos now refers to the response's own list object, which later
                    // load-more pages are appended to.
                    allListInfos = data.list;
                    liveListAdapter.addAll(allListInfos);
                } else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                        // 显示空布局
                    }
                }
                // Clearing the flag lets scroll-triggered paging start once the first page is
                // shown.
                isLoadingMore = false;
            }

            @Override
            public void onFail(int error, String message) {
                // lastTime stays at 0 here, so the next scroll-triggered load asks for 1.
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                liveListAdapter.stopMore();
                liveListAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_online_user;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Binds one UserProfile into live_online_member_item: avatar, nickname, sex badge, avatar mask
     * and label list. The constructor also fetches every view with $; horizontal_list is found
     * only that way.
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
        @BindView(R.id.riv_headpho_mask)
        public SVGAImageView riv_headpho_mask;

        public HorizontalRecyclerView horizontal_list;

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_online_member_item);
            horizontal_list = $(R.id.horizontal_list);
            riv_headpho_mask = $(R.id.riv_headpho_mask);
            rivHeadpho = $(R.id.riv_headpho);
            nickname = $(R.id.nickname);
            tvLady = $(R.id.tv_lady);
            tvMan = $(R.id.tv_man);

        }

        @Override
        public void setData(UserProfile userProfile) {
            // Any exception while binding is printed and logged, which leaves the row partly
            // filled rather than ending the bind with an error.
            try {
                // When loading headpho fails, Glide shows the default avatar that AppToolsHelper
                // picks for userProfile.sex; both memory and disk caching stay on.
                Glide.with(getContext()).load(userProfile.headpho).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(AppToolsHelper.getInstance().getDefaultAvatarBySex(userProfile.sex)).into(rivHeadpho);
                if (!StringUtils.isEmpty(userProfile.nickname)) {
                    nickname.setText(userProfile.nickname);
                } else {
                    // fallbackNickname is shown when nickname is null or empty.
                    nickname.setText(userProfile.fallbackNickname);
                }
                // Only sex "1" shows tvMan; any other value, including null or empty, shows
                // tvLady.
                if (!StringUtils.isEmpty(userProfile.sex) && userProfile.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                }
                AppToolsHelper.getInstance().loadImage(getContext(), userProfile.maskUrl, riv_headpho_mask);
                // Non-null labels are bound into the horizontal list; null labels hide the list
                // instead.
                if (userProfile.getLabels() != null) {
                    HorizontalListBinder.bind(getContext(), horizontal_list, userProfile.getLabels());
                } else {
                    horizontal_list.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }
        }
    }
}
