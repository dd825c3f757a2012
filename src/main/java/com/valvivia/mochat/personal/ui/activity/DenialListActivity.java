/*
 * Shows a paged list of blocked users and lets the user unblock each one from its row. initView
 * builds the title bar, the adapter with its load-more and error footers, and the empty and error
 * views. Then initData calls onRefresh, which requests page 0 and refills the adapter. onLoadMore
 * asks for the next page and appends it. A row's revoke area calls revokeDenial, which updates the
 * server, posts an event, updates friend status and removes the row. pageRequest carries the page
 * number and the server cursor across these calls, so onRefresh and onLoadMore both read and
 * change it.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.BaseViewHolder2;
import unnamed.DenialChangedEvent;
import unnamed.DenialPage;
import unnamed.DenialService;
import unnamed.DenialUser;
import unnamed.DividerDecoration;
import unnamed.DensityUtil;
import unnamed.FriendManager;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Serves as its adapter's load-more listener, registered through setMore. Its onRefresh is called
 * from initData and from the error view's reload button.
 */
public class DenialListActivity extends MichatBaseActivity implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    /**
     * Holds the rows that are actually shown. Removal on unblock and clearing on refresh act on
     * this adapter, not on denialUsers.
     */
    public RecyclerAdapter<DenialUser> adapter;
    public DenialService denialService = new DenialService();
    /**
     * Request state for both fetches: onRefresh sets page and cursor back to zero, onLoadMore
     * increments page, and every successful response stores its cursor here for the next call.
     */
    public DenialPage pageRequest = new DenialPage();
    /**
     * On refresh this is replaced by the response's list object. On load more each filtered page
     * is appended to it.
     */
    public List<DenialUser> denialUsers = new ArrayList<>();

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RoundButton reloadButton;

    public String lastError;
    public View errorView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The first load takes the same path as the reload button, so both start from page 0 with
        // cursor 0.
        onRefresh();
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        //黑名单列表页面
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("黑名单列表", R.color.TitleBarTextColorPrimary);

        titleBar.setTitleBarCall(this);

        // Every view type gets the same DenialIntoViewHolder, so all rows share one layout.
        adapter = new RecyclerAdapter<DenialUser>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DenialIntoViewHolder(parent);
            }
        };
        // Passes this activity as the load-more listener, with view_more as the footer layout, so
        // onLoadMore supplies the following pages.
        adapter.setMore(R.layout.view_more, this);
        // Tapping the error footer calls resumeMore, so a failed page can be
        // requested again.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        // The empty and error views belong to EasyRecyclerView. onRefresh switches to them when
        // the first page comes back empty or fails.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_accessenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无黑名单用户哦~");

        // Reloading starts again from page 0, not from the page that failed.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(mLayoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#d1d3d3"), DensityUtil.dip2px(this, 0.5f), DensityUtil.dip2px(this, 12f), DensityUtil.dip2px(this, 12f));
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    public void left_1_click(boolean isFastMoreClick) {
        super.left_1_click(isFastMoreClick);
    }

    /**
     * One row per blocked user, inflated from item_deniallist_new. setData refills every view on
     * each bind.
     */
    public class DenialIntoViewHolder extends BaseViewHolder2<DenialUser> {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;

        @BindView(R.id.txt_nickname)
        public TextView txtNickname;

        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen;


        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen;

        @BindView(R.id.txt_signature)
        public TextView txt_signature;

        @BindView(R.id.layout_revoke)
        public RelativeLayout layoutRevoke;


        public DenialIntoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist_new);

            // The constructor looks up each view itself with $ in the inflated item layout, so the
            // fields are set as soon as the holder exists.
            imgHead = $(R.id.img_head);
            txtNickname = $(R.id.txt_nickname);
            txtAgeSexWomen = $(R.id.txt_age_sex_women);
            txtAgeSexMen = $(R.id.txt_age_sex_men);
            txt_signature = $(R.id.txt_signature);
            layoutRevoke = $(R.id.layout_revoke);
        }

        @Override
        public void setData(final DenialUser user) {
            // If any step throws, the stack trace is printed and the row keeps whatever it had
            // already been given.
            try {
                // Loads the avatar at high priority, skips the memory cache and keeps the decoded
                // resource on disk. On error it shows the default avatar for user.sex.
                Glide.with(getContext()).load(user.avatarUrl).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate().error(AppToolsHelper.getInstance().getDefaultAvatarBySex(user.sex)).into(imgHead);

                if (!StringUtils.isEmpty(user.nickname)) {
                    txtNickname.setText(user.nickname);
                } else {
                    txtNickname.setText("");
                }

                // Only sex "1" or "2" shows a badge. Any other value hides both badges.
                txtAgeSexMen.setVisibility(View.GONE);
                txtAgeSexWomen.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(user.sex)) {
                    if (user.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setText(user.age);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }

                    if (user.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setText(user.age);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(user.signature)) {
                    txt_signature.setText(user.signature);
                } else txt_signature.setText("");

                // A new listener is set on every bind and captures this row's user. getPosition is
                // read at click time, so the index reflects any rows removed since the bind.
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeDenial(user, getPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onLoadMore() {
        // The page number is raised before the request. onFail lowers it again, so a retry from
        // the error footer asks for the same page.
        pageRequest.page++;
        denialService.fetchDenialList(pageRequest, new HttpCallback2<DenialPage>() {
            @Override
            public void onSuccess(DenialPage denialPage) {
                // The response's cursor is kept for the next page request.
                pageRequest.cursor = denialPage.cursor;
                List<DenialUser> singleDenialUser = new ArrayList<>();
                singleDenialUser = denialPage.users;

                // A null or empty page means no more data, and stopMore ends paging.
                if (singleDenialUser != null && singleDenialUser.size() != 0) {
                    // Drops users with an empty id in place. The i-- after remove re-checks the
                    // element that shifted into slot i. For ids ["a", "", "", "b"], both blanks
                    // are removed and ["a", "b"] remains.
                    for (int i = 0; i < denialPage.users.size(); i++) {
                        if (StringUtils.isEmpty(singleDenialUser.get(i).id)) {
                            singleDenialUser.remove(i--);
                        }
                    }
                    // singleDenialUser refers to the same list as denialPage.users, so the adapter
                    // also receives the filtered page.
                    denialUsers.addAll(singleDenialUser);
                    adapter.addAll(denialPage.users);
                } else {
                    adapter.stopMore();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                pageRequest.page--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Requests the first page with a zero cursor, so the list is rebuilt from the start.
        pageRequest.page = 0;
        pageRequest.cursor = 0L;
        denialService.fetchDenialList(pageRequest, new HttpCallback2<DenialPage>() {
            @Override
            public void onSuccess(DenialPage denialPage) {
                Logger.e(denialPage);
                pageRequest.cursor = denialPage.cursor;
                // The old rows are cleared only after a successful response. On failure they stay,
                // and the error view is shown.
                adapter.clear();
                denialUsers = denialPage.users;
                // If the list is null or has no entries, the empty view with the message set in
                // initView is shown instead of rows.
                if (denialUsers != null && denialUsers.size() != 0) {
                    // Same in-place filter as in onLoadMore: blank ids are removed and i steps
                    // back to re-check the shifted element.
                    for (int i = 0; i < denialPage.users.size(); i++) {
                        if (StringUtils.isEmpty(denialUsers.get(i).id)) {
                            denialUsers.remove(i--);
                        }
                    }
                    adapter.addAll(denialUsers);
                } else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                easyrectclerview.showError();
            }
        });
    }

    /**
     * 取消屏蔽
     */
    public void revokeDenial(final DenialUser user, final int position) {
        // A null user is ignored, and no request is sent.
        if (user == null) return;

        denialService.cancelDenial(String.valueOf(user.id), new HttpCallback2<String>() {
            @Override
            public void onSuccess(String all) {
                // After the server confirms, other listeners get a DenialChangedEvent for this id
                // with false, and FriendManager records status "N" for it.
                EventBus.getDefault().post(new DenialChangedEvent(String.valueOf(user.id), false));
                FriendManager.updateFriendStatus(String.valueOf(user.id), "N");

                // A negative position skips removing the row. The event, status update and toast
                // still happen.
                if (position >= 0) {
                    adapter.remove(position);
                }
                adapter.setNotifyOnChange(true);
                // After the removal, an empty adapter switches to the empty view, and otherwise
                // the list is shown again.
                if (adapter.getCount() == 0) {
                    easyrectclerview.showEmpty();
                } else {
                    easyrectclerview.showRecycler();
                }
                ToastUtils.showSuccessToast("撤销成功");
            }

            @Override
            public void onFail(int errno, String message) {
                // errno -1 gets a fixed network-failure message. Any other errno shows the
                // server's message.
                if (errno == -1) {
                    ToastUtils.showToast(DenialListActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtils.showToast(DenialListActivity.this, message);
                }
                Logger.e(message);
            }
        });

    }

}
