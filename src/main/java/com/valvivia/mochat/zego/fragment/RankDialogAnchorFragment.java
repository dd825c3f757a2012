/*
 * Shows one time period's anchor ranking list for a live room in a dialog page, with a header card
 * for the current anchor's own rank and value. initView reads the newInstance arguments into one
 * shared request object, allListReqParam, which both onRefresh and onLoadMore send to
 * LiveRoomApi.fetchRecordPage. onRefresh resets the page to 0 and replaces the list, while
 * onLoadMore raises the page by one and appends. isLoadingMore keeps scroll-triggered loads from
 * overlapping, and loadGeneration makes page results that are still in flight stale once a refresh
 * starts. initData starts the first refresh, which relies on the request fields and the adapter
 * that initView sets up.
 */
package com.valvivia.mochat.zego.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.adapters.RoomRankViewHolder;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.BaseViewHolder2;
import unnamed.CacheUtil;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RankListData;
import unnamed.RecyclerAdapter;

/**
 * Pull-to-refresh and tapping the no-more footer both lead to onRefresh, so either one reloads
 * from page 0.
 */
public class RankDialogAnchorFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.NoMoreListener {

    public String TAG = this.getClass().getSimpleName();

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.cir_headpho_mask)
    public SVGAImageView cir_headpho_mask;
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
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;
    @BindView(R.id.tv_anchor_disparity_value)
    public TextView tv_anchor_disparity_value;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;


    /**
     * mData holds the same rows as the adapter, and initCurrentAnchorInfo reads its size to choose
     * the message it shows for an unranked anchor.
     */
    private RecyclerAdapter<RankListData.RankItem> mAdapter;
    private List<RankListData.RankItem> mData = new ArrayList<>();
    /**
     * True while a refresh or page request is pending, and also left true after an empty page, so
     * scrolling asks for nothing more until onRefresh or a failure clears it.
     */
    private boolean isLoadingMore;
    /**
     * Counts refreshes. A page request whose count no longer matches drops its result.
     */
    private int loadGeneration = 0;
    /**
     * "day", "week" and "total" each pick a title. Any other value leaves the title unchanged, but
     * it is still sent in the request.
     */
    private String time_type;
    /**
     * Sent as the request's data type and never changed in this class.
     */
    private String data_type = "anchor";
    private String anchor_id = "";
    private String room_id;
    /**
     * Prefix for the value texts in the anchor card; it is also passed to every row view holder.
     */
    private String value_describe = "魅力值 ";
    /**
     * Scroll distance added up separately for each direction; each counter goes back to 0 once it
     * passes ten row heights and the cache is cleared.
     */
    private int upSlide = 0;
    private int downSlide = 0;
    /**
     * Single request object shared by refresh and load-more, so its page counter is the only
     * record of which page comes next.
     */
    private RankListData allListReqParam = new RankListData();

    /**
     * The three strings go into the fragment arguments and are read back in initView, so a
     * fragment that the system re-creates keeps them.
     */
    public static RankDialogAnchorFragment newInstance(String time_type,String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("time_type",time_type);
        args.putString("anchor_id",anchor_id);
        args.putString("room_id",room_id);
        RankDialogAnchorFragment fragment = new RankDialogAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_dialog_rank_anchor;
    }

    @Override
    public void initData() {
        this.onRefresh();
    }

    @Override
    public void initView(View view) {
        // Without arguments, time_type and room_id stay null and anchor_id keeps "".
        Bundle bundle = getArguments();
        if (bundle!=null){
            time_type = bundle.getString("time_type");
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }

        if ("day".equals(time_type)) {
            tv_title.setText("本日魅力值");
        } else if ("week".equals(time_type)) {
            tv_title.setText("本周魅力值");
        } else if ("total".equals(time_type)) {
            tv_title.setText("总魅力值");
        }
        allListReqParam.setDataType(data_type);
        allListReqParam.setTimeType(time_type);
        allListReqParam.setAnchorId(anchor_id);
        allListReqParam.setRoomId(room_id);

        // Reads the static LiveConstants.hideRushRank once per view creation to show or hide the
        // rush-rank button.
        if (LiveConstants.hideRushRank) {
            rb_rush_rank.setVisibility(View.GONE);
        } else {
            rb_rush_rank.setVisibility(View.VISIBLE);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Each row is a RoomRankViewHolder that gets this fragment's fragment manager, the value
        // prefix and false.
        mAdapter = new RecyclerAdapter<RankListData.RankItem>(getActivity()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomRankViewHolder(parent, RankDialogAnchorFragment.this.getFragmentManager(), value_describe,false);
            }
        };

        // The full-screen error view's reload button restarts from page 0 instead of retrying only
        // the failed page.
        final RoundButton reloadingBtn = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView emptyImage =  emptyView.findViewById(R.id.iv_empty);
        // The cast relies on the empty image's parent being a RelativeLayout; the image is pushed
        // down 80dp.
        RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
        pa.topMargin = DensityUtil.dp2px(getActivity(),80.0F);
        emptyImage.setLayoutParams(pa);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有人上榜哦~");
        reloadingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankDialogAnchorFragment.this.onRefresh();
            }
        });

        // Spacer header view; created but never attached to the adapter
        new RecyclerAdapter.HeaderFactory() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View convertView = new View(RankDialogAnchorFragment.this.getActivity());
                convertView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(RankDialogAnchorFragment.this.getActivity(),76.0F)));

                return convertView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };

        // Both showing and tapping the load-more error footer call resumeMore on the adapter.
        mAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorClick() {
                RankDialogAnchorFragment.this.mAdapter.resumeMore();
            }

            @Override
            public void onErrorShow() {
                RankDialogAnchorFragment.this.mAdapter.resumeMore();
            }
        });
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 加载更多
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                int lastVisibleItem = layoutManager
                        .findLastVisibleItemPosition();

                int totalItemCount = recyclerView.getLayoutManager()
                        .getItemCount();

                // dy>0 表示向下滑动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (isLoadingMore) {
                        Logger.error("ignore manually update!");
                    } else {
                        RankDialogAnchorFragment.this.onLoadMore();
                        isLoadingMore = true;
                    }
                }
                //下拉了10个item的高度 -- 清理缓存
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // Threshold is ten times the first visible child's height. Example: 60px rows give
                // 600px, so clearCache runs after more than 600px of travel in one direction.
                int item_size = firstChild.getHeight() * 10;
                if (dy > 0) {
                    downSlide += Math.abs(dy);
                } else {
                    upSlide += Math.abs(dy);
                }
                if (downSlide > item_size) {
                    downSlide = 0;
                    Logger.error("下拉清缓存");
                    CacheUtil.clearCache(getContext());
                }
                if (upSlide > item_size) {
                    upSlide = 0;
                    Logger.error("上滑清缓存");
                    CacheUtil.clearCache(getContext());
                }
            }
        });
        // Shows the progress view until a result switches the recycler to content, empty or error.
        recycler_view.setAdapterWithProgress(mAdapter);
        recycler_view.setRefreshListener(this);
    }

    @OnClick({R.id.rb_rush_rank  })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_rush_rank:
                EventBus.getDefault().post(new EventMessage("rush_rank"));
                break;
        }
    }

    /**
     * Captures the generation before the request, then moves the page forward first (for example 0
     * becomes 1). On failure or a null body the page is stepped back, so the next attempt asks for
     * the same page again.
     */
    public void onLoadMore() {
        final int generation = loadGeneration;
        int page = allListReqParam.getPage();
        allListReqParam.setPage(++page);
        LiveRoomApi.getInstance().fetchRecordPage(allListReqParam, new HttpCallback2<RankListData>() {


            @Override
            public void onFail(int error , String msg) {
                // Drops the result if the fragment has no context any more or a refresh has
                // started since this request was sent.
                if (mContext == null || generation != loadGeneration) {
                    return;
                }
                try {
                    allListReqParam.setPage(allListReqParam.getPage() - 1);
                    mAdapter.stopMore();
                    mAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(RankListData rankListData) {
                if (mContext == null || generation != loadGeneration) {
                    return;
                }
                if (rankListData == null) {
                    allListReqParam.setPage(allListReqParam.getPage() - 1);
                    isLoadingMore = false;
                    return;
                }
                try {
                    // An empty or null list ends paging and shows the no-more footer; the flag
                    // stays set until a refresh.
                    if (rankListData.getList() == null || rankListData.getList().size() == 0) {
                        mAdapter.stopMore();
                        isLoadingMore = true;
                        mAdapter.setNoMore(R.layout.view_nomore, RankDialogAnchorFragment.this);
                        return;
                    }
                    // New rows are appended to both mData and the adapter so the two stay in step.
                    mData.addAll(rankListData.getList());
                    mAdapter.addAll(rankListData.getList());
                    isLoadingMore = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {
        // Tapping the no-more footer starts over from page 0, which also clears the isLoadingMore
        // flag left set by the empty page.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {

        // Blocks scroll-triggered loads during the refresh and raises the generation so that
        // pending page results are discarded, then restarts paging from page 0.
        isLoadingMore = true;
        loadGeneration++;
        allListReqParam.setPage(0);
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().fetchRecordPage(allListReqParam, new HttpCallback2<RankListData>() {


            @Override
            public void onFail(int error , String msg) {
                if (mContext == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + msg);
                    mAdapter.stopMore();
                    mAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(RankListData rankListData) {
                // Unlike onLoadMore, the refresh callbacks check only for a missing context and
                // not the generation.
                if (mContext == null) {
                    return;
                }
                try {
                    // A null body keeps the old rows and shows the error footer; rows are cleared
                    // only when a body arrives.
                    if (null == rankListData ) {
                        mAdapter.stopMore();
                        mAdapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                        return;
                    }
                    recycler_view.showRecycler();

                    mAdapter.clear();
                    mData.clear();
                    // An empty first page shows the empty view; the page stays at 0, so the next
                    // load-more asks for page 1.
                    if (rankListData.getList() == null || rankListData.getList().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        mData.addAll(rankListData.getList());
                        mAdapter.addAll(mData);
                    }

                    isLoadingMore = false;

                    // The devote text falls back to "0" when the server sends an empty or null
                    // value.
                    if (!TextUtils.isEmpty(rankListData.getDevote())) {
                        txt_devote.setText(rankListData.getDevote());
                    } else {
                        txt_devote.setText("0");
                    }

                    // Runs after mData has been refilled, so the card's empty-list check sees the
                    // new list.
                    initCurrentAnchorInfo(rankListData.getAnchorInfo(), rankListData.getRankNumber());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    /**
     * Does nothing when anchorInfo is null. A rank of -1 gives the unranked text, ranks 1–3 get
     * medal images, and other ranks show as text capped at "99+". Example: rank 5 shows "5" and
     * the distance to 4th place; rank 150 shows "99+" and the distance to 99th. For rank -1 the
     * message uses rank_number, or the "1可上榜" text with no gap value when the list is empty.
     */
    private void initCurrentAnchorInfo(RankListData.AnchorInfo anchorInfo, int rank_number) {
        if (anchorInfo != null) {
            nickname.setText(anchorInfo.getNickname());
            // If the avatar fails to load, the default avatar for the anchor's sex is shown
            // instead.
            Glide.with(getActivity()).load(anchorInfo.getHeadpho()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AppToolsHelper.getInstance().getDefaultAvatarBySex(anchorInfo.getSex())).into(cir_head);
            AppToolsHelper.getInstance().loadImage(getContext(), anchorInfo.getHeadMask(), cir_headpho_mask);
            int rank = anchorInfo.getRank();
            if (rank == -1) {    //未上榜
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");
                // The value texts put value_describe first, then the value and a "distance to
                // place N" phrase; the gap itself goes in tv_anchor_disparity_value, also followed
                // by value_describe.
                if (rank>99) {
                    tv_value.setText(this.value_describe + anchorInfo.getValue() + "; 距离第" + "99" + "名需");
                    tv_anchor_disparity_value.setText(anchorInfo.getDisparityValue()+this.value_describe);
                } else {
                    if (mData.size()==0){
                        tv_value.setText(this.value_describe + anchorInfo.getValue() + "; 1可上榜");
                        tv_anchor_disparity_value.setText("");
                    }else {
                        tv_value.setText(this.value_describe + anchorInfo.getValue() + "; 距离第" + rank_number + "名需");
                        tv_anchor_disparity_value.setText(anchorInfo.getDisparityValue()+this.value_describe);
                    }

                }

            } else {
                if (rank == 1) {
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                } else if (rank == 2) {
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                } else if (rank == 3) {
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                } else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    tv_ranking.setText(rank > 99 ? "99+" : rank + "");
                }

                if (rank>99) {
                    tv_value.setText(this.value_describe + anchorInfo.getValue() + "; 距离第" + "99" + "名需");
                    tv_anchor_disparity_value.setText(anchorInfo.getDisparityValue()+this.value_describe);
                } else {
                    // First place shows only its value and clears the gap text.
                    if (rank==1){ //第一名
                        tv_value.setText(this.value_describe + anchorInfo.getValue());
                        tv_anchor_disparity_value.setText("");
                    }else {
                        tv_value.setText(this.value_describe + anchorInfo.getValue() + "; 距离第" + (rank - 1) + "名需");
                        tv_anchor_disparity_value.setText(anchorInfo.getDisparityValue()+this.value_describe);
                    }

                }
            }
            // Only the string "2" selects the woman styling; null or any other value selects the
            // man styling.
            if ("2".equals(anchorInfo.getSex())) {
                //女
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                //男
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);

            }
        }
    }
}
