/*
 * Shows a ranking list that can be refreshed, pages in more rows on scroll, and has error, empty
 * and no-more states. The arguments from newInstance fill one request object, allListReqParam,
 * whose data type depends on whether the current user is the anchor and whose lastTime counter
 * acts as the page number. onRefresh resets that counter, replaces the rows through
 * fetchRankingPage and shows the response's sumMoney; onLoadMore advances the counter and appends
 * rows from fetchPagedRecord. isLoadingMore keeps scroll-driven paging from overlapping other
 * requests, and loadGeneration lets a refresh discard paging replies that arrive late. Scrolling
 * also clears a cache each time about ten rows' height has been scrolled in one direction.
 */
package com.valvivia.mochat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.adapters.RoomRankViewHolder;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.RankListData;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.CacheUtil;

/**
 * The fragment is its own refresh listener and no-more listener, so pull-to-refresh and a tap on
 * the no-more footer both reach onRefresh.
 */
public class StarRankDialogFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.NoMoreListener {
    public String TAG = getClass().getSimpleName();
    /**
     * Filled from the arguments in initView; when no arguments were set, anchor_id keeps the empty
     * string while the others stay null.
     */
    private String time_type;
    private String anchor_id = "";
    private String room_id;
    private String data_type;
    /**
     * Pixels scrolled in each direction, summed separately since the last cache clear; onScrolled
     * resets each to 0 once it passes ten row heights.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.nickname)
    public TextView nickname;

    @BindView(R.id.ll_age)
    public LinearLayout ll_age;

    @BindView(R.id.iv_sex)
    public ImageView iv_sex;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.tv_value)
    public TextView tv_value;

    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;

    @BindView(R.id.txt_devote)
    public TextView txt_devote;

    /**
     * Request state shared by both requests; its lastTime field serves as the page counter.
     */
    private RankListData allListReqParam = new RankListData();

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private RecyclerAdapter<RankListData.RankItem> mAdapter;

    public StarRankDialogFragment() {
    }

    /**
     * The keys must match the ones initView reads; the time type is stored under "timetype".
     */
    public static StarRankDialogFragment newInstance(String time_type, String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("timetype", time_type);
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        StarRankDialogFragment fragment = new StarRankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    public void initView(View view) {
        Bundle args = this.getArguments();
        if (args != null) {
            time_type = args.getString("timetype");
            anchor_id = args.getString("anchor_id");
            room_id = args.getString("room_id");
        }

        // Chooses the ranking kind: "anchor" when the current user is the anchor, otherwise
        // "anchor_user".
        if (LiveConstants.isAnchor) {
            data_type = "anchor";
        }else{
            data_type = "anchor_user";
        }

        allListReqParam.setDataType(data_type);
        allListReqParam.setTimeType(time_type);
        allListReqParam.setAnchorId(anchor_id);
        allListReqParam.setRoomId(room_id);

        // List
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new RecyclerAdapter<RankListData.RankItem>(getActivity()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomRankViewHolder(parent, getFragmentManager(), "", false);
            }
        };
        // The reload button on the error view starts over from the first page instead of retrying
        // the failed page.
        TextView rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        tv_empty.setText("暂无数据");
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // A blank footer 76dp tall, which leaves empty space below the last row.
        RecyclerAdapter.FooterCreator footerCreator = new RecyclerAdapter.FooterCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View footerView = new View(getActivity());
                footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 76.0F)));
                return footerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
        mAdapter.addFooter(footerCreator);
        // Whether the error layout is shown or tapped, resumeMore lets the adapter page again.
        mAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
                mAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the last visible position; with 20 items, paging starts at position 18 or
                // later, and only on downward scrolls (dy > 0).
                int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (visibleItemCount >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (isLoadingMore){
                            Logger.error("ignore manually update!");
                        }else{
                            //加载更多
                            onLoadMore();
                            // Blocks further scroll-triggered pages until a reply clears the flag.
                            isLoadingMore = true;
                        }
                    }
                }

                // No row is laid out, so there is no height to measure.
                if (recyclerView.getLayoutManager().getChildAt(0) == null) {
                    return;
                }
                int mRecyclerViewItemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                // The threshold is ten rows tall: with 120px rows clear_height is 1200, so the
                // cache is cleared each time more than 1200px have been scrolled one way.
                int clear_height=10*mRecyclerViewItemHeight;//超过10条做缓存清理
                // A dy of 0 goes to upSlide but adds nothing.
                if(dy>0){
                    downSlide = downSlide + Math.abs(dy);
                }else {
                    upSlide =  upSlide + Math.abs(dy);
                }
                if(downSlide>clear_height){
                    downSlide=0;
                    Logger.error("下拉清缓存");
                    CacheUtil.clearCache(getContext());
                }
                if(upSlide>clear_height){
                    upSlide=0;
                    Logger.error("上滑清缓存");
                    CacheUtil.clearCache(getContext());

                }
            }
        });

        // Shows the progress view until data arrives; pull-to-refresh is handled by this fragment.
        recycler_view.setAdapterWithProgress(mAdapter);
        recycler_view.setRefreshListener(this);
    }

    /**
     * True while a request is in flight or after the last page, which stops onScrolled from asking
     * for more.
     */
    private boolean isLoadingMore;
    /**
     * Every refresh bumps this counter; paging callbacks compare it with the value they captured
     * and drop replies from before the refresh.
     */
    private int loadGeneration;
    @Override
    public void initData() {
        // Loads the first page; this needs the mAdapter and allListReqParam that initView sets up.
        onRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    //上拉加载更多
    public void onLoadMore() {
        // Advances the page before the request, so the first load after a refresh asks for page 1.
        allListReqParam.lastTime += 1;
        final int generation = loadGeneration;
        LiveRoomApi.getInstance().fetchPagedRecord(allListReqParam, anchor_id, room_id, new HttpCallback2<RankListData>() {
            @Override
            public void onFail(int error, String message) {
                if (generation != loadGeneration) { return; }
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // Undoes the advance so the next attempt asks for the same page again.
                allListReqParam.lastTime -= 1;
                mAdapter.stopMore();
                mAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
            @Override
            public void onSuccess(RankListData response) {
                if (generation != loadGeneration) { return; }
                // A null reply rolls back the counter like a failure does, but shows no error.
                if (response == null) { allListReqParam.lastTime -= 1; isLoadingMore = false; return; }
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (response.list == null ? 0 : response.list.size()));
                // An empty page ends paging and shows the no-more footer; the flag stays set until
                // a refresh.
                if (response.list == null || response.list.size() == 0) {
                    mAdapter.stopMore();
                    isLoadingMore = true;
                    mAdapter.setNoMore(R.layout.view_nomore, StarRankDialogFragment.this);
                } else {
                    // Appends after the existing rows; only the refresh path clears them.
                    mAdapter.addAll(response.list);
                    isLoadingMore = false;
                }
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {
        // Tapping the no-more footer reloads from the first page.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both use the class's simple name as the page name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Set first, so a scroll during the refresh cannot start a page request.
        isLoadingMore = true;
        loadGeneration++;
        // For example, after two pages lastTime is 2; this sets it to 0, and the next onLoadMore
        // requests 1.
        allListReqParam.lastTime = 0;

        // recycler_view is null once the views have been unbound.
        if(recycler_view!=null){
            recycler_view.showProgress();
        }

        LiveRoomApi.getInstance().fetchRankingPage(allListReqParam, new HttpCallback2<RankListData>() {

            @Override
            public void onSuccess(RankListData response) {
                if (response == null) {
                    mAdapter.stopMore();
                    mAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }else{
                    Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (response.list == null ? 0 : response.list.size()));
                    recycler_view.showRecycler();
                    // Old rows are dropped before the new ones are added, so a refresh replaces
                    // the list instead of extending it.
                    mAdapter.clear();

                    if (response.list == null || response.list.size() == 0) {
                        if(recycler_view!=null){
                            recycler_view.showEmpty();
                        }
                    }else{
                        mAdapter.addAll(response.list);
                        // The total from sumMoney is written only when the list is non-empty; an
                        // empty reply leaves the old text in place.
                        txt_devote.setText(response.sumMoney);
                    }
                    // Clears the guard, so scrolling may page again.
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // Shows the adapter's error layout, whose listener calls resumeMore.
                mAdapter.stopMore();
                mAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
