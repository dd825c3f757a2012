/*
 * Shows a paged list of removed room members for one anchor and room, with pull-to-refresh,
 * load-more on scroll, empty and error views, and a revoke action on each row. newInstance stores
 * the ids as arguments. initView reads them back and builds the adapter, and initData starts the
 * first load through onRefresh. onRefresh and onLoadMore both call fetchRankList and share
 * pageInfo.page as the page counter. The loading flag keeps the scroll listener from starting a
 * second load-more while a request is pending or after the list has ended. A row's revoke click
 * calls revokeUser and then drops that member's row from the adapter.
 */
package com.valvivia.mochat.liveroom.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.CacheUtil;
import unnamed.DisplayUtils;
import unnamed.HttpCallback2;
import unnamed.LiveMemberPage;
import unnamed.LiveRefreshEvent;
import unnamed.LiveRoomApi;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.RemovedMember;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

public class LiveManagerRemoveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.NoMoreListener {

    public String tag = LiveManagerRemoveListFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Gate for scroll-triggered load-more: it is true during a refresh, after a load-more has been
     * started and after an empty page. Each fetch callback clears it, except the empty-page case,
     * which only a refresh clears.
     */
    private boolean loading;
    private String anchorId;
    private String roomId;
    /**
     * Scroll totals in pixels for the cache-clearing check in onScrolled: this one adds |dy| for
     * scrolls with dy <= 0 and pullDownDistance adds |dy| for dy > 0. Each resets to 0 once it
     * passes ten first-row heights.
     */
    private int swipeUpDistance = 0;
    private int pullDownDistance = 0;
    /**
     * Sent unchanged to both fetchRankList and revokeUser.
     */
    private String memberType = "2";

    /**
     * 空数据界面
     */
    public ImageView emptyImage;
    public TextView emptyText;
    public View emptyView;

    /**
     * 错误界面
     */
    public RoundButton reloadButton;
    public View errorView;

    private RecyclerAdapter<RemovedMember> adapter;
    /**
     * Mirrors the rows in the adapter. A refresh replaces it with the fetched list, and load-more
     * appends to it.
     */
    private List<RemovedMember> removedMembers = new ArrayList<>();
    /**
     * Passed to fetchRankList on every request. Its page field is 0 after a refresh, goes up by
     * one for each load-more, and goes back down when a load-more fails.
     */
    private LiveMemberPage pageInfo = new LiveMemberPage();

    public Unbinder unbinder;


    /**
     * The keys "anchor_id" and "room_id" must match the ones initView reads. Without arguments,
     * both ids stay null and are sent as null in every request.
     */
    public static LiveManagerRemoveListFragment newInstance(String id, String roomId) {
        Bundle bundle = new Bundle();
        LiveManagerRemoveListFragment fragment = new LiveManagerRemoveListFragment();
        bundle.putString("anchor_id", id);
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.live_removed_list_fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");
        }
        adapter = new RecyclerAdapter<RemovedMember>(this.getActivity()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveRemoveInfoViewHolder(parent);
            }
        };
        // When the error footer is shown or tapped, resumeMore is called on the adapter.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        errorView = recyclerView.getErrorView();
        // The reload button on the error view runs a full onRefresh, which is wired below.
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("直播间很和谐哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The divider color is a light grey, and its height is 0.3 dp converted to pixels for this
        // screen.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DisplayUtils.dp2px(getActivity(), 0.3F), DisplayUtils.dp2px(getActivity(), 20.0f), 10);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Starts load-more when the last visible row is within two of the end and the
                // scroll has dy > 0. For example, with 20 items, a last visible index of 18 meets
                // 18 >= 18. loading is then set true so later scroll events only log, until a
                // fetch callback clears it.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (LiveManagerRemoveListFragment.this.loading) {
                            Logger.e("ignore manually update!");
                        } else {
                            onLoadMore();
                            LiveManagerRemoveListFragment.this.loading = true;
                        }
                    }
                }
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // With no child rows there is no height to measure, so the cache accounting below
                // is skipped. The load-more check above has still run.
                if (firstChild == null) {
                    return;
                }
                int h = firstChild.getHeight();
                if (dy > 0) {
                    pullDownDistance += Math.abs(dy);
                } else {
                    swipeUpDistance += Math.abs(dy);
                }
                // Clears the cache after about ten rows of scrolling in one direction. With rows
                // 100 px high, a running total over 1000 px resets the counter and calls
                // CacheUtil.clearCache.
                if (pullDownDistance > 10 * h) {
                    pullDownDistance = 0;
                    Logger.e("下拉清缓存");
                    CacheUtil.clearCache(getContext());
                }
                if (swipeUpDistance > 10 * h) {
                    swipeUpDistance = 0;
                    Logger.e("上滑清缓存");
                    CacheUtil.clearCache(getContext());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first page is loaded through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep the two calls in
        // matching lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveRefreshEvent mLiveEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached()) return;
            if (isHidden()) {

            }

        }
    }

    /**
     * The page number goes up before the request, so it asks for the next page. For example, after
     * a refresh at page 0 it requests page 1, and if that fails, onFail puts it back to 0 so the
     * same page is asked for again.
     */
    public void onLoadMore() {
        pageInfo.page++;
        LiveRoomApi.getInstance().fetchRankList(pageInfo, anchorId, roomId, memberType, new HttpCallback2<LiveMemberPage>() {
            @Override
            public void onSuccess(LiveMemberPage data) {
                Log.i(tag, "onLoadMore getLiveListData onSuccess data = " + (data != null && data.list != null ? data.list.size() : 0));
                // Skips every adapter and list update when the hosting activity is gone or
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A null or empty page counts as the end of the list. It stops load-more, until
                    // a refresh, and shows the no-more footer.
                    if (data == null || data.list == null || data.list.size() == 0) {
                        adapter.stopMore();
                        loading = true;
                        adapter.setNoMore(R.layout.view_nomore, LiveManagerRemoveListFragment.this);
                    } else {
                        // The page is appended to both removedMembers and the adapter so they stay
                        // in step.
                        removedMembers.addAll(data.list);
                        adapter.addAll(data.list);
                        loading = false;
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                pageInfo.page--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                // After a failed load-more, loading is cleared so a later scroll can try the same
                // page again.
                loading = false;
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    /**
     * Tapping the no-more footer reloads from page 0, which also clears the loading flag set when
     * the list ended.
     */
    @Override
    public void onNoMoreClick() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // loading is set first so scroll events can't start a load-more while the refresh is
        // pending. The page is reset to 0 so the request asks for the first page again.
        loading = true;
        pageInfo.page = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        LiveRoomApi.getInstance().fetchRankList(pageInfo, anchorId, roomId, memberType, new HttpCallback2<LiveMemberPage>() {
            @Override
            public void onSuccess(LiveMemberPage data) {
                Log.i(tag, "onRefresh getLiveListData onSuccess data = " + (data != null && data.list != null ? data.list.size() : 0));
                if (getActivity() != null && !getActivity().isFinishing()) {
                    recyclerView.showRecycler();
                    // Both lists are cleared before they are refilled so no rows from an earlier
                    // load remain. An empty or null result shows the empty view set up in
                    // initView.
                    adapter.clear();
                    removedMembers.clear();
                    if (data == null || data.list == null || data.list.size() == 0) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // The fetched list itself becomes removedMembers and fills the adapter.
                        removedMembers = data.list;
                        adapter.addAll(removedMembers);
                    }
                    loading = false;
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // A failed refresh leaves the page at 0 and clears loading, so scrolling or the
                // error footer can try again.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    public class LiveRemoveInfoViewHolder extends BaseViewHolder2<RemovedMember> {

        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen;
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen;
        @BindView(R.id.txt_end_time)
        public TextView txtEndTime;
        @BindView(R.id.layout_revoke)
        public RelativeLayout layoutRevoke;

        public LiveRemoveInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_removed_member_info);
            imgHead = $(R.id.img_head);
            txtNickname = $(R.id.txt_nickname);
            txtAgeSexWomen = $(R.id.txt_age_sex_women);
            txtAgeSexMen = $(R.id.txt_age_sex_men);
            txtEndTime = $(R.id.txt_end_time);
            layoutRevoke = $(R.id.layout_revoke);
        }

        @Override
        public void setData(RemovedMember member) {
            try {
                LocalStore.loadAvatar(member.avatar, imgHead, member.sex);
                if (!StringUtils.isEmpty(member.nickname)) {
                    txtNickname.setText(member.nickname);
                } else {
                    txtNickname.setText("");
                }

                // Only "1" and "2" show a badge. For any other or empty sex, both badges are
                // hidden.
                txtAgeSexMen.setVisibility(View.GONE);
                txtAgeSexWomen.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(member.sex)) {
                    if (member.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        // For sex "1", the men badge shows the age and the women badge stays
                        // hidden. Sex "2" does the reverse just below.
                        txtAgeSexMen.setText(member.age);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (member.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setText(member.age);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils.isEmpty(member.endTime)) {
                    txtEndTime.setText(member.endTime);
                } else {
                    txtEndTime.setText("");
                }

                // The listener is set again on every bind so that it captures this row's current
                // member. A reused holder therefore revokes the member it now shows.
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeMember(member);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tag, "setData exception = " + e.toString());
            }
        }
    }

    /**
     * 根据userId  找到对应的position
     */
    public int findPositionByUserId(String userId) {
        int position = -1;
        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (userId.equals(adapter.getAllData().get(i).userId)) {
                    position = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Revokes one member on the server. On success, the member's row is found by userId when the
     * callback runs, not from its bind-time position, and removed if it is still present; the
     * success toast shows either way. On failure, only the server's message is shown as a toast.
     */
    public void revokeMember(RemovedMember member) {
        LiveRoomApi.getInstance().revokeUser(anchorId, roomId, memberType, member.userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                int position = findPositionByUserId(member.userId);
                if (position >= 0) {
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showToast("撤销成功");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtils.showToast(message);
            }
        });

    }
}
