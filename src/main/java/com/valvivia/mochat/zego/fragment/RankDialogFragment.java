/*
 * Shows a live room's contribution ranking as a paged list plus a card with the current user's own
 * rank and the gap to the next place. initView copies the arguments into the shared request object
 * allListReqParam and builds the adapter, empty and error views and scroll listener. initData
 * calls onRefresh, which fetches page 0, replaces mData and the adapter contents, and fills the
 * user card. Scrolling near the end calls onLoadMore to fetch and append the next page.
 * isLoadingMore keeps scroll-triggered loads from overlapping, and loadGeneration lets load-more
 * replies that arrive after a refresh be dropped.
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
import unnamed.CacheUtil;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RankListData;
import unnamed.RecyclerAdapter;
import unnamed.UserProfile;
import unnamed.UserSession;
import unnamed.BaseViewHolder2;

public class RankDialogFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    RecyclerAdapter.NoMoreListener {

  public String TAG = getClass().getSimpleName();

  @BindView(R.id.iv_ranking)
  public ImageView iv_ranking;
  @BindView(R.id.tv_ranking)
  public TextView tv_ranking;
  @BindView(R.id.cir_head)
  public CircleImageView cir_head;
  @BindView(R.id.cir_head_mask)
  public SVGAImageView cir_head_mask;
  @BindView(R.id.nickname)
  public TextView nickname;//昵称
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

  @BindView(R.id.rb_user_rush_rank)
  public RoundButton rb_user_rush_rank;
  @BindView(R.id.tv_user_disparity_text)
  public TextView tv_user_disparity_text;
  @BindView(R.id.tv_user_disparity_value)
  public TextView tv_user_disparity_value;


  @BindView(R.id.tv_title)
  public TextView tv_title;
  @BindView(R.id.txt_devote)
  public TextView txt_devote;

  @BindView(R.id.recycler_view)
  public EasyRecyclerView recycler_view;
  /**
   * mData holds the same items as the adapter, in the same order; item clicks read from it by
   * position, so every add or clear is applied to both.
   */
  private RecyclerAdapter<RankListData.RankItem> mAdapter;
  private List<RankListData.RankItem> mData = new ArrayList();
  /**
   * True while a request is in flight and also after an empty page ends paging; only a refresh or
   * a finished load-more resets it, so the scroll listener stays quiet until then.
   */
  private boolean isLoadingMore;
  /**
   * Bumped by each onRefresh; onLoadMore captures it and ignores its reply if a refresh has
   * happened since.
   */
  private int loadGeneration;

  private String time_type;
  private String data_type = "anchor_user";
  private String anchor_id = "";
  private String room_id;
  private String value_describe = "贡献值 ";

  /**
   * Pixels scrolled up and down since the image cache was last cleared; each resets to 0 when it
   * passes about ten item heights.
   */
  private int upSlide = 0;
  private int downSlide = 0;


  /**
   * Fills the user card from userRank, leaving it untouched when userRank is null. Rank -1 means
   * not on the list, 1 to 3 show medal images, 4 to 99 show the number and anything higher shows
   * "99+". The gap line points at the next place up, for example rank 5 shows the distance to 4th
   * with getDisparityValue; rank 1 clears it.
   */
  private void initCurrentUserInfo(RankListData.UserRank userRank, int disparity_rank) {

    if (userRank != null) {
      nickname.setText(userRank.getNickname());
      Glide.with(getActivity()).
          load(userRank.getAvatarUrl())
          .skipMemoryCache(false)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(userRank.getSex()))
          .into(cir_head);

      AppToolsHelper.getInstance().loadImage(getContext(),userRank.getMaskUrl(),cir_head_mask);

      int rank = userRank.getRank();
      // Unranked users see the gap to disparity_rank from the response, or a fixed prompt when the
      // fetched list is empty.
      if (rank == -1) {
        //未上榜
        tv_ranking.setVisibility(View.VISIBLE);
        iv_ranking.setVisibility(View.GONE);
        tv_ranking.setText("未上榜");

        if (rank > 99) {//大于99名

          tv_value.setText(value_describe + userRank.getValue());// 我的贡献值
          tv_user_disparity_text.setText("距离第99名需");
          tv_user_disparity_value.setText((userRank.getDisparityValue() + value_describe));
        } else {
          if (mData.size() == 0) {//没有人排名
            tv_value.setText(value_describe + userRank.getValue());// 我的贡献值
            tv_user_disparity_text.setText(value_describe + "1可上榜");
            tv_user_disparity_value.setText("");

          } else {

            tv_value.setText(value_describe + userRank.getValue());// 我的贡献值

            tv_user_disparity_text.setText("距离第" + disparity_rank + "名需");
            tv_user_disparity_value.setText((userRank.getDisparityValue()) + value_describe);
          }

        }
      } else {
        //上榜
        if (rank == 1) {
          tv_ranking.setVisibility(View.GONE);
          iv_ranking.setVisibility(View.VISIBLE);
          iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (rank == 2) {
          tv_ranking.setVisibility(View.GONE);
          iv_ranking.setVisibility(View.VISIBLE);
          iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (rank == 3) {
          tv_ranking.setVisibility(View.GONE);
          iv_ranking.setVisibility(View.VISIBLE);
          iv_ranking.setImageResource(R.drawable.live_list_three);
        } else {
          tv_ranking.setVisibility(View.VISIBLE);
          iv_ranking.setVisibility(View.GONE);
          tv_ranking.setText(rank > 99 ? "99+" : (rank + ""));
        }

        if (rank > 99) {//大于99名

          tv_value.setText(value_describe + userRank.getValue());// 当前贡献值

          tv_user_disparity_text.setText("距离第99名需");
          tv_user_disparity_value.setText((userRank.getDisparityValue() + value_describe));
        } else {

          // The leader has no one above, so both gap texts are cleared instead of pointing at rank
          // 0.
          if (rank == 1) {
            tv_value.setText(value_describe + userRank.getValue());// 当前贡献值

            tv_user_disparity_text.setText("");
            tv_user_disparity_value.setText("");
          } else {


            tv_value.setText(value_describe + userRank.getValue());// 我的贡献值
            tv_user_disparity_text.setText("距离第" + (rank - 1) + "名需");
            tv_user_disparity_value.setText(userRank.getDisparityValue() + value_describe);//差值
          }

        }

      }

      // The gender badge follows the logged-in session's sex, not userRank's; "2" picks the female
      // style and any other value, null included, the male one.
      if ("2".equals(UserSession.getInstance().getSex())) {
        ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
        iv_sex.setImageResource(R.drawable.whit_icon_woman);
      } else {
        ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
        iv_sex.setImageResource(R.drawable.whit_icon_man);
      }
    }
  }


  /**
   * Packs the three values into the arguments; initView reads them back and turns null or empty
   * ones into "".
   */
  public static RankDialogFragment newInstance(String time_type, String anchor_id,
                                               String room_id) {

    Bundle args = new Bundle();
    args.putString("time_type", time_type);
    args.putString("anchor_id", anchor_id);
    args.putString("room_id", room_id);

    RankDialogFragment fragment = new RankDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int setLayout() {
    return R.layout.fragment_dialog_rank;
  }

  /**
   * Empty; the rush-rank button is handled by onViewClick through the generated binding instead.
   */
  @Override
  public void onClick(View v) {
  }


  /**
   * Posts a "rush_rank" event on the default EventBus so whichever subscriber listens can act; the
   * fragment itself does nothing else.
   */
  @OnClick(R.id.rb_user_rush_rank)
  public void onViewClick(View view) {

    if (view.getId() == R.id.rb_user_rush_rank) {
      EventBus.getDefault().post(new EventMessage("rush_rank"));
    }

  }

  @Override
  public void initData() {
    //请求数据
    onRefresh();
  }

  @Override
  public void initView(View view) {

    //初始化参数
    Bundle args = getArguments();
    if (args != null) {
      time_type = args.getString("time_type");
      anchor_id = args.getString("anchor_id");
      room_id = args.getString("room_id");
    }

    // The title follows time_type; any other value leaves the layout's own title text in place.
    if ("week".equals(time_type)) {
      tv_title.setText("本周贡献值");
    } else if ("total".equals(time_type)) {
      tv_title.setText("总贡献值");
    } else if ("day".equals(time_type)) {
      tv_title.setText("今日贡献值");
    }

    if (LiveConstants.hideRushRank) {
      ll_rush_rank.setVisibility(View.GONE);
    }

    // Normalizing happens after the title check, which already treats null as no match.
    if (TextUtils.isEmpty(time_type)) {
      this.time_type = "";
    }

    if (TextUtils.isEmpty(anchor_id)) {
      this.anchor_id = "";
    }

    if (TextUtils.isEmpty(room_id)) {
      this.room_id = "";
    }

    // These request fields are set once here; later only the page number changes, in onRefresh and
    // onLoadMore.
    allListReqParam.setDataType(data_type);
    allListReqParam.setTimeType(time_type);
    allListReqParam.setAnchorId(anchor_id);
    allListReqParam.setRoomId(room_id);

    recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new RecyclerAdapter<RankListData.RankItem>(getActivity()) {
      @Override
      public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new RoomRankViewHolder(parent, getFragmentManager(), value_describe,
            true);
      }
    };

    // The full-screen error view's reload button and the empty view are customized here; reload
    // runs a full refresh from page 0.
    View error = recycler_view.getErrorView();
    RoundButton btn = error.findViewById(R.id.rb_reloading);
    View empty = recycler_view.getEmptyView();
    ImageView iv_empty = empty.findViewById(R.id.iv_empty);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
    lp.topMargin = DensityUtil.dpToPx(getActivity(), 80);
    iv_empty.setLayoutParams(lp);
    iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
    TextView tv_empty = empty.findViewById(R.id.tv_empty);
    tv_empty.setText("还没有人上榜哦~");
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRefresh();
      }
    });

    RecyclerAdapter.ViewCreator headview = new RecyclerAdapter.ViewCreator() {
      @Override
      public View onCreateView(ViewGroup parent) {
        View v = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
            DensityUtil.dpToPx(getActivity(), 76));
        v.setLayoutParams(layoutParams);
        return v;
      }

      @Override
      public void onBindView(View headerView) {

      }
    };

    // Showing or tapping the list's error footer calls resumeMore.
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

        // Loads more when the last visible position is within two of the item count, for example
        // position 18 of 20 items, and only while scrolling down.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
            >= (recyclerView.getLayoutManager().getItemCount() - 2)) {
          if (dy > 0) {
            if (isLoadingMore) {
              Logger.e("ignore manually update!");
            } else {
              onLoadMore();
              isLoadingMore = true;
            }
          }
        }

        // With no child laid out there is no item height to measure, so the cache accounting is
        // skipped.
        if (recyclerView.getLayoutManager().getChildAt(0) == null) {
          return;
        }
        int h = recyclerView.getLayoutManager().getChildAt(0).getHeight();

        // dy of 0 falls into the upward counter, which adds nothing since its absolute value is 0.
        if (dy > 0) {
          downSlide += Math.abs(dy);
        } else {
          upSlide += Math.abs(dy);
        }

        // clear the cache after scrolling about ten items
        h = h * 10;

        // With a first child 150 px high the threshold is 1500 px, so the cache is cleared after
        // roughly ten items' worth of scrolling in one direction.
        if (downSlide > h) {
          downSlide = 0;
          Logger.e("下拉清缓存");
          CacheUtil.clearCache(getContext());
        }

        if (upSlide > h) {
          upSlide = 0;
          Logger.e("上滑清缓存");
          CacheUtil.clearCache(getContext());
        }

      }
    });
    recycler_view.setAdapterWithProgress(mAdapter);
    recycler_view.setRefreshListener(RankDialogFragment.this);

    // Opens the tapped user's profile by posting "check_other_info" with uid and alias, falling
    // back to nickname when the alias is empty; any exception, such as a position outside mData,
    // is caught and dropped.
    mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {

        try {

          RankListData.RankItem rankItem = mData.get(position);

          UserProfile userProfile = new UserProfile();

          userProfile.setUserId(rankItem.getUid());

          if (!TextUtils.isEmpty(rankItem.getAlias())) {
            userProfile.setNickname(rankItem.getAlias());
          } else {
            userProfile.setNickname(rankItem.getNickname());
          }

          EventBus.getDefault().post(
              new EventMessage("check_other_info", userProfile));

        } catch (Exception e) {
        }

      }
    });
  }

  /**
   * Paired with onPause so the analytics page runs from resume to pause under the class's simple
   * name.
   */
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getClass().getSimpleName());
  }

  /**
   * One request object is reused for every fetch; its page field is the paging cursor.
   */
  private RankListData allListReqParam = new RankListData();

  /**
   * Moves the page forward before sending, so the first load-more after a refresh asks for page 1.
   * Failures and null replies move it back so the same page is asked for again next time.
   */
  public void onLoadMore() {

    int currentpage = allListReqParam.getPage();
    allListReqParam.setPage(++currentpage);
    final int generation = loadGeneration;

    LiveRoomApi.getInstance().fetchRecordPage(allListReqParam,
        new HttpCallback2<RankListData>() {

          @Override
          public void onFail(int error, String message) {

            // Drops the reply when mContext is null or a refresh has started since this request
            // was sent.
            if (mContext == null || generation != loadGeneration) {
              return;
            }
            try {
              // Rolls the page back and shows the error footer, then clears the flag so scrolling
              // can retry.
              allListReqParam.setPage(allListReqParam.getPage() - 1);
              mAdapter.stopMore();
              mAdapter.setError(R.layout.view_adaptererror);
              isLoadingMore = false;
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onSuccess(RankListData model) {
            if (mContext == null || generation != loadGeneration) {
              return;
            }
            if (model == null) {
              allListReqParam.setPage(allListReqParam.getPage() - 1);
              isLoadingMore = false;
              return;
            }

            try {
              // An empty page ends paging and shows the no-more footer; the flag stays set until a
              // refresh. Tapping that footer triggers a full refresh.
              if (model.getList() == null || model.getList().size() == 0) {
                mAdapter.stopMore();
                isLoadingMore = true;
                mAdapter.setNoMore(R.layout.view_nomore, RankDialogFragment.this);
                return;
              }

              // New items go into both mData and the adapter, keeping click positions aligned.
              mData.addAll(model.getList());
              mAdapter.addAll(model.getList());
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

  /**
   * Tapping the no-more footer starts over with a full refresh.
   */
  @Override
  public void onNoMoreClick() {
    onRefresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
  }

  /**
   * Resets paging to page 0 and sets isLoadingMore before the request so scrolling cannot start a
   * load-more meanwhile. The generation bump makes any load-more reply still pending be ignored.
   */
  @Override
  public void onRefresh() {

    isLoadingMore = true;
    loadGeneration++;
    allListReqParam.setPage(0);

    // Guarded because recycler_view may be null when this runs without a bound view.
    if (recycler_view != null) {
      recycler_view.showProgress();//显示loading
    }
    LiveRoomApi.getInstance().fetchRecordPage(allListReqParam,
        new HttpCallback2<RankListData>() {
          @Override
          public void onFail(int error, String message) {
            if (mContext == null) {
              return;
            }
            try {
              Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
              mAdapter.stopMore();
              mAdapter.setError(R.layout.view_adaptererror);
              isLoadingMore = false;

            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onSuccess(RankListData model) {
            if (mContext == null) {
              return;
            }

            try {
              // A null reply is treated like a failure: the old list stays and the error footer is
              // shown.
              if (model == null) {
                mAdapter.stopMore();
                mAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
                return;
              }

              // The list is cleared only after a non-null reply, so a failed refresh keeps the old
              // rows.
              recycler_view.showRecycler();//隐藏loading
              mAdapter.clear();// clear data
              mData.clear();

              if (model.getList() == null || model.getList().size() == 0) {
                if (recycler_view != null) {
                  recycler_view.showEmpty();
                }
              } else {
                mData.addAll(model.getList());
                // The adapter is filled from mData so both hold the same items from the start.
                mAdapter.addAll(mData);
              }

              isLoadingMore = false;
              // Falls back to "0" when the response has no devote text.
              if (!TextUtils.isEmpty(model.getDevote())) {
                txt_devote.setText(model.getDevote());
              } else {
                txt_devote.setText("0");
              }
              // show the current user's rank and gap
              initCurrentUserInfo(model.getUserRank(), model.getDisparityRank());

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }
}
