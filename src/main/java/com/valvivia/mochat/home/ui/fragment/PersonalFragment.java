/*
 * Shows the signed-in user's own profile tab: avatar, nickname, ID, verification badges, a wallet
 * card and a charge card, a grid and a list of menu entries, and a banner carousel. initData first
 * renders a page snapshot cached as JSON in the user store, then asks PersonalInfoLoader for fresh
 * data and renders again; renderPersonalInfo does nothing until onViewCreated has set
 * viewPrepared. A picked avatar goes from the picture-selector result through handleSelectedMedia
 * and uploadHeadImage to submitAvatar, which posts an AvatarUpdateEvent that this fragment also
 * receives. EventBus registration lasts from onCreate to onDestroy, and several events reload the
 * page through initData, either at once or through a delayed Handler post.
 */
package com.valvivia.mochat.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.collect.dialog.PerfectHeadDialog;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.ui.widget.UserNicknameView;
import com.valvivia.mochat.home.ui.widget.UserVerifyStatusView;
import com.valvivia.mochat.personal.model.CarouselContent;
import com.valvivia.mochat.personal.model.CarouselInfo;
import com.valvivia.mochat.personal.model.MimeMenuBean;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.ApiBase;
import unnamed.ApiResult2;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppStateManager;
import unnamed.AppToolsHelper;
import unnamed.AvatarUpdateEvent;
import unnamed.BannerHolder;
import unnamed.BannerViewCreator;
import com.mm.framework.base.BaseFragment;
import unnamed.BoxMenuAdapter;
import unnamed.DensityUtil;
import unnamed.DrawableCache;
import unnamed.FileUploadApi;
import unnamed.FragmentContract;
import unnamed.HttpCallback2;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.LineMenuAdapter;
import unnamed.LoadingDialogUtils;
import unnamed.LoginErrorHandler;
import unnamed.Logger;
import unnamed.MainTabEvent;
import unnamed.MediaBean;
import unnamed.MenuHint;
import unnamed.MinePageInfo;
import unnamed.PageNavigator;
import unnamed.PerfectHeadEvent;
import unnamed.PersonalInfoLoader;
import unnamed.PictureCallback;
import unnamed.PictureSelectEvent;
import unnamed.PictureSelectorHelper;
import unnamed.ProfileUpdatedEvent;
import unnamed.RefreshEvent;
import unnamed.Router;
import unnamed.SandboxUtils;
import unnamed.SessionRefreshEvent;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UrlUtils;
import unnamed.UserApiClient;
import unnamed.UserSession;
import unnamed.UserSwitchEvent;

/**
 * 社交/个人主页
 */
public class PersonalFragment extends BaseFragment implements FragmentContract {

    /**
     * 更换头像框
     */
    @BindView(R.id.group_headpho)
    public Group groupHeadpho;
    /**
     * 头像背景
     */
    @BindView(R.id.ifv_bg_head)
    public ImageFilterView ifvBgHead;
    /**
     * 用户头像的展示
     */
    @BindView(R.id.ifv_head)
    public CircleImageView ifvHead;
    @BindView(R.id.layout_topinfo)
    public ConstraintLayout layoutTopinfo;
    /**
     * 钱包
     */
    @BindView(R.id.layout_wallet)
    public ConstraintLayout layoutWallet;
    /**
     * 钱包标题
     */
    @BindView(R.id.tv_goldtitle)
    public AppCompatTextView tvGoldtitle;
    /**
     * 钱包内容提示
     */
    @BindView(R.id.tv_goldhint)
    public RoundButton tvGoldhint;
    /**
     * 钱包余额
     */
    @BindView(R.id.tv_gold_data)
    public AppCompatTextView tvGoldData;
    /**
     * 充值提示
     */
    @BindView(R.id.layout_chargeinfo)
    public ConstraintLayout layout_chargeinfo;
    /**
     * 充值标题
     */
    @BindView(R.id.tv_chargetitle)
    public AppCompatTextView tvChargeTitle;
    /**
     * 充值提示
     */
    @BindView(R.id.tv_chargecontent)
    public AppCompatTextView tvChargeContent;
    /**
     * 轮播图
     */
    @BindView(R.id.bannerlist)
    public MZBannerView mzBannerlist;
    @BindView(R.id.ic_right)
    public AppCompatImageView icRight;
    /**
     * 查看自己的主页
     */
    @BindView(R.id.tv_selfhome)
    public AppCompatTextView tvSelfhome;
    /**
     * 编辑用户信息
     */
    @BindView(R.id.tv_edituserinfo)
    public AppCompatTextView tvEdituserinfo;
    /**
     * 基本服务列表视图
     */
    @BindView(R.id.rv_boxdata)
    public RecyclerView rvBoxdata;
    /**
     * 功能服务列表
     */
    @BindView(R.id.rv_linedata)
    public RecyclerView rvLinedata;
    /**
     * 用户昵称
     */
    @BindView(R.id.tv_nickname)
    public UserNicknameView tvNickname;
    /**
     * 用户帐号
     */
    @BindView(R.id.tv_usernum)
    public AppCompatTextView tvUsernum;
    /**
     * 实人认证状态
     */
    @BindView(R.id.tv_userrealpersonstatus)
    public UserVerifyStatusView tvUserrealpersonstatus;
    /**
     * 实名认证状态
     */
    @BindView(R.id.tv_userrealnamestatus)
    public UserVerifyStatusView tvUserrealnamestatus;
    /**
     * 账号认证状态
     */
    @BindView(R.id.tv_useracccountverify)
    public UserVerifyStatusView tvUseraccountverify;
    /**
     * 开通会员信息
     */
    @BindView(R.id.tv_vipbutton)
    public AppCompatTextView tvVipbutton;
    /**
     * Tapping this row, like the fans and friends rows, only shows a coming-soon notice in
     * onViewClicked.
     */
    @BindView(R.id.ll_force)
    public LinearLayout llForce;
    /**
     * Shown only when the page data has at least one box menu entry; the wallet and charge cards
     * inside it are filled from the first two entries.
     */
    @BindView(R.id.layout_charge_and_vip)
    public LinearLayout layout_charge_and_vip;
    @BindView(R.id.tv_num_force)
    public TextView tvNumForce;
    /**
     * Tapping this row opens the visitors page.
     */
    @BindView(R.id.ll_visit)
    public LinearLayout llVisit;
    @BindView(R.id.tv_num_visit)
    public TextView tvNumVisit;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.tv_num_fans)
    public TextView tvNumFans;
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;
    @BindView(R.id.tv_num_friend)
    public TextView tvNumFriend;
    @BindView(R.id.layout_friendinfo)
    public LinearLayout layoutFriendinfo;
    /**
     * Holds the first box entry's boxhint when that entry is not the "my_exchange" wallet; in that
     * case the balance text is hidden instead.
     */
    @BindView(R.id.tv_gold_data_left)
    public AppCompatTextView tvGoldDataLeft;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    public Unbinder unbinder;
    /**
     * Set true in onViewCreated and false in onDestroyView; renderPersonalInfo and the upload
     * success path check it before they touch bound views.
     */
    public boolean viewPrepared = false; // 界面是否已准备完毕
    /**
     * Holds the most recent page data, from the cached JSON or from the loader; renderPersonalInfo
     * takes its data as a parameter rather than reading this field.
     */
    public MinePageInfo personalInfo; //个人数据
    public PersonalInfoLoader personalInfoLoader = new PersonalInfoLoader(); //加载个人信息的工具类
    public BoxMenuAdapter boxMenuAdapter;
    public LineMenuAdapter lineMenuAdapter;
    /**
     * Replaced by renderPersonalInfo only when the server list is non-empty; openMenuItem reads
     * entry 0 for the wallet card and entry 1 for the charge card.
     */
    public List<MimeMenuBean> boxMenus = new ArrayList<>();
    public List<MimeMenuBean> lineMenus = new ArrayList<>();
    /**
     * Banner clicks look up pages here by position, so this list has to match the pages the banner
     * shows; renderPersonalInfo keeps the two in step.
     */
    public List<CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Chosen in renderPersonalInfo from headPhoto or defaultHeadPhoto; the self-home button passes
     * it on. It keeps its old value when both are empty.
     */
    public String headUrl; //头像URL
    public UserApiClient personalInfoService = new UserApiClient();
    /**
     * Assigned only in initMediaCallback.
     */
    public PictureCallback mediaCallback;
    /**
     * Limits rendering of the cached snapshot to the first time initData parses it; results from
     * the network render every time.
     */
    public boolean dataLoaded = false;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * Runs in two stages: a synchronous render from the stored JSON, then an asynchronous network
     * load that renders again. The stored JSON is unwrapped by ApiBase.parseResult and then mapped
     * by Gson.
     */
    @Override
    public void initData() {
        try {
            KeyValueStore keyValueStore = new KeyValueStore(AppContext.USER_STORE);
            String personalInfoKey = ((AppConfig.ConfigKeys) null).personalInfoKey;
            String jsonStr = keyValueStore.getStringWithDefault(personalInfoKey, "");
            if (!StringUtils.isEmpty(jsonStr)) {
                ApiResult2 initResult = ApiBase.parseResult(jsonStr);
                MinePageInfo info = new Gson().fromJson(initResult.getJson(), MinePageInfo.class);
                this.personalInfo = info;
                if (info != null && !dataLoaded) {
                    renderPersonalInfo(info);
                    dataLoaded = true;
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the cache is only logged, so a corrupt cache
            // entry falls through to the network load below.
            Logger.warn(e.getMessage());
        }
        // A successful response replaces personalInfo even when the data is null, but only
        // non-null data is rendered; a failure leaves the current display unchanged.
        personalInfoLoader.load(new HttpCallback2<MinePageInfo>() {
            @Override
            public void onSuccess(MinePageInfo data) {
                personalInfo = data;
                if (null != data) {
                    renderPersonalInfo(data);
                }
            }

            @Override
            public void onFail(int statusCode, String response) {
                // 获取个人信息失败
            }
        });
    }

    @Override
    public int getContentView() {
        // Layout resource for this screen; ButterKnife binds the fields above against the view
        // built from it in onCreateView.
        return R.layout.fragment_personal;
    }

    @Override
    public void initView() {
        // Both layout managers turn scrolling off, so each RecyclerView lays out all of its rows
        // and never scrolls by itself.
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };
        // Box menu entries are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollHorizontally() {
                // 禁止横向滚动
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapters must exist before bindMenuListeners runs, because it attaches click
        // listeners to them.
        boxMenuAdapter = new BoxMenuAdapter(R.layout.item_boxmenu);
        lineMenuAdapter = new LineMenuAdapter(R.layout.item_linemenu);

        rvBoxdata.setAdapter(boxMenuAdapter);
        rvLinedata.setAdapter(lineMenuAdapter);

        rvBoxdata.setLayoutManager(gridLayoutManager);
        rvLinedata.setLayoutManager(linearLayoutManager);

        //初始化钱包信息

        if (MiChatApplication.walletHiddenFlag.equals("1")) {
            layoutWallet.setVisibility(View.GONE);
        }else{
            layoutWallet.setVisibility(View.VISIBLE);
        }
        bindMenuListeners();
    }

    /**
     * Wires the grid, the list and the banner to the same navigation path:
     * PageNavigator.openMenuLink with the entry's jump URL, titles and right-hand link, followed
     * by an analytics report of the entry name.
     */
    private void bindMenuListeners(){
        // 设置基本服务点击事件
        boxMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MimeMenuBean mimeMenuBean = boxMenuAdapter.getItem(position);
                String url = mimeMenuBean.jumpurl;
                String title = mimeMenuBean.name;
                String rightTitle = mimeMenuBean.rightname;
                String rightUrl = mimeMenuBean.rightjumpurl;
                PageNavigator.openMenuLink(getContext(), UrlUtils.getPageType(url), url, title, rightTitle, rightUrl);
                AnalyticsReporter.getInstance().reportMineTabPage(mimeMenuBean.name);
                // When the entry carries hint text for either variant, a MenuHint record keyed by
                // the entry's key is stored as hinted, and notifyItemChanged makes the adapter
                // rebind that row afterwards.
                if (!TextUtils.isEmpty(mimeMenuBean.boxhint)||!TextUtils.isEmpty(mimeMenuBean.boxhintlady)){
                    MenuHint menuHint = new MenuHint();
                    menuHint.menuKey = mimeMenuBean.key;
                    menuHint.hinted = true;
                    menuHint.update();
                    boxMenuAdapter.notifyItemChanged(position);
                }
            }
        });
        // 设置功能服务点击事件
        lineMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MimeMenuBean mimeMenuBean = lineMenuAdapter.getItem(position);
                String url = mimeMenuBean.jumpurl;
                String title = mimeMenuBean.name;
                String rightTitle = mimeMenuBean.rightname;
                String rightUrl = mimeMenuBean.rightjumpurl;
                PageNavigator.openMenuLink(getContext(), UrlUtils.getPageType(url), url, title,  rightTitle, rightUrl);
                AnalyticsReporter.getInstance().reportMineTabPage(mimeMenuBean.name);
                // Same hint handling as the grid, but this list checks the linehint fields instead
                // of the boxhint fields.
                if (!TextUtils.isEmpty(mimeMenuBean.linehint)||!TextUtils.isEmpty(mimeMenuBean.linehintlady)){
                    MenuHint menuHint = new MenuHint();
                    menuHint.menuKey = mimeMenuBean.key;
                    menuHint.hinted = true;
                    menuHint.update();
                    lineMenuAdapter.notifyItemChanged(position);
                }
            }
        });
        // 设置轮播图点击事件
        mzBannerlist.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The position indexes carouselContents, so that list must stay the same length as
                // the banner's pages.
                Router.open(carouselContents.get(position).carouselUrl, getContext());
            }
        });
    }


    /**
     * 打开指定位置的菜单
     *
     * @param index 菜单索引
     */
    private void openMenuItem(int index) {
        // Used by the wallet card (index 0) and the charge card (index 1). An empty list or an
        // index past the end does nothing; for example, index 1 with a single entry opens nothing.
        // Unlike a grid click, it stores no MenuHint.
        if (null != boxMenus && boxMenus.size() > 0) {
            MimeMenuBean mimeMenuBean = null;
            try {
                if (index < boxMenus.size()) {
                    mimeMenuBean = boxMenus.get(index);
                }
            } catch (Exception e) {
                // 异常不处理
            }
            if (null != mimeMenuBean) {
                String url = mimeMenuBean.jumpurl;
                String title = mimeMenuBean.name;
                String rightTitle = mimeMenuBean.rightname;
                String rightUrl = mimeMenuBean.rightjumpurl;
                PageNavigator.openMenuLink(getContext(), UrlUtils.getPageType(url), url, title,  rightTitle, rightUrl);
                AnalyticsReporter.getInstance().reportMineTabPage(mimeMenuBean.name);
            }
        }
    }

    @Override
    public void lazyFetchData() {

    }

    private void initMediaCallback(){
        // Builds a picture callback whose results go through passSelectedMedia into
        // handleSelectedMedia; cancelling does nothing beyond the base callback.
        mediaCallback = new PictureCallback() {

            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                super.onResult(list);
                passSelectedMedia(PersonalFragment.this, list);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
    }
    /**
     * 处理用户选择的图片
     * @param result 选择的图片列表
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> result) {
        // Only the first picked item is used, and an empty list does nothing. A cropped but
        // uncompressed image uses the crop path; an image neither cropped nor compressed uses the
        // sandbox path or the real path; any compressed image, cropped or not, uses the compress
        // path.
        if (!result.isEmpty()) {
            LocalMedia localMedia = result.get(0);
            String compressPath;
            // 裁剪未压缩，使用裁剪图
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                compressPath = localMedia.getCutPath();
            } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                // 未裁剪未压缩，显示原图
                if (SandboxUtils.isSandboxEnabled()) {
                    // 使用沙盒目录的路径
                    compressPath = localMedia.getSandboxPath();
                } else {
                    compressPath = localMedia.getRealPath();
                }
            } else {
                // 压缩了，显示压缩图
                compressPath = localMedia.getCompressPath();
            }
            // An empty path chosen above shows the damaged-file toast instead of uploading.
            if (!StringUtils.isEmpty(compressPath)) {
                uploadHeadImage(compressPath);
            } else {
                ToastUtils.show("图片文件损坏，请重新选择");
            }
        }
    }

    @Override
    public void onPictureSelected(PictureSelectEvent.Result eventResult) {
        // A null event is ignored, and result codes other than OK and CANCELED fall through the
        // switch without any action.
        if (eventResult== null) {
            return;
        }
        switch (eventResult.resultCode) {
            case Activity.RESULT_OK:
                handleSelectedMedia(PictureSelectorHelper.getSelectedMedia(eventResult.data));
                break;
            case Activity.RESULT_CANCELED:
                Logger.info("onSelectFinish PictureSelector Cancel");
                break;
        }
    }

//上传头像事件
    public static void passSelectedMedia(PersonalFragment personalFragment, ArrayList<LocalMedia> result){
        // Static bridge so the anonymous picture callback can reach the private handler of the
        // fragment it was given.
        personalFragment.handleSelectedMedia(result);
    }

    /**
     * 上传选择的头像图片
     * @param filePath 图片文件路径
     */
    private void uploadHeadImage(String filePath) {
        // A null result from FileUtil.getFileByPath shows the same toast as an empty path and starts no
        // upload.
        File file = FileUtil.getFileByPath(filePath);
        if (null != file) {
            // The loading dialog cannot be dismissed by the user; both upload callbacks close it.
            LoadingDialogUtils.show(getContext(), "上传头像中", false, false);
            // The arguments "image" and "Y" are passed to FileUploadApi as they stand.
            new FileUploadApi().uploadMediaFile("image", file, "Y", new HttpCallback2<MediaBean>() {
                @Override
                public void onSuccess(MediaBean mediaBean) {
                    try {
                        // The dialog is dismissed first, so a later exception in this block cannot
                        // leave it on screen.
                        LoadingDialogUtils.dismiss();
                        // The upload counts as accepted only when code is "" or "1" and a URL came
                        // back. The new avatar is then drawn only if the view still exists, but it
                        // is submitted to the profile and stored in the session in any case. Any
                        // other code ends silently.
                        if (("".equals(mediaBean.code) || "1".equals(mediaBean.code)) && !StringUtils.isEmpty(mediaBean.url)) {
                            if (viewPrepared) {
                                applyHeadUrl(PersonalFragment.this, mediaBean.url);
                            }
                            submitAvatar(mediaBean.url,mediaBean.photoId, mediaBean.photoHash);
                            UserSession.getInstance().setHeadpho(mediaBean.url);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int statusCode, String errMsg) {
                    Logger.error(errMsg);
                    // Codes below -101 show the server's message. For example, -102 shows errMsg,
                    // while -101 or 500 show the generic network text.
                    if(statusCode < -101){
                        ToastUtils.show(errMsg);
                    }else{
                        ToastUtils.show("上传失败，请检查网络重新上传");
                    }
                    LoadingDialogUtils.dismiss();
                }
            });
        } else {
            ToastUtils.show("图片文件损坏，请重新选择");
        }
    }

    public static void applyHeadUrl(PersonalFragment personalFragment, String headUrl){
        // Static bridge used by the upload callback to draw the new avatar.
        personalFragment.loadHeadImage(headUrl);
    }

    private void loadHeadImage(String headUrl) {
        // Loads the avatar URL at high priority with memory and full disk caching, falling back to
        // head_default on error; the change-avatar group is then shown.
        Glide.with(getContext())
                .load(headUrl)
                .priority(Priority.HIGH) //优先加载
                .skipMemoryCache(false)  // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有磁盘数据
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(ifvHead);
        if (null != groupHeadpho) {
            groupHeadpho.setVisibility(View.VISIBLE);
        }
    }
    public void submitAvatar(String url, String photoId, String photoHash) {
        // Records the uploaded photo as the profile avatar. On success it stores the URL in the
        // session again and posts an AvatarUpdateEvent, which this fragment's own subscriber uses
        // to redraw ifvHead. A non-empty "content" field is shown as a toast, and an update_status
        // of "5" hides the change-avatar group. Failures are ignored.
        personalInfoService.updateHeadImages(
                url,
                photoId,
                photoHash,
                new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        UserSession.getInstance().setHeadpho(url);
                        //发送事件
                        EventBus.getDefault().post(new AvatarUpdateEvent(url,photoId,photoHash,UserSession.getInstance().getSex()));
                        String contentTip = ApiBase.getField(data,"content");
                        if (!TextUtils.isEmpty(contentTip)){
                            ToastUtils.show(contentTip);
                        }
                        String mUpdate_status = ApiBase.getField(data,"update_status");
                        if (TextUtils.equals("5",mUpdate_status)){
                            if (null != groupHeadpho) {
                                groupHeadpho.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errMsg) {
                    }
                });
    }

    /**
     * 描述：使用数据刷新显示.
     */
    public void renderPersonalInfo(MinePageInfo personalInfo) {
        // Does nothing for null data or before the view is prepared. The user's own headPhoto wins
        // over defaultHeadPhoto, and the change-avatar group is shown only for the user's own
        // photo.
        if (null != personalInfo && viewPrepared) {
            if (!TextUtils.isEmpty(personalInfo.headPhoto)){
                headUrl = personalInfo.headPhoto;
                groupHeadpho.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(personalInfo.defaultHeadPhoto)){
                headUrl = personalInfo.defaultHeadPhoto;
                groupHeadpho.setVisibility(View.GONE);
            }

            File file = ImageLoader.getCachedFile(headUrl, 3);
            Drawable placeholderDrawable = null;
            if (file == null) {
                placeholderDrawable = mContext.getResources().getDrawable(R.drawable.shanlian_default_man);
            } else {
                placeholderDrawable = DrawableCache.getInstance().loadDrawable(file.getPath());
            }

            // With a locally cached file, Glide loads that file using its cached drawable as
            // placeholder; otherwise the URL is loaded with a sex-based default avatar as
            // fallback.
            if (file != null) {
                Glide.with(mContext)
                        .load(file)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholderDrawable)
                        .into(ifvHead);
            } else {
                // 没有缓存文件，加载头像地址，失败时使用默认头像
                ImageLoader.loadImageWithFallback(
                        mContext, headUrl, AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()), ifvHead);
            }
            // The session avatar is taken from defaultHeadPhoto, else from the user's own
            // headPhoto, and is cleared to an empty string when both are absent.
            if (!TextUtils.isEmpty(personalInfo.defaultHeadPhoto)){
                UserSession.getInstance().setHeadpho(personalInfo.defaultHeadPhoto);
            }else {
                UserSession.getInstance().setHeadpho(personalInfo.headPhoto == null ? "" : personalInfo.headPhoto);
            }
            //初始化基本服务
            if (null != personalInfo.boxMenuList && personalInfo.boxMenuList.size() > 0) {
                // A non-empty box list hides the grid and drives the wallet and charge cards
                // instead, so entries after index 1 are set on the adapter but not displayed.
                rvBoxdata.setVisibility(View.GONE);
                layout_charge_and_vip.setVisibility(View.VISIBLE);
                boxMenus = personalInfo.boxMenuList;
                boxMenuAdapter.setList(boxMenus);
                //钱包相关
                MimeMenuBean walletMimeMenuBean = boxMenus.get(0);
                if (null != walletMimeMenuBean) {
                    layoutWallet.setVisibility(View.VISIBLE);
                    // Only a first entry whose key is "my_exchange" shows a balance, with "我的钱包"
                    // as the default title. Any other first entry shows its boxhint on the left,
                    // with "任务中心" as the default title.
                    if (!TextUtils.isEmpty(walletMimeMenuBean.key) && walletMimeMenuBean.key.equals("my_exchange")) {
                        if (!TextUtils.isEmpty(walletMimeMenuBean.name)) {
                            tvGoldtitle.setText(walletMimeMenuBean.name);
                        } else {
                            tvGoldtitle.setText("我的钱包");
                        }
                        String prexString = "0";
                        if (!TextUtils.isEmpty(personalInfo.goldBalance)) {
                            prexString = personalInfo.goldBalance;
                        }
                        // A trailing space is appended and only that space gets the 12sp span. For
                        // example, a balance of "128" gives "128 " with the span covering 3..4; an
                        // empty balance gives "0 ".
                        String title = prexString + " ";
                        // 设置余额之后的部分字体小一点
                        SpannableStringBuilder builder = new SpannableStringBuilder(title);
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.spToPx(mContext, 12.0F));
                        builder.setSpan(sizeSpan, prexString.length(), title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvGoldData.setText(builder);
                        tvGoldData.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(walletMimeMenuBean.name)) {
                            tvGoldtitle.setText(walletMimeMenuBean.name);
                        } else {
                            tvGoldtitle.setText("任务中心");
                        }
                        if (!TextUtils.isEmpty(walletMimeMenuBean.boxhint)) {
                            tvGoldDataLeft.setText(walletMimeMenuBean.boxhint);
                            tvGoldDataLeft.setVisibility(View.VISIBLE);
                        } else {
                            tvGoldDataLeft.setVisibility(View.GONE);
                        }
                        tvGoldData.setVisibility(View.GONE);
                    }

                    // The charge card uses entry 1; with a single entry it keeps whatever text it
                    // showed before.
                    MimeMenuBean chargeMimeMenuBean = null;
                    if (boxMenus.size() > 1) {
                        chargeMimeMenuBean = boxMenus.get(1);
                    }
                    if (null != chargeMimeMenuBean) {
                        if (!TextUtils.isEmpty(chargeMimeMenuBean.name)) {
                            tvChargeTitle.setText(chargeMimeMenuBean.name);
                        } else {
                            tvChargeTitle.setText("充值中心");
                        }
                        if (!TextUtils.isEmpty(chargeMimeMenuBean.boxhint)) {
                            tvChargeContent.setText(chargeMimeMenuBean.boxhint);
                        } else {
                            tvChargeContent.setText("特惠充值");
                        }
                    }
                }
            } else {
                rvBoxdata.setVisibility(View.GONE);
                layout_charge_and_vip.setVisibility(View.GONE);
            }

            // Any non-null list, even an empty one, makes the line list visible.
            if (null != personalInfo.lineMenuList) {
                rvLinedata.setVisibility(View.VISIBLE);
                //适配器显示 功能服务列表
                lineMenus = personalInfo.lineMenuList;
                lineMenuAdapter.setList(lineMenus);
            } else {
                rvLinedata.setVisibility(View.GONE);
            }

            TextUtils.isEmpty(new KeyValueStore(AppContext.USER_STORE).getStringWithDefault(
                    ((AppConfig.ConfigKeys) null).secondaryKey, ""));

            //初始化轮播图
            CarouselInfo carouselInfo;
            if (null != (carouselInfo = personalInfo.carouselInfo) && null != carouselInfo.content && !carouselInfo.content.isEmpty()) {
                boolean isSame = isCarouselSame(mzBannerlist.getmDatas(),carouselInfo.content);
                // carouselContents is replaced when the pages are rebuilt or already show the same
                // images and titles. A change of carouselUrl alone therefore takes effect without
                // restarting the banner.
                if (isSame || carouselInfo.height > 0) {
                    carouselContents = carouselInfo.content;
                }
                // The pages are rebuilt only when height is positive and the content differs, and
                // auto-play at 3000 ms starts only for more than one page. Height 0 hides the
                // banner. Unchanged content, or a negative height, leaves the running banner as it
                // is.
                if (carouselInfo.height>0 && !isSame ) {
                    mzBannerlist.setVisibility(View.VISIBLE);
                    mzBannerlist.setPages(carouselContents, new BannerViewCreator() {
                        @Override
                        public BannerHolder createHolder() {
                            return new CarouselImageHolder();
                        }
                    });
                    //轮播图播放
                    if (carouselContents.size() > 1) {
                        if (null != mzBannerlist) {
                            mzBannerlist.setDelayedTime(3000);
                            mzBannerlist.start();
                        }
                    }
                }else if (carouselInfo.height==0){
                    mzBannerlist.setVisibility(View.GONE);
                }
            } else {
                mzBannerlist.setVisibility(View.GONE);
            }

            //初始化用户昵称
            if (!StringUtils.isEmpty(personalInfo.nickname) ) {
                // Without a nickname the user ID is shown in its place, so the ID can appear
                // twice.
                tvNickname.setText(personalInfo.nickname);
            }else{
                tvNickname.setText(personalInfo.userId);
            }
            // 用户帐号，有可能为空,没有nickname时userId显示在tvNickname处
            if(!StringUtils.isEmpty(personalInfo.userId)) {
                tvUsernum.setText("ID " + personalInfo.userId);
            }
            //账号认证
            if (StringUtils.isEqual(personalInfo.accountVerifyStatus, "4")) {
                tvUseraccountverify.setVisibility(View.VISIBLE);
                tvUseraccountverify.setVerifyInfo(personalInfo.accountVerifyStatus, personalInfo.accountVerifyIcon, personalInfo.accountVerifyLabel);
            } else {
                tvUseraccountverify.setVisibility(View.GONE);
            }
            //实人认证
            tvUserrealpersonstatus.setVerifyInfo(personalInfo.realPersonStatus, personalInfo.realPersonIcon, personalInfo.realPersonLabel);
            //实名认证
            tvUserrealnamestatus.setVerifyInfo(personalInfo.realNameStatus, personalInfo.realNameIcon, personalInfo.realNameLabel);

            // 缓存数据
            if (!StringUtils.isEmpty(personalInfo.helpsUrl)){
                // helpsUrl is written to the default store under "helps_url" only when it is
                // non-empty, so an empty value keeps any earlier entry.
                new KeyValueStore(KeyValueStore.DEFAULT_STORE).putString("helps_url",personalInfo.helpsUrl);
            }
        }
    }

    /**
     * 判断轮播图内容是否已经相同
     */
    public boolean isCarouselSame(List<CarouselContent> oldCarouselContens,List<CarouselContent> newCarouselContens){
        // Compares pairwise by index. A null on either side or a size mismatch counts as
        // different, and carouselImg, title and slideImg must all match; carouselUrl is not
        // compared. For example, the same two images in swapped order count as different.
        if (oldCarouselContens == null) {
            return false;
        }
        if (newCarouselContens == null) {
            return false;
        }
        if (oldCarouselContens.size() != newCarouselContens.size()) {
            return false;
        }
        for (int i = 0; i < oldCarouselContens.size(); i++) {
            if (!TextUtils.equals(oldCarouselContens.get(i).carouselImg, newCarouselContens.get(i).carouselImg)) {
                return false;
            }
            if (!TextUtils.equals(oldCarouselContens.get(i).title, newCarouselContens.get(i).title)) {
                return false;
            }
            if (!TextUtils.equals(oldCarouselContens.get(i).slideImg, newCarouselContens.get(i).slideImg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * createView keeps the ImageView it creates so that bindView can fill it; each page gets its
     * own holder from the BannerViewCreator. An empty carouselImg leaves the view untouched.
     */
    public static class CarouselImageHolder implements BannerHolder<CarouselContent>{
        private ImageView imageView;

        @Override
        public View createView(Context context) {
             imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, CarouselContent data) {
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadImage(context, data.carouselImg, imageView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 103 with RESULT_OK; every other result is left to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器回调数据
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            handleSelectedMedia(PictureSelectorHelper.getSelectedMedia(data));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bindings are made on the view returned by the superclass, and the unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView"+getClass().getName()+"===="+this.toString());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration outlives the view, so events can arrive while the bound fields are
        // released; this is why handlers check isDetached and rendering checks viewPrepared.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewPrepared is cleared here so that later network callbacks or events skip view updates
        // until onViewCreated runs again.
        unbinder.unbind();
        viewPrepared = false;
        Logger.debug("onDestroyView"+getClass().getName()+"===="+this.toString());

    }

    @OnClick({R.id.layout_wallet,R.id.layout_chargeinfo,R.id.tv_selfhome,R.id.ll_force,R.id.ll_visit,R.id.ll_friend,R.id.ll_fans,R.id.ifv_head,R.id.tv_edituserinfo,R.id.tv_service,R.id.tv_setting})
    public void onViewClicked(View view) {
        // The avatar and the edit button both open profile editing on the current top activity,
        // cast to AppCompatActivity. The wallet and charge cards map to box entries 0 and 1.
        switch (view.getId()) {
            case R.id.ifv_head:
            case R.id.tv_edituserinfo:
                PageNavigator.openEditProfile((AppCompatActivity) AppStateManager.getInstance().getTopActivity(),false);
                break;
            case R.id.layout_wallet:
                openMenuItem(0);
                break;
            case R.id.layout_chargeinfo:
                openMenuItem(1);
                break;
            case R.id.tv_selfhome:
                LoginErrorHandler.openSelfHome(getContext(), UserSession.getInstance().getUserid(), headUrl);
                break;
            case R.id.ll_force:
                LoginErrorHandler.showComingSoon(getContext());
                break;
            case R.id.ll_visit:
                PageNavigator.openVisitors(getActivity());
                break;
            case R.id.ll_fans:
                LoginErrorHandler.showComingSoon(getContext());
                break;
            case R.id.ll_friend:
                LoginErrorHandler.showComingSoon(getContext());
                break;
            case R.id.tv_service:
                //跳转到系统对话
                KeyValueStore common = new KeyValueStore("common");
                // The customer-service chat goes to the user ID stored under "systemuser" in the
                // "common" store, falling back to the fixed ID below when none is stored.
                String systemUserId = common.getStringWithDefault("systemuser", "");
                if (!StringUtils.isEmpty(systemUserId)) {
                    String chatUrl = "in://sendmsg?userid=" + systemUserId;
                    Router.open(chatUrl, getContext());
                } else {
                    String chatUrl = "in://sendmsg?userid=" + "3515265";
                    Router.open(chatUrl, getContext());
                }
                break;
            case R.id.tv_setting:
                PageNavigator.openSettings(getContext());
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the superclass call; any render attempted before this point does nothing.
        viewPrepared = true;
    }

    /**
     * 提示用户完善头像
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PerfectHeadEvent event) {
        // Nothing is shown for a detached fragment. Otherwise the prompt opens with the child
        // fragment manager under the tag "perfect_head"; confirming opens profile editing, and
        // cancelling does nothing.
        if (isDetached()){
            return;
        }
        PerfectHeadDialog dialog = new PerfectHeadDialog();
        dialog.setOnPerfectHeadListener(new PerfectHeadDialog.OnPerfectHeadListener() {
            @Override
            public void onSure() {
                PageNavigator.openEditProfile((AppCompatActivity) AppStateManager.getInstance().getTopActivity(),false);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "perfect_head");

    }
    /**
     * 接收到主页tab切换的事件
     * @param mainTabEvent
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MainTabEvent mainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + mainTabEvent.getTabName());
        // Ignored while the host activity is finishing or destroyed; only the tab named "me"
        // reloads the data.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            // 如果Activity已经finish掉，则不处理了
            return;
        }
        if (mainTabEvent == null) {
            return;
        }
        if (mainTabEvent.getTabName().equals("me")) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshEvent refreshEvent) {
        // Any non-null refresh event reloads the data at once, unless the fragment is detached.
        if (isDetached()){
            return;
        }
        if (null!=refreshEvent) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileUpdatedEvent profileUpdatedEvent) {
        if (isDetached()){
            return;
        }
        // Sends an info update request, then reloads through refreshDelayed(0), which posts
        // initData to a later turn of the main loop rather than running it inline.
        if (null!=profileUpdatedEvent) {
            fetchPersonalInfo();
            refreshDelayed(0);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionRefreshEvent sessionRefreshEvent) {
        // The detached check applies only from API 18 upward; a non-null event reloads the data
        // 2000 ms later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()){
            return;
        }
        if (null!=sessionRefreshEvent) {
            refreshDelayed(2000);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AvatarUpdateEvent faceAuthOkEvent) {
        // Redraws the avatar from the event URL, with a sex-based default avatar on error; any
        // exception, for example when there is no context, is printed and swallowed.
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.avatarUrl)
                    .priority(Priority.HIGH) //优先加载
                    .skipMemoryCache(false)  // 使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有磁盘数据
                    .dontAnimate()
                    .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()))
                    .into(ifvHead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.avatarUrl);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserSwitchEvent userSwitchEvent) {
        // Reloads only when the event names a non-empty user ID.
        if (null != userSwitchEvent && !StringUtils.isEmpty(userSwitchEvent.getUserId())) {
            initData();
        }
    }

    /**
     * 获取PersonalInfo
     */
    private void fetchPersonalInfo() {
        // Calls updateMyInfo with a null user ID and empty callbacks, so its result is not used
        // here; the page refresh comes from refreshDelayed in the ProfileUpdatedEvent handler.
        UserApiClient personalInfoService = new UserApiClient();
        String userId = null;
        personalInfoService.updateMyInfo(userId, new HttpCallback2<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo data) {
            }

            @Override
            public void onFail(int statusCode, String errMsg) {
            }
        });
    }

    private void refreshDelayed(int i) {
        // The Handler binds to the calling thread's looper; the event handlers that call this run
        // on the main thread. The delay is in milliseconds, and the Runnable holds a reference to
        // the fragment until it runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PersonalFragment.this.initData();
            }
        }, i);
    }
}
