/*
 * Shows the signed-in user's verification center, with an avatar, status labels, a nickname and a
 * list of setting menus. initView builds the list adapter and starts the first fetch. A successful
 * response updates the user session and is bound into the views, with its menu groups flattened
 * into one list. EventBus delivers events on the main thread, and views are bound with ButterKnife
 * in onCreate. An avatar-upload event swaps the photo in place, while the refresh, verify-changed
 * and auth-result events schedule a delayed, throttled reload.
 */
package com.valvivia.mochat.personal.ui.activity.verifynew;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.personal.adapter.AnchorSettingListViewHolder;
import com.valvivia.mochat.personal.model.SettingListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import androidx.annotation.RequiresApi;
import unnamed.RecyclerAdapter;
import unnamed.UserSession;
import unnamed.StatusBarHelper;
import unnamed.AuthRefreshEvent;
import unnamed.Logger;
import unnamed.ClickFilter;
import unnamed.UserApiClient;
import unnamed.PageRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.AuthResultEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseViewHolder2;
import unnamed.LoginErrorHandler;
import unnamed.AuthCenterData;
import unnamed.VerifyChangedEvent;
import unnamed.HeadphoUploadEvent;

public class AnchorCenterActivity extends MichatBaseActivity {

    /**
     * One client per activity; loadAuthCenterData uses it for every fetch.
     */
    private UserApiClient authCenterApi = new UserApiClient();
    private RecyclerAdapter<SettingListBean.SettingMenuBean> adapter;

    /**
     * Holds isCertified from the last successful response and stays "0" until one arrives; a
     * response without that field can set it to null.
     */
    public String anchorId = "0";

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R.id.tv_head_checking)
    public TextView tv_head_checking;
    @BindView(R.id.tv_headstate_small)
    public TextView tv_headstate_small;
    @BindView(R.id.tv_state_live)
    public TextView tv_state_live;
    @BindView(R.id.tv_state_hongniang)
    public TextView tv_state_hongniang;
    @BindView(R.id.tv_state_realname)
    public TextView tv_state_realname;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_redenvelopes)
    public AppCompatImageView ivRedenvelopes;
    @BindView(R.id.layout_privilege)
    public LinearLayout layoutPrivilege;
    @BindView(R.id.tv_privilege)
    public TextView tv_privilege;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorcenter;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Each bind overwrites this value. Only "1" makes the privilege row visible and lets a tap on
     * it open the privilege page.
     */
    public String privilegeFlag = "0";

    @Override
    public void initView() {

        StatusBarHelper.setStatusBarLight(this, true);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // With no item animator, the list is swapped without change animations each time
        // bindAuthCenterData clears and refills the adapter.
        this.recyclerView.setItemAnimator(null);

        this.recyclerView.showRecycler();

        // Only sex "2" shows the red-envelope icon; any other value, including null, hides it.
        if (TextUtils.equals(UserSession.getInstance().getSex(), "2")) {
            ivRedenvelopes.setVisibility(View.VISIBLE);
        } else {
            ivRedenvelopes.setVisibility(View.GONE);
        }

        // The adapter is created here but attached to the list only in bindAuthCenterData, once at
        // least one menu survives filtering.
        adapter = new RecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AnchorSettingListViewHolder(parent, AnchorCenterActivity.this, null);
            }
        };

        tv_title.setText("认证中心");

        loadAuthCenterData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; without that, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadphoUploadEvent event) {
        // Events that arrive while the activity is finishing or destroyed are dropped so views are
        // not touched. Below API 18 the check is skipped.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed() == true)) {
            return;
        }

        if (event != null) {
            // Shows the uploaded photo at once and marks it as under review, without fetching from
            // the server again.
            loadAvatar(iv_head, event.headpho);
            tv_head_checking.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.layout_privilege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                LoginErrorHandler.showHeadPhoto(this, UserSession.getInstance().getHeadpho());
                break;
            case R.id.layout_privilege:
                // A tap does nothing unless the last bound response set the flag to "1".
                if (TextUtils.equals(privilegeFlag, "1"))
                    PageRouter.openPrivilege(this);

                break;
        }
    }

    public void loadAvatar(ImageView iv, String pic) {
        try {
            // The placeholder depends on the session's sex. Any exception while building the
            // request is printed and ignored, which leaves the view as it was.
            Glide.with(this).load(pic).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex())).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that the delayed runnable in scheduleAuthRefresh calls.
     */
    public static void refreshAuthCenter(AnchorCenterActivity thiz) {
        thiz.loadAuthCenterData();
    }

    // Reloads the auth center after a short delay, skipping calls that repeat within 600 ms
    private void scheduleAuthRefresh(int report) {
        try {
            if (!ClickFilter.isTooFrequent(600)) {
                if (iv_head != null) {
                    Logger.log("管理中心请求网络 index: " + report);
                    // The reload runs 1200 ms later on iv_head's handler; if the view is not bound
                    // yet, nothing is scheduled.
                    iv_head.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshAuthCenter(AnchorCenterActivity.this);
                        }
                    }, 1200);
                }
            } else {
                Logger.log("管理中心请求网络，，，重复请求 index: " + report);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Flattened menus from every group, rebuilt on each successful bind.
     */
    private List<SettingListBean.SettingMenuBean> settingMenus;

    /**
     * A null response leaves all views untouched. Header views are bound first, then the menu
     * list; the early returns below can leave an earlier list in place.
     */
    public void bindAuthCenterData(AuthCenterData data) {
        if (data == null) {
            return;
        }

        privilegeFlag = data.privilegeFlag;
        if (TextUtils.equals("1", privilegeFlag)) {
            layoutPrivilege.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the labels
            // below.
            layoutPrivilege.setVisibility(View.INVISIBLE);
        }

        // A pending photo wins over the approved one. For example, checkingHeadpho "b.jpg" shows
        // b.jpg with the checking label, while the session still stores the approved headpho.
        if (!TextUtils.isEmpty(data.checkingHeadpho)) {
            tv_head_checking.setVisibility(View.VISIBLE);
            loadAvatar(iv_head, data.checkingHeadpho);
        } else {
            tv_head_checking.setVisibility(View.GONE);
            loadAvatar(iv_head, data.headpho);
        }
        // Tapping the avatar opens this approved photo from the session, not the pending one.
        UserSession.getInstance().setHeadpho(data.headpho);

        if (TextUtils.equals("1", data.liveState)) {
            tv_state_live.setVisibility(View.VISIBLE);
        } else {
            tv_state_live.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", data.hongniangState)) {
            tv_state_hongniang.setVisibility(View.VISIBLE);
        } else {
            tv_state_hongniang.setVisibility(View.GONE);
        }

        // Any value other than "1", including null, shows the unverified text.
        if (TextUtils.equals("1", data.headVerify)) {
            tv_headstate_small.setText("头像已认证");
        } else {
            tv_headstate_small.setText("头像未认证");
        }

        tv_headstate_small.setVisibility(View.VISIBLE);

        UserSession.getInstance().setAnchorStatus(data.anchorStatus);
        if (!TextUtils.isEmpty(data.realnameText)) {
            tv_state_realname.setText("" + data.realnameText);
            tv_state_realname.setVisibility(View.VISIBLE);
        } else {
            tv_state_realname.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.nickname)) {
            tv_nickname.setText("" + data.nickname);
        } else {
            // Falls back to the user number when the nickname is empty or null.
            tv_nickname.setText("" + UserSession.getInstance().getUsernum());
        }

        List<AuthCenterData.MenuGroup> arnor = data.groups;
        // Null groups keep the previous list as it is; an empty group list instead switches to the
        // empty view.
        if (arnor == null) {
            return;
        }

        int totalSize = arnor.size();
        if (totalSize <= 0) {
            recyclerView.showEmpty();
            return;
        }

        settingMenus = new ArrayList<>();
        com.valvivia.mochat.personal.model.SettingListBean.SettingMenuBean item;
        AuthCenterData.MenuGroup group;
        for (int iGroup = 0; iGroup < totalSize; iGroup++) {
            group = arnor.get(iGroup);

            // Null groups, groups with no menus and null items are skipped, so a group whose first
            // item is null never gets its heading shown.
            if (group == null) continue;

            if (group.menus == null || group.menus.size() <= 0) continue;

            for (int iItem = 0; iItem < group.menus.size(); iItem++) {
                item = group.menus.get(iItem);
                if (item == null) continue;

                // The first menu of each group carries the group's heading
                if (iItem == 0) {
                    item.tophint = group.title;
                }

                settingMenus.add(item);
            }
        }

        // If everything was skipped, the old adapter contents and view state remain.
        if (settingMenus.size() <= 0) return;

        adapter.clear();
        // Indexes run across the whole flattened list. Groups with 2 and 3 menus give 0 and 1,
        // then 2, 3 and 4.
        for (int index = 0; index < settingMenus.size(); index++) {
            settingMenus.get(index).index = index;
        }

        adapter.addAll(settingMenus);

        // The adapter is set again on every bind that reaches this point.
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AuthRefreshEvent dt) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed() == true)) {
            return;
        }

        scheduleAuthRefresh(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VerifyChangedEvent dt) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed() == true)) {
            return;
        }

        scheduleAuthRefresh(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AuthResultEvent dt) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed() == true)) {
            return;
        }

        // Logs the event code, or -1 when the event is null.
        Logger.log("管理中心收到AuthResultEvent广播" + ((dt != null) ? dt.code : -1));

        scheduleAuthRefresh(3);
    }

    private void loadAuthCenterData() {
        if (recyclerView != null) {
            // The progress view stays until a callback calls showRecycler.
            recyclerView.showProgress();
        }
        authCenterApi.getCallInfo(new HttpCallback2<AuthCenterData>() {
            @Override
            public void onSuccess(AuthCenterData whiteListBean) {
                if (null != whiteListBean) {
                    try {
                        anchorId = whiteListBean.isCertified;
                        if (null != anchorId && !TextUtils.isEmpty(anchorId)) {
                            // isEmpty already treats null as empty, so the session keeps its old
                            // value when the field is missing.
                            UserSession.getInstance().setIsCertified(anchorId);
                        }

                        String rs = whiteListBean.headVerify;
                        if (null != rs && !TextUtils.isEmpty(rs)) {
                            UserSession.getInstance().setVerifyIfPresent(rs);
                        }

                        // Exceptions while storing or binding are printed and swallowed, so a
                        // malformed response cannot crash the callback.
                        bindAuthCenterData(whiteListBean);

                        if (recyclerView != null) {
                            recyclerView.showRecycler();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                String string = message;
                // Matching ignores case. For example, "Failed to connect to host" contains
                // "connect" and is replaced by a generic network-error toast; any other message is
                // shown as it is.
                if ((message.toLowerCase().indexOf("unknownhost") > -1) || (message.toLowerCase().indexOf("connect") > -1)) {
                    string = "手机网络异常，请重试";
                    Logger.log("getUserAuthCenterData, string:" + string);
                }

                ToastUtils.show(string);

                if (recyclerView != null) {
                    // The list view is restored after a failure so the progress indicator stops.
                    recyclerView.showRecycler();
                }
            }
        });
    }
}
