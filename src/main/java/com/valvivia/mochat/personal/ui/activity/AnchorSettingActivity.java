/*
 * Shows and edits an anchor's settings screen: a profile header, a verification badge,
 * chat-charge, voice and video switches with price rows, a carousel banner and a menu list.
 * initData fetches an AnchorInfo through UserApiClient, and bindAnchorInfo pushes it into the
 * views and into UserSession, then switches between the content view and an error view. Toggling a
 * switch goes through onCheckedChanged to updateSwitch, which calls the server and, on failure,
 * puts the switch and its price row back. The loading flag stops onResume and the reload button
 * from starting a second fetch while one is running. EventBus delivers avatar changes while the
 * activity is registered, between onCreate and onDestroy.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.ui.widget.ObservableScrollView;
import com.valvivia.mochat.personal.model.CarouselContent;
import com.valvivia.mochat.personal.model.CarouselInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnchorInfo;
import unnamed.AnchorRouter;
import unnamed.AppToolsHelper;
import unnamed.ConfirmDialog;
import unnamed.ContactDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MenuAdapter;
import unnamed.BannerViewCreator;
import unnamed.BannerHolder;
import androidx.annotation.RequiresApi;
import unnamed.Router;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwitchEvent;
import unnamed.ToastUtils;
import unnamed.UrlUtils;
import unnamed.UserApiClient;
import unnamed.UserHeadEvent;
import unnamed.UserSession;

/**
 * Acts as the one checked-change listener for all three switches; the switch's view id decides
 * which setting is sent.
 */
public class AnchorSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set from verifyFlag in bindAnchorInfo; together with serviceOpened it decides whether the
     * verified badge is shown.
     */
    private boolean idVerified = false;

    /**
     * True when the fetched certifiedFlag is "1"; the same result is written into UserSession as
     * "1" or "0".
     */
    private boolean serviceOpened = false;

    /**
     * The tvVerify colors read from the layout in initView; they are restored in the unverified
     * state after a green verified color may have been set.
     */
    private ColorStateList verifyTextColors;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_titleuserinfo)
    public LinearLayout llTitleuserinfo;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ll_certified)
    public LinearLayout llCertified;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.btn_verify)
    public RoundButton btnVerify;
    @BindView(R.id.ll_verify)
    public LinearLayout llVerify;
    @BindView(R.id.iv_certified)
    public ImageView ivCertified;
    @BindView(R.id.tv_certified)
    public TextView tvCertified;
    @BindView(R.id.iv_verify)
    public ImageView ivVerify;
    @BindView(R.id.tv_verify)
    public TextView tvVerify;
    @BindView(R.id.tv_chartitle)
    public TextView tvChartitle;
    @BindView(R.id.ll_charswitchsetting)
    public RelativeLayout llCharswitchsetting;
    @BindView(R.id.sb_charswitch)
    public SwitchButton sbCharswitch;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    @BindView(R.id.divider_char)
    public View dividerChar;
    @BindView(R.id.ll_anchorsetting)
    public LinearLayout llAnchorsetting;
    @BindView(R.id.tv_audiotitle)
    public TextView tvAudiotitle;
    @BindView(R.id.divider_voice)
    public View dividerVoice;
    @BindView(R.id.ll_audioswitchsetting)
    public RelativeLayout llAudioswitchsetting;
    @BindView(R.id.sb_audioswitch)
    public SwitchButton sbAudioswitch;
    @BindView(R.id.audiohinttext)
    public TextView audiohinttext;
    @BindView(R.id.ll_divider_voice)
    public LinearLayout lldividerVoice;
    @BindView(R.id.ll_audiopricesetting)
    public LinearLayout llAudiopricesetting;
    @BindView(R.id.btn_audioprice)
    public RoundButton btnAudioprice;
    @BindView(R.id.tv_videotitle)
    public TextView tvVideotitle;
    @BindView(R.id.ll_videoswitchsetting)
    public RelativeLayout llVideoswitchsetting;
    @BindView(R.id.sb_videoswitch)
    public SwitchButton sbVideoswitch;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.ll_divider_video)
    public LinearLayout lldividerVideo;
    @BindView(R.id.ll_videopricesetting)
    public LinearLayout llVideopricesetting;
    @BindView(R.id.btn_videoprice)
    public RoundButton btnVideoprice;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.cv_adbanner)
    public CardView cvAdbanner;
    @BindView(R.id.rlv_menulist)
    public RecyclerView rlvMenulist;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    /**
     * Starts as an empty instance so onViewClicked can read needCertify before the first fetch
     * completes; each successful fetch replaces it.
     */
    public AnchorInfo anchorInfo = new AnchorInfo();
    public MenuAdapter menuAdapter;
    /**
     * Shared by the adapter and the menu click listener; bindAnchorInfo swaps in the server list,
     * so clicks index the latest list.
     */
    public List<AnchorInfo.MenuItem> menuItems = new ArrayList<>();
    /**
     * Replaced by the carousel list in bindAnchorInfo; the banner click listener indexes into it
     * by page position.
     */
    private List<CarouselContent> carouselContents = new ArrayList<>();
    public UserApiClient anchorRepository = new UserApiClient();
    /**
     * Reset on each bind; true when the chat-charge row or the voice/video block is shown, and
     * only then is the section title tvTitle displayed.
     */
    private boolean switchVisible = false;
    /**
     * True while a getBlindInfo request is in flight; both callbacks clear it.
     */
    private boolean loading = false;

    /**
     * Must run after initView has created menuAdapter, because the item listener is set on that
     * adapter.
     */
    private void bindListeners() {

        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                CarouselContent carousel = carouselContents.get(position);
                Router.open(carousel.carouselUrl, AnchorSettingActivity.this);
            }
        });

        menuAdapter.setOnItemClickListener(new MenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores negative positions, which cannot index menuItems.
                if (position < 0)
                    return;

                AnchorInfo.MenuItem menuItem = menuItems.get(position);
                String url = menuItem.link;
                String hotFunType = url;
                String title = menuItem.title;
                String tag = menuItem.tag;
                String subTitle = menuItem.subtitle;

                // Items with an empty link do nothing. Otherwise the link is reduced to a type by
                // UrlUtils.getHotFunType and passed to AnchorRouter with the raw link and the
                // item's title, tag and subtitle.
                if (!StringUtils.isEmpty(hotFunType)) {
                    hotFunType = UrlUtils.getHotFunType(hotFunType);
                    AnchorRouter.openMenuItem(AnchorSettingActivity.this, hotFunType, url, title, tag, subTitle);
                }

            }
        });

        // One listener for all three switches; onCheckedChanged tells them apart by view id.
        sbCharswitch.setOnCheckedChangeListener(this);
        sbAudioswitch.setOnCheckedChangeListener(this);
        sbVideoswitch.setOnCheckedChangeListener(this);
    }

    /**
     * type selects the setting: "1" is video, "0" is voice, and any other value is chat charge
     * (onCheckedChanged passes "2"). on is "1" to enable and "0" to disable. For example,
     * switching video on sends updateSwitch("1","1"). On success this shows the video price row
     * and its divider and posts SwitchEvent("1","1"). On failure it sets the switch back to off
     * and hides them.
     */
    private void updateSwitch(final String type, final String on) {

        if ("1".equals(type)) {
            anchorRepository.setCanVideo(on, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    String success = "";
                    if ("1".equals(on)) {
                        success = "视频上线成功";
                        llVideopricesetting.setVisibility(View.VISIBLE);
                        lldividerVideo.setVisibility(View.VISIBLE);
                        // Tells other subscribers the new video state, using the same type/on
                        // codes that were sent to the server.
                        EventBus.getDefault().post(new SwitchEvent("1", "1"));
                    } else {
                        success = "视频下线成功";
                        llVideopricesetting.setVisibility(View.GONE);
                        lldividerVideo.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SwitchEvent("1", "0"));
                    }
                    Logger.log(s);
                    ToastUtils.showToast(success);
                }

                @Override
                public void onFail(int code, String s) {
                    Logger.log(s);
                    if ("1".equals(on)) {
                        // A failure puts the UI back to its state before the toggle: a failed
                        // enable returns to off with the price row hidden, and a failed disable
                        // returns to on with the row shown.
                        sbVideoswitch.setCheckedImmediatelyNoEvent(false);
                        llVideopricesetting.setVisibility(View.GONE);
                        lldividerVideo.setVisibility(View.GONE);
                    } else {
                        sbVideoswitch.setCheckedImmediatelyNoEvent(true);
                        llVideopricesetting.setVisibility(View.VISIBLE);
                        lldividerVideo.setVisibility(View.VISIBLE);
                    }

                    // Code -1 gets a fixed network message; any other code shows the server's
                    // text.
                    if (code == -1)
                        showShortToast("设置失败，请检查网络");
                    else
                        showShortToast(s);
                }
            });
        } else if ("0".equals(type)) {
            anchorRepository.setCanVoice(on, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    String success = "";
                    if ("1".equals(on)) {
                        success = "语音上线成功";
                        llAudiopricesetting.setVisibility(View.VISIBLE);
                        lldividerVoice.setVisibility(View.VISIBLE);
                        // Voice counterpart of the video event, with type "0".
                        EventBus.getDefault().post(new SwitchEvent("0", "1"));
                    } else {
                        success = "语音下线成功";
                        llAudiopricesetting.setVisibility(View.GONE);
                        lldividerVoice.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SwitchEvent("0", "0"));
                    }
                    Logger.log(s);
                    ToastUtils.showToast(success);
                }

                @Override
                public void onFail(int code, String s) {
                    Logger.log(s);
                    if ("1".equals(on)) {
                        // Same rollback as the video branch, applied to the voice switch and its
                        // price row.
                        sbAudioswitch.setCheckedImmediatelyNoEvent(false);
                        llAudiopricesetting.setVisibility(View.GONE);
                        lldividerVoice.setVisibility(View.GONE);
                    } else {
                        sbAudioswitch.setCheckedImmediatelyNoEvent(true);
                        llAudiopricesetting.setVisibility(View.VISIBLE);
                        lldividerVoice.setVisibility(View.VISIBLE);
                    }

                    if (code == -1)
                        showShortToast("设置失败，请检查网络");
                    else
                        showShortToast(s);
                }
            });
        } else {
            // Unlike voice and video, a chat-charge success only shows a toast: there is no price
            // row to show and no SwitchEvent is posted.
            anchorRepository.setCharCharge(on, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.showToast("1".equals(on) ? "聊天收费开启" : "聊天收费关闭");
                }

                @Override
                public void onFail(int code, String s) {
                    // Only the switch is rolled back here, since chat charge has no price row.
                    if ("1".equals(on)) {
                        sbCharswitch.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharswitch.setCheckedImmediatelyNoEvent(true);
                    }

                    // There are three failure outcomes: -1 gives a network toast, -11 gives a
                    // contact dialog built from the response body, and any other code shows the
                    // raw message.
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (code == -11) {
                        // Parses s as JSON and reads optional content, tips and link strings, each
                        // left empty when absent. A body such as {"content":"x","link":"y"} yields
                        // a dialog with empty tips. If the parsed value is not an object, the
                        // dialog still opens with all texts empty. Malformed text or a
                        // non-primitive field throws and ends in the generic retry toast.
                        try {
                            String msg = "";
                            String tips = "";
                            String link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement jsonElement = parser.parse(s);
                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                JsonObject jsonObject = parser.parse(s).getAsJsonObject();

                                if (jsonObject.has("content"))
                                    msg = jsonObject.get("content").getAsString();
                                if (jsonObject.has("tips"))
                                    tips = jsonObject.get("tips").getAsString();
                                if (jsonObject.has("link"))
                                    link = jsonObject.get("link").getAsString();
                            }

                            showContactDialog("提示", msg, tips, link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(s);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorsetting;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        // Uses dark status-bar icons over a white title bar; titleBar is inherited from the base
        // class.
        StatusBarHelper.setStatusBarLight(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);

        // Turns off the menu list's own vertical scrolling.
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuAdapter = new MenuAdapter(menuItems, this);
        rlvMenulist.setAdapter(menuAdapter);
        rlvMenulist.setLayoutManager(layoutManager);
        // Divider in set_divider_color; the 0.5 dp value and the two 12 dp values are converted to
        // pixels before they are passed.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources()
                .getColor(R.color.set_divider_color), DensityUtil.dpToPx(this, 0.5f),
                DensityUtil.dpToPx(this, 12.0f), DensityUtil.dpToPx(this, 12.0f));
        dividerDecoration.setShowLastDivider(false);
        rlvMenulist.addItemDecoration(dividerDecoration);
        // Captured before any bind, so it holds the layout's original colors rather than the green
        // verified color.
        verifyTextColors = tvVerify.getTextColors();

        bindListeners();
    }

    @Override
    public void initData() {
        // Set before the request and cleared in both callbacks; onResume and the reload button
        // skip initData while it is true.
        loading = true;
        anchorRepository.getBlindInfo("", new HttpCallback2<AnchorInfo>() {

            @Override
            public void onSuccess(AnchorInfo anchorInfo) {
                loading = false;
                // A null body counts as a failure and shows the error view, just as onFail does.
                if (anchorInfo != null) {
                    AnchorSettingActivity.this.anchorInfo = anchorInfo;
                    bindAnchorInfo(anchorInfo);
                    osvContent.setVisibility(View.VISIBLE);
                    rlErrorcontent.setVisibility(View.GONE);
                } else {
                    osvContent.setVisibility(View.GONE);
                    rlErrorcontent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                // Code -1 gets a fixed network-retry message; other codes show the server's
                // message. The error view is shown in both cases.
                if (code == -1)
                    ToastUtils.showToast("上传失败，请检查网络后重试");
                else
                    ToastUtils.showToast(msg);
                osvContent.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler, then registers so onEventBus
        // receives UserHeadEvent; onDestroy unregisters to match.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserHeadEvent event) {
        // On API 18 and above, drops the event for an activity that is finishing or destroyed,
        // since Glide refuses loads for a destroyed activity.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        String url = event.headUrl;
        loadUserHead(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, unless a fetch is already
        // running.
        if (!loading)
            initData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each switch id to updateSwitch's type code: chat is "2", voice "0" and video "1". A
        // checked switch sends "1" and an unchecked one sends "0".
        switch (buttonView.getId()) {
            case R.id.sb_charswitch:
                if (isChecked) {
                    updateSwitch("2", "1");
                } else {
                    updateSwitch("2", "0");
                }
                break;

            case R.id.sb_audioswitch:
                if (isChecked) {
                    updateSwitch("0", "1");
                } else {
                    updateSwitch("0", "0");
                }
                break;

            case R.id.sb_videoswitch:
                if (isChecked) {
                    updateSwitch("1", "1");
                } else {
                    updateSwitch("1", "0");
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.rb_reloading, R.id.ll_audiopricesetting, R.id.ll_videopricesetting, R.id.btn_verify, R.id.ll_titleuserinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The verify button and the header block both open the certification flow.
            case R.id.btn_verify:
            case R.id.ll_titleuserinfo:
                AnchorRouter.openCertify(this);
                break;
            case R.id.ll_audiopricesetting:
                // A blocking dialog replaces the price page only when needCertify is "1" and
                // certifyUrl is non-empty. Confirm opens certifyUrl, cancel dismisses the dialog,
                // and setCancelable(false) stops back or outside taps from closing it. Otherwise
                // the "sound" price setting opens.
                if (!StringUtils.isEmpty(anchorInfo.needCertify) && anchorInfo.needCertify.equals("1") && !StringUtils.isEmpty(anchorInfo.certifyUrl)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setConfirmButton("去认证", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Router.open(anchorInfo.certifyUrl, AnchorSettingActivity.this);
                        }
                    });
                    confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setTitle("", null);
                    confirmDialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                    return;
                }
                AnchorRouter.openSetting(this, "sound");
                break;
            case R.id.ll_videopricesetting:
                // Same certification gate as the voice row, leading to the "video" setting.
                if (!StringUtils.isEmpty(anchorInfo.needCertify) && anchorInfo.needCertify.equals("1") && !StringUtils.isEmpty(anchorInfo.certifyUrl)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setConfirmButton("去认证", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Router.open(anchorInfo.certifyUrl, AnchorSettingActivity.this);
                        }
                    });
                    confirmDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setTitle("", null);
                    confirmDialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                    return;
                }
                AnchorRouter.openSetting(this, "video");
                break;
            case R.id.rb_reloading:
                // Retry from the error view; it is skipped while a fetch is already running.
                if (!loading)
                    initData();
                break;
            default:
                break;
        }
    }

    /**
     * Confirm closes the dialog and routes to link; cancel only closes it. Colors, tips, cancel
     * text and title are applied through the chain after build().
     */
    public void showContactDialog(String title, String content, String tips, String link) {
        new ContactDialog(this, R.style.CustomDialog, content, new ContactDialog.ClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    dialog.dismiss();
                    Router.open(link, AnchorSettingActivity.this);
                } else {
                    dialog.dismiss();
                }
            }
        }).build().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setTips(tips).setCancelText("取消").setTitle(title).show();
    }

    /**
     * An empty avatar sets the default image for the session's sex directly. Otherwise Glide loads
     * the URL with that same default as the error fallback, caching on disk and skipping the fade
     * animation.
     */
    public void loadUserHead(String avatar) {
        if (!StringUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(avatar)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()))
                    .into(civUserhead);
        } else {
            civUserhead.setImageResource(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()));
        }
    }

    /**
     * Applies one AnchorInfo to the header, badge, switches, banner and menu, and writes the
     * certification and verification flags into UserSession. It runs on every successful fetch, so
     * each branch sets both the shown and the hidden state.
     */
    public void bindAnchorInfo(AnchorInfo anchorInfo) {
        // bind view
        if (!StringUtils.isEmpty(anchorInfo.nickname))
            tvNickname.setText(anchorInfo.nickname);
        else
            tvNickname.setText(anchorInfo.defaultNickname);
        loadUserHead(anchorInfo.headUrl);
        // A missing verifyText clears the button text, so text from an earlier bind does not
        // remain.
        if (!StringUtils.isEmpty(anchorInfo.verifyText)) {
            btnVerify.setText(anchorInfo.verifyText);
        } else {
            btnVerify.setText("");
        }

        // Any value other than "1", including null, counts as not certified.
        if (anchorInfo.certifiedFlag != null && anchorInfo.certifiedFlag.equals("1")) {
            serviceOpened = true;
            UserSession.getInstance().setIsCertified("1");
        } else {
            serviceOpened = false;
            UserSession.getInstance().setIsCertified("0");
        }

        // When isVerifyCodeFour is true, idVerified and the session's verify value keep their
        // earlier values, which on a fresh screen means idVerified is false.
        if (!UserSession.getInstance().isVerifyCodeFour()) {
            if (anchorInfo.verifyFlag != null && anchorInfo.verifyFlag.equals("1")) {
                idVerified = true;
                UserSession.getInstance().setVerify(anchorInfo.verifyFlag);
            } else {
                idVerified = false;
                UserSession.getInstance().setVerify(anchorInfo.verifyFlag);
            }
        }

        // The verified state needs both flags. For example, certifiedFlag "1" with verifyFlag "0"
        // still shows the unverified text, icon and original color.
        if (idVerified && serviceOpened) {
            llCertified.setVisibility(View.VISIBLE);
            tvVerify.setText("已认证");
            tvVerify.setTextColor(Color.parseColor("#2CC135"));
            ivVerify.setImageResource(R.drawable.anchor_icon_ca_selected);
            llVerify.setBackgroundResource(R.drawable.bg_anchornoverify);
        } else {
            llCertified.setVisibility(View.GONE);
            tvVerify.setText("未认证");
            tvVerify.setTextColor(verifyTextColors);
            ivVerify.setImageResource(R.drawable.anchor_icon_ca_normal);
            llVerify.setBackgroundResource(R.drawable.bg_anchorverify);
        }

        // Reset here so that a hidden chat row and a hidden voice block together leave the title
        // hidden.
        switchVisible = false;
        if (!StringUtils.isEmpty(anchorInfo.charSwitchShow) && anchorInfo.charSwitchShow.equals("1")) {
            llCharswitchsetting.setVisibility(View.VISIBLE);
            dividerChar.setVisibility(View.VISIBLE);
            switchVisible = true;
        } else {
            llCharswitchsetting.setVisibility(View.GONE);
            dividerChar.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(anchorInfo.charHint)) {
            charhinttext.setText(anchorInfo.charHint);
            charhinttext.setVisibility(View.VISIBLE);
        } else {
            charhinttext.setVisibility(View.GONE);
        }
        // Sets the switch position from the server value without going through updateSwitch's
        // request path.
        if (!StringUtils.isEmpty(anchorInfo.charSwitchOn) && anchorInfo.charSwitchOn.equals("1")) {
            sbCharswitch.setCheckedImmediatelyNoEvent(true);
        } else {
            sbCharswitch.setCheckedImmediatelyNoEvent(false);
        }

        // voiceShow "1" reveals both the voice and the video rows; any other value hides both.
        if (!StringUtils.isEmpty(anchorInfo.voiceShow) && anchorInfo.voiceShow.equals("1")) {
            switchVisible = true;
            dividerVoice.setVisibility(View.VISIBLE);
            llAudioswitchsetting.setVisibility(View.VISIBLE);
            lldividerVoice.setVisibility(View.VISIBLE);
            llAudiopricesetting.setVisibility(View.VISIBLE);

            llVideoswitchsetting.setVisibility(View.VISIBLE);
            lldividerVideo.setVisibility(View.VISIBLE);
            llVideopricesetting.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(anchorInfo.themeColor))
                Color.parseColor(anchorInfo.themeColor);
            // Each price row is decided in two steps: first by whether a price exists, then
            // overridden by the switch state. With audioPrice "30" and audioSwitchOn "0", the
            // button reads "30" plus the currency unit, but the row stays hidden until the switch
            // is turned on.
            if (StringUtils.isEmpty(anchorInfo.audioPrice))
                llAudiopricesetting.setVisibility(View.GONE);
            else {
                llAudiopricesetting.setVisibility(View.VISIBLE);
                btnAudioprice.setText(anchorInfo.audioPrice + MiChatApplication.currencyUnit);
            }
            if (!StringUtils.isEmpty(anchorInfo.audioSwitchOn) && anchorInfo.audioSwitchOn.equals("1")) {
                sbAudioswitch.setCheckedImmediatelyNoEvent(true);
                llAudiopricesetting.setVisibility(View.VISIBLE);
                lldividerVoice.setVisibility(View.VISIBLE);
            } else {
                sbAudioswitch.setCheckedImmediatelyNoEvent(false);
                llAudiopricesetting.setVisibility(View.GONE);
                lldividerVoice.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(anchorInfo.audioHint)) {
                audiohinttext.setText(anchorInfo.audioHint);
                audiohinttext.setVisibility(View.VISIBLE);
            } else {
                audiohinttext.setText("");
                audiohinttext.setVisibility(View.GONE);
            }

            // Same two-step rule for the video price row, with videoPrice and videoSwitchOn.
            if (StringUtils.isEmpty(anchorInfo.videoPrice))
                llVideopricesetting.setVisibility(View.GONE);
            else {
                llVideopricesetting.setVisibility(View.VISIBLE);
                btnVideoprice.setText(anchorInfo.videoPrice + MiChatApplication.currencyUnit);
            }
            if (!StringUtils.isEmpty(anchorInfo.videoSwitchOn) && anchorInfo.videoSwitchOn.equals("1")) {
                sbVideoswitch.setCheckedImmediatelyNoEvent(true);
                llVideopricesetting.setVisibility(View.VISIBLE);
                lldividerVideo.setVisibility(View.VISIBLE);
            } else {
                sbVideoswitch.setCheckedImmediatelyNoEvent(false);
                llVideopricesetting.setVisibility(View.GONE);
                lldividerVideo.setVisibility(View.GONE);
            }
            // Only the text is set here; videohinttext's visibility is left as the layout or an
            // earlier bind had it.
            if (!StringUtils.isEmpty(anchorInfo.videoHint)) {
                videohinttext.setText(anchorInfo.videoHint);
            } else {
                videohinttext.setText("");
            }
        } else {
            dividerVoice.setVisibility(View.GONE);

            lldividerVoice.setVisibility(View.GONE);
            lldividerVideo.setVisibility(View.GONE);
            llAudioswitchsetting.setVisibility(View.GONE);
            llAudiopricesetting.setVisibility(View.GONE);

            llVideoswitchsetting.setVisibility(View.GONE);
            llVideopricesetting.setVisibility(View.GONE);
        }

        if (switchVisible) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The banner appears only when content is non-empty and height is positive. The height is
        // taken in dp and converted to pixels for the banner's layout params.
        if (anchorInfo.carouselInfo != null && anchorInfo.carouselInfo.content != null && anchorInfo.carouselInfo.content.size() > 0) {
            carouselContents = anchorInfo.carouselInfo.content;
            CarouselInfo carouselInfo = anchorInfo.carouselInfo;
            if (carouselInfo.height > 0) {
                int degrees = carouselInfo.height;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(MiChatApplication.getAppContext(), degrees));
                adbanner.setLayoutParams(lp);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselContents, new BannerViewCreator() {
                    @Override
                    public BannerHolder createHolder() {
                        return new CarouselHolder();
                    }
                });

                // A single page stays still; two or more pages rotate with a 3000 ms delay.
                if (carouselContents.size() > 1) {
                    if (adbanner != null) {
                        adbanner.setDelayedTime(3000);
                        adbanner.start();
                    }
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }
        } else {
            adbanner.setVisibility(View.GONE);
        }

        // Replaces the menuItems field with the server list, so the click listener reads the same
        // list that is handed to the adapter.
        if (anchorInfo.menuItems != null && anchorInfo.menuItems.size() > 0) {
            rlvMenulist.setVisibility(View.VISIBLE);
            menuItems = anchorInfo.menuItems;
            menuAdapter.addList(menuItems);
        } else {
            rlvMenulist.setVisibility(View.GONE);
        }

    }

    /**
     * Banner page holder. createView makes one ImageView per holder and bindView fills it, so
     * createView must run first. A page with an empty image URL gets no new image.
     */
    public class CarouselHolder implements BannerHolder<CarouselContent> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, CarouselContent data) {
            // 数据绑定
            if (!StringUtils.isEmpty(data.carouselImg)) {
                // FIT_XY stretches the image to the banner size, whose height was set from
                // carouselInfo.height.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.display(context, data.carouselImg, imageView);
            }
        }
    }
}
