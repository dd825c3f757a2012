/*
 * Shows a live room's contribution ranking as a paged list, with a header summarising the current
 * user's own standing. initView copies the newInstance arguments into one shared request object,
 * whose lastTime field serves as the page index. onRefresh resets that index to 0 and replaces the
 * list, while onLoadMore, fired by scrolling near the bottom, advances it and appends.
 * isLoadingMore keeps load-more from firing twice, and pageGeneration lets a refresh discard
 * load-more replies that were started before it. Each successful refresh also fills the header
 * from the response's myInfo and myRank through initCurrentUserInfo.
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
import com.valvivia.mochat.liveroom.adapters.RoomAverageRankViewHolder;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.EventMessage;
import unnamed.LiveRoomApi;
import unnamed.UserSession;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.EventDispatcher;
import unnamed.RankListData;
import unnamed.UserProfile;
import unnamed.CacheUtil;
import unnamed.BaseViewHolder2;

public class RankAverageFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.MoreListener {
    public String TAG = getClass().getSimpleName();
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.cir_head_mask)
    public SVGAImageView cir_head_mask;
    /**
     * Either "anchor" or "anchor_user", chosen in initView from LiveConstants.isAnchor and sent
     * with every request.
     */
    private String data_type;
    /**
     * While true, scrolling cannot start another onLoadMore; refresh sets it, and callbacks clear
     * it, except after an empty page.
     */
    private boolean isLoadingMore;
    /**
     * Bumped by each onRefresh; load-more callbacks compare it with the value they captured and
     * drop their result if a refresh came in between.
     */
    private int pageGeneration;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    private RecyclerAdapter<RankListData.RankItem> mAdapter;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private String room_id;
    private String time_type;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_user_disparity_text)
    public TextView tv_user_disparity_text;
    @BindView(R.id.tv_user_disparity_value)
    public TextView tv_user_disparity_value;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    /**
     * One request object reused by refresh and load-more; only lastTime changes between calls.
     */
    private RankListData allListReqParam = new RankListData();
    private String anchor_id = "";
    /**
     * Mirrors the adapter's rows so item clicks can map a position back to a RankItem. Every
     * add or clear must be applied to both.
     */
    private List<RankListData.RankItem> mData = new ArrayList();
    /**
     * Scroll distance in pixels accumulated per direction since the last cache clear, checked
     * against ten first-row heights in onScrolled.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    /**
     * Fills the header from the user's own entry; myRank only matters when that entry has no rank.
     * Returns early on null, so the header keeps its previous values.
     */
    private void initCurrentUserInfo(RankListData.RankItem rankUserInfo,int myRank) {
        if (rankUserInfo==null) return;
        this.nickname.setText(rankUserInfo.nickname);
        Glide.with(getActivity()).load(rankUserInfo.headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AppToolsHelper.getInstance().getDefaultAvatarBySex(rankUserInfo.sex)).into(this.cir_head);
        AppToolsHelper.getInstance().loadImage(getContext(), rankUserInfo.maskUrl, this.cir_head_mask);
        // An empty rank means the user is not on the list; the hint text then depends on how many
        // rows are loaded.
        if (TextUtils.isEmpty(rankUserInfo.rank)) {
            this.tv_ranking.setVisibility(View.VISIBLE);
            this.iv_ranking.setVisibility(View.GONE);
            this.tv_ranking.setText("未上榜");
            // Counts the rows loaded so far (mData), not a server total, so a list longer than 99
            // rows points at 99th place.
            if (this.mData.size() > 99) {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                this.tv_user_disparity_text.setText("距离第99名需");
                this.tv_user_disparity_value.setText(rankUserInfo.distance + "贡献值 ");
            } else if (this.mData.size() == 0) {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                this.tv_user_disparity_text.setText("贡献值 " + "1可上榜");
                this.tv_user_disparity_value.setText("");
            } else {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                // With some rows loaded, the target place comes from the response's myRank, not
                // from the entry itself.
                this.tv_user_disparity_text.setText("距离第" + myRank + "名需");
                this.tv_user_disparity_value.setText(rankUserInfo.distance + "贡献值 ");
            }
        } else {
            // A non-numeric rank throws NumberFormatException here; onRefresh's catch absorbs it,
            // and the header stays half updated.
            int parseInt = Integer.parseInt(rankUserInfo.rank);
            // Places 1 to 3 swap the text for a medal drawable.
            if ("1".equals(rankUserInfo.rank)) {
                this.tv_ranking.setVisibility(View.GONE);
                this.iv_ranking.setVisibility(View.VISIBLE);
                this.iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if ("2".equals(rankUserInfo.rank)) {
                this.tv_ranking.setVisibility(View.GONE);
                this.iv_ranking.setVisibility(View.VISIBLE);
                this.iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if ("3".equals(rankUserInfo.rank)) {
                this.tv_ranking.setVisibility(View.GONE);
                this.iv_ranking.setVisibility(View.VISIBLE);
                this.iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                this.tv_ranking.setVisibility(View.VISIBLE);
                this.iv_ranking.setVisibility(View.GONE);
                int parseInt2 = Integer.parseInt(rankUserInfo.rank);
                // The text caps at "99+": a rank of 150 shows "99+", a rank of 7 shows "7".
                this.tv_ranking.setText(parseInt2 > 99 ? "99+" : "" + parseInt2);
            }
            // Ranks above 99 measure the gap to 99th place, first place shows no gap, and any
            // other rank measures the gap to the place just above it.
            if (parseInt > 99) {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                this.tv_user_disparity_text.setText("距离第99名需");
                this.tv_user_disparity_value.setText(rankUserInfo.distance + "贡献值 ");
            } else if (parseInt == 1) {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                this.tv_user_disparity_text.setText("");
                this.tv_user_disparity_value.setText("");
            } else {
                this.tv_value.setText("贡献值 " + rankUserInfo.contribution);
                // For a rank of 5 the text asks for the distance to 4th place, followed by the
                // server's distance value.
                this.tv_user_disparity_text.setText("距离第" + (parseInt - 1) + "名需");
                this.tv_user_disparity_value.setText(rankUserInfo.distance + "贡献值 ");
            }
        }

        this.tv_age.setText(rankUserInfo.age);
        // The badge follows the logged-in session's sex, not rankUserInfo.sex; only "2" selects
        // the woman drawables.
        if ("2".equals(UserSession.getInstance().getSex())) {
            this.ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
            this.iv_sex.setImageResource(R.drawable.whit_icon_woman);
        } else {
            this.ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
            this.iv_sex.setImageResource(R.drawable.whit_icon_man);
        }
    }


    /**
     * anchorId is stored as anchor_id. These keys must match the ones read in initView.
     */
    public static RankAverageFragment newInstance(String time_type, String anchorId, String room_id) {
        RankAverageFragment fragment = new RankAverageFragment();
        Bundle args = new Bundle();
        args.putString("timetype", time_type);
        args.putString("anchor_id", anchorId);
        args.putString("room_id", room_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initView(View view) {
        // Arguments are optional; without them the three ids stay at their field defaults, so
        // anchor_id stays "" and the other two stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.time_type = arguments.getString("timetype");
            this.anchor_id = arguments.getString("anchor_id");
            this.room_id = arguments.getString("room_id");
        }
        this.tv_title.setText("本场贡献值");
        this.data_type = LiveConstants.isAnchor ? "anchor" : "anchor_user";
        if (LiveConstants.isAnchor) {
            // The rush-rank section is shown only to viewers, not to the anchor.
            this.ll_rush_rank.setVisibility(View.GONE);
        } else {
            this.ll_rush_rank.setVisibility(View.VISIBLE);
        }
        // These values must be set before the first onRefresh, which initData triggers.
        this.allListReqParam.setDataType(this.data_type);
        this.allListReqParam.setTimeType(this.time_type);
        this.allListReqParam.setAnchorId(this.anchor_id);
        this.allListReqParam.setRoomId(this.room_id);
        // Orientation 1 is vertical; the cast to LinearLayoutManager in onScrolled relies on this
        // manager.
        this.recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.mAdapter = new RecyclerAdapter<RankListData.RankItem>(getActivity()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup viewGroup, int i) {
                return new RoomAverageRankViewHolder(viewGroup, getFragmentManager(), "", "");
            }
        };
        // The error view's reload button reruns a full refresh from page 0.
        RoundButton roundButton = this.recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = this.recycler_view.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Pushes the empty-state image 80dp down from the top of its RelativeLayout parent.
        layoutParams.topMargin = DensityUtil.dp2px(getActivity(), 80.0f);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.mipmap.recycleview_followenpty);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有人上榜哦~");
        roundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankAverageFragment.this.onRefresh();
            }
        });
        // header spacer view; created but never attached to the adapter
        new RecyclerAdapter.HeaderProvider() {
            @Override
            public void onBindView(View view) {
            }
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                View view = new View(RankAverageFragment.this.getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(RankAverageFragment.this.getActivity(), 76.0f)));
                return view;
            }
        };
        // Both tapping the error footer and the footer appearing call resumeMore on the adapter.
        this.mAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorClick() {
                RankAverageFragment.this.mAdapter.resumeMore();
            }

            @Override
            public void onErrorShow() {
                RankAverageFragment.this.mAdapter.resumeMore();
            }
        });
        this.recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        this.recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 items and the last visible position at 18, 18 >= 18 holds, so a downward
                // scroll (dy > 0) triggers onLoadMore.
                int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                if (findLastVisibleItemPosition >= itemCount - 2) {
                    if (dy > 0) {
                        if (RankAverageFragment.this.isLoadingMore) {
                            Logger.e("ignore manually update!");
                        } else {
                            RankAverageFragment.this.onLoadMore();
                            // Set after the call so further scroll events are ignored until a
                            // callback clears it.
                            RankAverageFragment.this.isLoadingMore = true;
                        }
                    }
                }
                // There is no first child when the list is empty, so cache tracking stops here.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten rows: a first row 120px tall gives 1200px, and each
                // direction clears the cache once its own total exceeds that and then restarts
                // from 0.
                int height = firstChild.getHeight() * 10;
                if (dy > 0) {
                    RankAverageFragment.this.downSlide += Math.abs(dy);
                } else {
                    RankAverageFragment.this.upSlide += Math.abs(dy);
                }
                if (RankAverageFragment.this.downSlide > height) {
                    RankAverageFragment.this.downSlide = 0;
                    Logger.e("下拉清缓存");
                    CacheUtil.clearCache(RankAverageFragment.this.getContext());
                }
                if (RankAverageFragment.this.upSlide > height) {
                    RankAverageFragment.this.upSlide = 0;
                    Logger.e("上滑清缓存");
                    CacheUtil.clearCache(RankAverageFragment.this.getContext());
                }
            }
        });
        this.recycler_view.setAdapterWithProgress(this.mAdapter);
        this.recycler_view.setRefreshListener(this);
        this.mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // The click position indexes mData, so mData must hold the same rows in the
                    // same order as the adapter; any exception, such as an out-of-range index, is
                    // swallowed and nothing is posted.
                    RankListData.RankItem rankUserInfo = mData.get(i);
                    UserProfile userProfile = new UserProfile();
                    userProfile.setUserId(rankUserInfo.userId);
                    userProfile.setNickname(rankUserInfo.nickname);
                    EventDispatcher.getDefault().post(new EventMessage("check_other_info", userProfile));
                } catch (Exception unused) {
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    public void onClick(View view) {
    }

    public void onLoadMore() {
        // Advances the page index before the request: right after a refresh lastTime is 0, so this
        // call asks for page 1.
        this.allListReqParam.lastTime++;
        // Captured so the callbacks can tell whether a refresh happened while this request was in
        // flight.
        final int generation = this.pageGeneration;
        LiveRoomApi.getInstance().fetchPagedRecord(this.allListReqParam,anchor_id,room_id, new HttpCallback2<RankListData>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (mContext == null) {
                    return;
                }
                // A stale reply must not touch lastTime or the list, since the refresh already
                // reset both.
                if (generation != pageGeneration) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + errorCode + "|mesage|" + errorMessage);
                    // Rolls back the page index so the next attempt requests the same page again.
                    allListReqParam.lastTime--;
                    mAdapter.stopMore();
                    mAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(RankListData rankListData) {
                if (mContext == null) {
                    return;
                }
                if (generation != pageGeneration) {
                    return;
                }
                // A null body is treated like a silent failure: the page index is rolled back and
                // loading is re-enabled, with no error footer.
                if (rankListData == null) {
                    allListReqParam.lastTime--;
                    isLoadingMore = false;
                    return;
                }
                try {
                    List<RankListData.RankItem> list = rankListData.list;
                    // An empty page ends paging and shows the no-more footer; the flag stays set
                    // until a refresh. Tapping that footer reloads from page 0.
                    if (list == null || list.size() == 0) {
                        mAdapter.stopMore();
                        isLoadingMore = true;
                        mAdapter.setNoMore(R.layout.view_nomore, RankAverageFragment.this);
                        return;
                    }
                    // Rows go to mData and the adapter in the same order, keeping click positions
                    // aligned.
                    mData.addAll(rankListData.list);
                    mAdapter.addAll(rankListData.list);
                    isLoadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onNoMoreClick() {
        onRefresh();
    }

    @Override
    public void onNoMoreShow() {
    }

    @OnClick({R.id.rb_user_rush_rank})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_user_rush_rank) {
            EventDispatcher.getDefault().post(new EventMessage("rush_rank"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Blocks scroll-triggered load-more until this refresh finishes.
        this.isLoadingMore = true;
        // Invalidates any load-more reply still pending; this method's own callbacks do not
        // compare generations.
        this.pageGeneration++;
        this.allListReqParam.lastTime = 0;
        // The null check covers calls made when recycler_view is not bound.
        if (this.recycler_view != null) {
            this.recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().fetchPagedRecord(this.allListReqParam,anchor_id,room_id, new HttpCallback2<RankListData>() {
            @Override
            public void onFail(int code, String msg) {
                if (mContext == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + code + "|mesage|" + msg);
                    mAdapter.stopMore();
                    mAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(RankListData rankListData) {
                if (mContext == null) {
                    return;
                }
                try {
                    // A null body shows the error footer and leaves the previous rows and header
                    // in place.
                    if (rankListData == null) {
                        mAdapter.stopMore();
                        mAdapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                        return;
                    }
                    // The adapter and mData are both cleared before new rows are added, so a
                    // refresh never appends.
                    recycler_view.showRecycler();
                    mAdapter.clear();
                    mData.clear();
                    List<RankListData.RankItem> list = rankListData.list;
                    if (list == null || list.size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        // mData becomes the response's own list, so later load-more pages are
                        // added to that list object.
                        mData = rankListData.list;
                        mAdapter.addAll(mData);
                    }
                    isLoadingMore = false;
                    // The total contribution is shown as a string; a null devote would show as
                    // "null".
                    txt_devote.setText("" + rankListData.devote);
                    // Runs after mData is filled, because the unranked branch reads mData.size().
                    initCurrentUserInfo(rankListData.myInfo,rankListData.myRank);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so the analytics library records this page's visible
        // time.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
