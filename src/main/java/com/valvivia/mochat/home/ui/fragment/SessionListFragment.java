/*
 * Shows the conversation list in a pull-to-refresh recycler, with a carousel banner above it built
 * from a banner response cached in a key-value store. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, while ButterKnife binds views in onCreateView and unbinds
 * them in onDestroyView. So the event handlers, which can run between those two pairs, guard
 * against a finished activity or unbound views. Taps are routed by item type, conversation link or
 * bill user id; long presses open a pin/delete sheet. ChatOpenEvent reaches navigateToChat through
 * a 150 ms delay and messageHandler.
 */
package com.valvivia.mochat.home.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.entity.PopNotificationEntity;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.new_message_db.ConversionBean;
import com.valvivia.mochat.personal.model.CarouselContent;
import com.valvivia.mochat.personal.model.CarouselInfo;
import com.valvivia.mochat.personal.model.SysParamBean;
import com.valvivia.mochat.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import unnamed.ChatOpenEvent;
import androidx.annotation.RequiresApi;
import unnamed.UserSession;
import unnamed.KeyValueStore;
import unnamed.FriendManager;
import com.mm.framework.base.BaseFragment;
import unnamed.Logger;
import unnamed.ConversationManager;
import unnamed.DeleteConversationEvent;
import unnamed.ApiBase;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.Router;
import unnamed.PopNotificationManager;
import unnamed.ApiResult2;
import unnamed.TimeUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionUtils;
import unnamed.ToastUtils;
import androidx.annotation.Nullable;
import unnamed.ImEvent;
import unnamed.DebugLog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ConversationApi;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.ClearEvent;
import unnamed.RefreshDataEvent;
import unnamed.OpenConversationEvent;
import unnamed.CarouselRefreshEvent;
import unnamed.NotificationPermissionEvent;
import unnamed.MessageNotifyEvent;
import unnamed.RefreshRequestEvent;
import unnamed.ChatRecordHelper;
import unnamed.BannerViewCreator;
import unnamed.BannerHolder;
import unnamed.ChatNavigator;
import unnamed.SessionAdapter;
import unnamed.SessionItemAnimator;
import unnamed.OnMessageClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.WebViewHelper;

/**
 * The adapter reports loading through onLoadingStateChanged, which drives the swipe-refresh
 * spinner.
 */
public class SessionListFragment extends BaseFragment implements SessionAdapter.LoadingListener {

    /**
     * Key under which newInstance stores the menu bean that initView reads back to size the web
     * view.
     */
    public static final String ARG_TITLE = "title";

    public View rootView;

    /**
     * Shown by the ImEvent handler when the connection drops while no network is available; that
     * handler checks it for null before touching any view.
     */
    @BindView(R.id.rl_loginfail)
    public RelativeLayout rlLoginfail;

    @BindView(R.id.tv_loginfail)
    public TextView tvLoginfail;

    @BindView(R.id.srl_session)
    public SwipeRefreshLayout srlSession;

    @BindView(R.id.webview)
    public WebView webview;

    @BindView(R.id.rv_session)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.bannerlist)
    public MZBannerView mzBannerlist;

    public Unbinder unbinder;
    /**
     * Assigned in initView; the scroll listener added by loadCarousel reads it to decide banner
     * visibility.
     */
    private LinearLayoutManagerWrapper layoutManager;
    private String tag = getClass().getSimpleName();
    /**
     * Rewritten on every scroll event with the first fully visible adapter position, or -1 when no
     * item is fully visible.
     */
    public int firstVisiblePosition = 0;

    public TextView titleView;
    public ImageView avatarView;

    private SessionAdapter sessionAdapter;
    /**
     * Replaced in initView by the parcelled argument, so it can become null there if the argument
     * was stored as null.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    /**
     * Once true, it stays true for this instance, so the notification prompt shows at most once
     * per fragment; the stored date limits it further across instances.
     */
    public boolean notificationPopShown = false;
    /**
     * The banner click listener indexes into this list, so it must stay aligned with the pages
     * given to setPages.
     */
    private List<CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Remembers which recycler already has the carousel scroll listener, so repeated loadCarousel
     * calls do not add another listener to the same view.
     */
    private EasyRecyclerView carouselScrollTarget;

    /**
     * Message 1 carries the peer id under "user_id" and opens the chat through navigateToChat.
     * Message 2 posts a RefreshRequestEvent on the event bus. Other codes are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    // The key is absent for messages not built by the ChatOpenEvent handler;
                    // navigateToChat then logs and returns on the null id.
                    String user_id = bundle.getString("user_id");
                    navigateToChat(user_id);
                    break;
                case 2:
                    EventBus.getDefault().post(new RefreshRequestEvent());
                    break;
            }
        }
    };

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static String pendingUserId = "";

    /**
     * initView reads these arguments without a null check, so the fragment must be created here
     * rather than with the bare constructor.
     */
    public static SessionListFragment newInstance(SysParamBean.MenuBean title) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, title);

        SessionListFragment fragment = new SessionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the cached response from SP_SETTING under BANNER_DATA, parses it with ApiBase, and
     * maps its "carousel_info" member to CarouselInfo with Gson. Any exception, such as malformed
     * cached JSON, is caught and logged, leaving the banner as it was.
     */
    private void loadCarousel() {
        try {
            KeyValueStore keyValueStore = new KeyValueStore(AppContext.SP_SETTING);
            String text = keyValueStore.getStringWithDefault(AppConfig.SpKeys.BANNER_DATA, "");

            // With no cached response, the banner's visibility and pages are left untouched rather
            // than hidden.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            ApiResult2 apiResult = ApiBase.parseResponse(text);
            // A failed or data-less response also leaves the current banner state unchanged.
            if (!apiResult.isSuccess() || apiResult.getData() == null) {
                return;
            }

            CarouselInfo carChatInfo = null;
            if (apiResult.getData().getAsJsonObject() != null) {
                carChatInfo = new Gson().fromJson(apiResult.getData().getAsJsonObject().get("carousel_info"), CarouselInfo.class);
            }

            // Only a parsed carousel with no content items hides the banner at this point.
            if (carChatInfo == null || carChatInfo.content == null || carChatInfo.content.isEmpty()) {
                mzBannerlist.setVisibility(View.GONE);
                return;
            }
            // True when the pages already shown match the new items position by position; false on
            // the first load, when no pages exist yet.
            boolean isChange = isSameCarousel(mzBannerlist.getmDatas(),carChatInfo.content);
            // The click list follows the pages: it is replaced only when they are rebuilt or
            // already show the same content.
            if (isChange || carChatInfo.height > 0) {
                carouselContents = carChatInfo.content;
            }

            // Pages are rebuilt only when height is positive and the content differs. For example,
            // with the same three images and height 200, only the click list is refreshed. With
            // two new images and height 200, the pages are rebuilt and autoplay starts. With
            // height 0, the banner is hidden in the else branch. A negative height with new
            // content changes nothing.
            if (carChatInfo.height > 0 && !isChange) {
                mzBannerlist.setVisibility(View.VISIBLE);
                // 滚动监听，结束滚动后判断需不需要显示MZbanner
                if (carouselScrollTarget != recyclerView) {
                    carouselScrollTarget = recyclerView;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // When scrolling stops, the banner shows only if the first fully
                            // visible position is below 2; -1, meaning no item is fully visible,
                            // also shows it.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int firstViewPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (firstViewPosition < 2) {
                                    mzBannerlist.setVisibility(View.VISIBLE);
                                } else {
                                    mzBannerlist.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        }
                    });
                }

                // Each page gets a fresh CarouselImageHolder, which creates its own ImageView.
                mzBannerlist.setPages(carouselContents, new BannerViewCreator() {
                    @Override
                    public BannerHolder createHolder() {
                        return new CarouselImageHolder();
                    }
                });
                // Autoplay, every 3000 ms, starts only with two or more pages; a single page stays
                // still.
                if (carouselContents.size() > 1 && mzBannerlist != null) {
                    mzBannerlist.setDelayedTime(3 * 1000);
                    mzBannerlist.startPlay();
                }

            } else {
                // Reached both for unchanged content and for a non-positive height; only a height
                // of exactly 0 hides the banner.
                if (carChatInfo.height == 0) {
                    mzBannerlist.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Compares carouselImg, title and slideImg at each index with TextUtils.equals, so two nulls
     * count as equal. Other fields such as carouselUrl are not compared, so a change to the link
     * alone does not rebuild the pages. A null list on either side, or a size mismatch, returns
     * false.
     */
    public boolean isSameCarousel(List<CarouselContent> lastCarousels, List<CarouselContent> curCarousels) {
        if (lastCarousels == null) {
            return false;
        }
        if (curCarousels == null) {
            return false;
        }
        if (lastCarousels.size() != curCarousels.size()) {
            return false;
        }
        for (int i = 0; i < lastCarousels.size(); i++) {
            CarouselContent lastContent = lastCarousels.get(i);
            CarouselContent curContent = curCarousels.get(i);

            if (!TextUtils.equals(lastContent.carouselImg, curContent.carouselImg) ||
                    !TextUtils.equals(lastContent.title, curContent.title) ||
                    !TextUtils.equals(lastContent.slideImg, curContent.slideImg)) {
                // 至少有一项不同
                return false;
            }
        }

        return true;
    }

    /**
     * createView stores the ImageView in a field that bindView later fills, so bindView must
     * follow createView on the same holder.
     */
    public class CarouselImageHolder implements BannerHolder<CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int data, CarouselContent bean) {
            // An empty image URL leaves the view blank, without changing its scale type.
            if (!StringUtils.isEmpty(bean.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppToolsHelper.getInstance().loadImage(context, bean.carouselImg, imageView);
            }
        }

    }

    /**
     * Static entry point the item click listener uses to open a chat through the given fragment
     * instance.
     */
    public static void handleItemClick(SessionListFragment fragment, String user_id) {
        fragment.openConversation(user_id);
    }

    private void openConversation(String user_id) {
        DebugLog.d(tag, "onItemClick otherUserInfo.userid");
        // Opens the chat directly by user id, tagging the source as "conversation".
        ChatNavigator.openChat(getActivity(), user_id, "conversation");
    }

    /**
     * Wraps the id in an OtherUserInfoReqParam and opens the chat with mode 1. An empty id is
     * logged and dropped, and any exception is printed rather than thrown.
     */
    private void navigateToChat(String userid) {
        try {
            if (TextUtils.isEmpty(userid)) {
                Logger.error("nav To Chat user_id null");
                return;
            }
            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
            otherUserInfoReqParam.userid = userid;
            ChatNavigator.openChatWithParam(getActivity(), otherUserInfoReqParam, 1, "conversation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_session_list;
    }

    /**
     * Intentionally empty: the list loads through initView and initData instead.
     */
    @Override
    public void lazyFetchData() {

    }

    /**
     * 刷新数据
     */

    @Override
    public void initData() {

        if (sessionAdapter != null) {
            sessionAdapter.refresh();
        }
    }

    /**
     * 初始化界面 以及相关事件监听
     */
    @Override
    public void initView() {
        // The bill URL and bill user id are read once and captured by the click listener, so later
        // changes to the store take effect only after the view is rebuilt.
        KeyValueStore common = new KeyValueStore("common");
        String billUrl = common.getStringWithDefault("bill_url", "");
        final String billUserId = common.getStringWithDefault("bill_userid", "");

        Bundle bundle = getArguments();
        menuBean = bundle.getParcelable(ARG_TITLE);
        if (menuBean != null) {
            // adheight is a string converted to an int and treated as dp, then to pixels; for
            // example, 100 dp on a 2x density screen gives a 200 px web view.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), StringUtils.toInt(menuBean.adheight)));
            webview.setLayoutParams(params);
            new WebViewHelper(webview).apply();
        }
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // 创建适配器
        sessionAdapter = new SessionAdapter<>(getContext());

        // Registered with the same ConversationManager singleton that setTop and delete below act
        // on.
        ConversationManager.getInstance().register(sessionAdapter);
        sessionAdapter.setLoadingListener(this);
        sessionAdapter.setOnMessageClickListener(new OnMessageClickListener() {
            @Override
            public void onMessageClick(ConversionBean item) {
                try {
                    // Routing order: type 1 opens same-city matching; otherwise a non-empty
                    // conversation link wins; then the bill user opens the bill URL; anything else
                    // opens the chat by user id. An item with both a link and the bill user id
                    // therefore follows the link.
                    if (item.getItem_type() == 1) {
                        ChatNavigator.openSameCityMatch(getActivity());
                    }
                    else {
                        if (!TextUtils.isEmpty(item.getConversationLink())) {
                            Router.open(item.getConversationLink(), getContext());
                        } else if (billUserId.equals(item.getUser_id())) {
                            Router.open(billUrl, getActivity());
                        } else {
                            handleItemClick(SessionListFragment.this, item.getUser_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sessionAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final ConversionBean item) {
                showSessionMenu(item);
            }
        });

        recyclerView.setAdapter(sessionAdapter);
        recyclerView.setItemAnimator(new SessionItemAnimator());
        //SwipeRefreshLayout设置监听事件
        srlSession.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        // Pull-to-refresh re-runs initData; the spinner stops when the adapter calls
        // onLoadingStateChanged(false).
        srlSession.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        initData();

        //轮播图监听
        mzBannerlist.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes carouselContents, which loadCarousel keeps aligned with the
                // pages it hands to the banner.
                Router.open(carouselContents.get(position).carouselUrl, getContext());
            }
        });
    }

    /**
     * Items whose istop value is above 1 get no menu. In the callback, which 1 toggles the pin and
     * which 2 deletes, in the order the two sheet items are added below.
     */
    public void showSessionMenu(final ConversionBean item) {
        if (item.getIstop() > 1)
            return;

        ActionSheetDialog.OnSheetItemClickListener actionCallback = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1: { // 置顶
                        if (item.getItem_type() == 1) {
                            ToastUtils.show("当前会话无法置顶");
                            return;
                        }
                        int op = 1;// 1:置顶 0:不置顶
                        // istop 0 gives op 1 (pin); any other value gives op 0. For example, istop
                        // 1 gives op 0 and unpins the item.
                        if (item.getIstop() != 0) {
                            op = 0;
                        }
                        long regionId = ConversationManager.getInstance().setTop(item.getUser_id(), op);
                        // The server request and the friend-table write happen only when the local
                        // setTop returns a positive value.
                        if (regionId > 0) {
                            requestSetTop(item.getUser_id(), String.valueOf(op));
                            // 回写朋友表,
                            FriendManager.updateTopStatus(item.getUser_id(), String.valueOf(op));
                        }
                        break;
                    }
                    case 2: { // 删除
                        // The same-city entry is deleted only from the adapter, without
                        // confirmation, and a session flag is set. Ordinary conversations go
                        // through the confirmation dialog.
                        if (item.getItem_type() == 1) {
                            Logger.debug("delConversation 同城速配");
                            UserSession.getInstance().setSameCityMatchDeleted(true);
                            sessionAdapter.delete(item);
                        } else {
                            confirmDeleteConversation(item);
                        }
                        break;
                    }
                }
            }
        };
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        // The label mirrors the op choice in the callback: istop 0 offers pinning, and any other
        // value offers unpinning.
        String sticky = item.getIstop() == 0 ? "置顶" : "取消置顶";

        dialog.addSheetItem(sticky, ActionSheetDialog.SheetItemColor.Blue, actionCallback).addSheetItem("删除该聊天", ActionSheetDialog.SheetItemColor.Blue, actionCallback).show();
    }

    /**
     * On confirm, this removes the conversation from the manager, clears its chat records,
     * broadcasts DeleteConversationEvent for other listeners, and closes the dialog. The cancel
     * side passes null.
     */
    public void confirmDeleteConversation(final ConversionBean item) {

        AppToolsHelper.getInstance().showHintDialog(getContext(), "", "删除后会清空与该好友的聊天消息记录，确定要进行吗？", "取消", "确定", "", getChildFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = item.getUser_id();
                ConversationManager.getInstance().delete(user_id);
                ChatRecordHelper.clear(user_id);
                // 发送通知,
                EventBus.getDefault().post(new DeleteConversationEvent(user_id));
                AppToolsHelper.getInstance().dismissHintDialog();

            }
        }, null);
    }

    /**
     * Both callbacks are empty, so the server's answer never alters the pin state already written
     * locally.
     */
    private void requestSetTop(String fromUserId, String istop) {
        ConversationApi conversationApi = new ConversationApi();
        conversationApi.setTop(fromUserId, istop, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int errorNo, String errorMsg) {

            }
        });
    }

    @Override
    public void onLoadingStateChanged(boolean isRefreshing) {
        // Checked because the adapter may report after onDestroyView has unbound the views.
        if (srlSession != null) {
            srlSession.setRefreshing(isRefreshing);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding runs after the base class inflates the layout; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("onDestroyView" + this.getClass().getName() + "====" + this.toString());
        unbinder.unbind();
    }

    /**
     * The API 17 requirement comes from Activity.isDestroyed in the guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ImEvent event) {

        // Statuses -1 and 2 show the banner only when the network is down; otherwise the banner is
        // left as it was. Statuses 0 and 1 hide it, and other values are ignored.
        if (getActivity().isFinishing() || getActivity().isDestroyed() || event == null || rlLoginfail == null)
            return;
        int status = event.getStatus();
        if (status == -1) {
            if (!NetworkUtil.isNetworkConnected()) {
                rlLoginfail.setVisibility(View.VISIBLE);
                tvLoginfail.setText("当前没有网络，通讯已断开");
            }
        } else if (status == 0) {
            rlLoginfail.setVisibility(View.GONE);
        } else if (status == 1) {
            rlLoginfail.setVisibility(View.GONE);
        } else if (status == 2) {
            if (!NetworkUtil.isNetworkConnected()) {
                rlLoginfail.setVisibility(View.VISIBLE);
                tvLoginfail.setText("当前没有网络，通讯已断开");
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ClearEvent event) {
        Log.i(tag, "onEventBus ClearEvent");
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (event == null)
            return;

        // Both targets trigger the same full refresh; other targets are ignored.
        if ("sessionlist".equals(event.getTarget())) {
            initData();
        } else if ("chattingrecords".equals(event.getTarget())) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshDataEvent event) {
        Log.i(tag, "onEventBus RefresDatahEvent");
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (event == null)
            return;

        // Only the "message" type scrolls to the top, and only when the list has at least one
        // item.
        if (event.getType().equals("message")) {
            if (recyclerView != null && recyclerView.getAdapter().getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OpenConversationEvent event) {
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (event == null)
            return;
        // An empty user id is ignored; otherwise the chat opens at once, with no delay.
        if (!TextUtils.isEmpty(event.userId)) {
            openConversation(event.userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NotificationPermissionEvent event) {
        // The permission dialog appears only while the fragment is attached and visible.
        if (!isDetached() && !isHidden()) {
            NewNotivityPermissionDialog notivityPermissionDialo = new NewNotivityPermissionDialog();
            notivityPermissionDialo.showDialog(getChildFragmentManager());
        }
    }

    // 轮播图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CarouselRefreshEvent event) {
        // Skipped while detached; otherwise the banner is re-read from the cached response.
        if (isDetached())
            return;
        // 轮播图
        loadCarousel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageNotifyEvent event) {
        // 检测通知弹窗的时机
        if (isDetached()
                || isHidden()
                || event == null
                || !event.getScene().equals("message")

                || PermissionUtils.isNotificationEnabled(MiChatApplication.getContext()))
            return;

        KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
        String timeStr = keyValueStore.getStringWithDefault("NotificationPermissionTime", "");
        try {
            int permissionCount = UserSession.getInstance().getPermissionCount();
            int showTimes = AppToolsHelper.getInstance().getSysParam().config.notice_guide_day;
            // notice_guide_day caps the total number of prompts when positive; zero or less means
            // no cap. For example, a cap of 3 with a count of 3 stops here.
            if (showTimes > 0 && permissionCount >= showTimes) {
                return;
            }
            // 第一次开启推送权限弹窗
            if (StringUtils.isEmpty(timeStr)) {
                if (!notificationPopShown) {
                    notificationPopShown = true;
                    KeyValueStore keyValueStore2 = new KeyValueStore(KeyValueStore.SYS_SETTING);
                    keyValueStore2.putString("NotificationPermissionTime", TimeUtil.formatDate(TimeUtil.currentTime()));
                    // 展示弹窗
                    PopNotificationEntity entity = new PopNotificationEntity();
                    entity.setNotiFicationType(15);
                    entity.setNotiFicationScen("message");
                    entity.setPriority(4);
                    PopNotificationManager.getInstance().show(entity);
                    UserSession.getInstance().increasePermissionCount();
                }
            } else if (!TimeUtil.isToday(timeStr)) {
                if (!notificationPopShown) {
                    notificationPopShown = true;
                    KeyValueStore keyValueStore2 = new KeyValueStore(KeyValueStore.SYS_SETTING);
                    keyValueStore2.putString("NotificationPermissionTime", TimeUtil.formatDate(TimeUtil.currentTime()));
                    // 展示弹窗
                    PopNotificationEntity entity = new PopNotificationEntity();
                    entity.setNotiFicationType(15);
                    entity.setNotiFicationScen("message");
                    entity.setPriority(4);
                    PopNotificationManager.getInstance().show(entity);
                    UserSession.getInstance().increasePermissionCount();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatOpenEvent event) {
        if (event == null)
            return;

        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        try {
            if (!TextUtils.isEmpty(event.userId)) {
                // The Handler is created on the main thread, because the subscriber runs there.
                // After 150 ms it sends message 1, which messageHandler turns into navigateToChat.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", event.userId);
                        message.setData(bundle);
                        message.what = 1;
                        messageHandler.sendMessage(message);
                    }
                }, 150);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
    }
}
