/*
 * Shows another user's profile in two steps: first the picture passed in the intent, then the
 * backend reply, which is copied into the shared param and fills the name, ID, age tag, signature
 * and picture. param carries the userid to every later call (chat, follow, greeting, voice or
 * video call, blacklist), and it carries the nickname and picture that the call passes on. Those
 * two stay empty until the reply arrives. A failed load closes the screen, and onViewClicked
 * routes taps by view id.
 */
package com.valvivia.mochat.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.FlowLayout;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.common.widget.marqueen.SimpleMarqueeView;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.home.ui.widget.DrawableCenterButton;
import com.valvivia.mochat.home.ui.widget.ObservableScrollView;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.valvivia.mochat.personal.model.SayHellowModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.CallHelper;
import unnamed.ChatNavigator;
import unnamed.DenialChangedEvent;
import unnamed.DenialService;
import unnamed.FriendApi;
import unnamed.FriendManager;
import unnamed.HttpCallback2;
import unnamed.ImageHelper;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserApiClient;
import unnamed.UserSession;

/**
 * Another user's page (opened with their "userid", and the "midleheadpho" picture known so far):
 * their profile from the backend (nickname, ID, age on the tag of their sex, signature), and the
 * bar to follow, chat with, call, greet or blacklist them.
 */
public class OtherUserInfoActivity extends MichatBaseActivity {
    /**
     * None of the view fields below are set in this class's shown code.
     * OtherUserInfoActivity_ViewBinder hands this activity to OtherUserInfoBinder to bind them,
     * and only a few of them (tvNickname, rbID, the two age tags, tvMemotext, ivHeader, btvFollow)
     * are read here.
     */
    public LinearLayout llContent;
    public LinearLayout content;
    public ImageView ivBack;
    public ImageView ivMore;
    public Toolbar toolbar;
    public TextView tvNickname;
    public TextView tvFriendtitle;
    public TextView tvFriend;
    public TextView rbLadyverify;
    public ImageView iv_verifyhead_img;
    public RelativeLayout rl_verifyhead_img;
    public ObservableScrollView osvContent;
    public RelativeLayout llHeader;
    public ImageView ivHeader;
    public MZBannerView headbanner;
    public CommonTabLayout commonTabLayout;
    public ImageView ivMemosound;
    public RelativeLayout rlMemosound;
    public ConstraintLayout llLadyPrice;
    public TextView tvSoundpricecontent;
    public TextView tvSoundpricedesc;
    public TextView tvVideopricecontent;
    public TextView tvVideopricedesc;
    public TextView tvLadycharm;
    public RelativeLayout rlLadycharm;
    public TextView tvLadyresponseRate;
    public RelativeLayout rlLadyresponseRate;
    public TextView tvLadyassess;
    public RelativeLayout rlLadyassess;
    public LinearLayout llLadyParams;
    public TextView tvMancharm;
    public RelativeLayout rlMancharm;
    public TextView tvManplute;
    public RelativeLayout rlManplute;
    public LinearLayout llManParams;
    public LinearLayout llUserparams;
    public RoundButton rbLadyAge;
    public RoundButton rbManAge;
    public RoundButton rbHeigh;
    public RoundButton rbID;
    public SVGAImageView iv_pretty_img;
    public RelativeLayout layout_pretty;
    public SVGAImageView iv_pretty_bg_img;
    public SVGAImageView iv_svg;
    public LinearLayout layoutLabelinfo;
    public FlowLayout otherLabelinfo;
    public LinearLayout layoutEvaluateinfo;
    public FlowLayout otherEvaluateinfo;
    public ImageView ivBluecarmen;
    public LinearLayout llAnchor;
    public TextView tvAnchor;
    public TextView tv_matchmaker;
    public LinearLayout llMatchmaker;
    public ImageView ivGoldcarmen;
    public ImageView ivPurplecarmen;
    public ImageView ivRedCarmen;
    public LinearLayout layoutPhoto;
    public SuperTextView stvMorepho;
    public EasyRecyclerView easyrectclerviewPhoto;
    public SuperTextView stvMorethends;
    public EasyRecyclerView easyrectclerviewTrends;
    public LinearLayout layoutTrends;
    public SuperTextView stv_shortvideo;
    public EasyRecyclerView easyrectclerview_shortvideo;
    public LinearLayout layout_shortvideo;
    public SuperTextView stvMoregifts;
    public EasyRecyclerView easyrectclerviewGift;
    public LinearLayout layoutGifts;
    public SuperTextView stvMorehonors;
    public EasyRecyclerView easyrectclerviewHonors;
    public LinearLayout layoutHonors;
    public TextView tvMemotext;
    public TextView tvBirthday;
    public LinearLayout llBirthday;
    public TextView tvInterest;
    public LinearLayout llInterest;
    public TextView tvCity;
    public LinearLayout llCity;
    public TextView tvWork;
    public LinearLayout llWork;
    public TextView tvMarried;
    public LinearLayout llMarried;
    public RelativeLayout rlLadyFriendly;
    public RelativeLayout rlOtherfriend;
    public RelativeLayout rlOtherfriendtitle;
    public DrawableCenterButton dcbKicking;
    public CircleImageView rivOtherfriendhead;
    public TextView tvOtherfriendtitle;
    public TextView tvOtherfriendtitlenext;
    public RelativeLayout rlFriend;
    public RelativeLayout rlMyselftitle;
    public DrawableCenterButton dcbLadyFollowuser;
    public BottomTabView btvFollow;
    public CircleImageView rivFriendhead;
    public TextView tvSelftitle;
    public TextView tvFriendtitlenext;
    public RelativeLayout rlMyself;
    public DrawableCenterButton dcbRelieveRelation;
    public DrawableCenterButton dcbMyselfstate;
    public CircleImageView rivMyselfheadpho;
    public SVGAImageView ic_horizontal_honor1;
    public SVGAImageView ic_horizontal_honor2;
    public SVGAImageView ic_horizontal_honor3;
    public SVGAImageView ic_horizontal_honor4;
    public SVGAImageView ic_horizontal_honor5;
    public SVGAImageView ic_horizontal_honor6;
    public SVGAImageView ic_horizontal_honor7;
    public SVGAImageView ic_horizontal_honor8;
    public SVGAImageView ic_horizontal_honor9;
    public RoundButton btvSayhellow;
    public BottomTabView btvChat;
    public BottomTabView btvPhone;
    public BottomTabView btvVideo;
    public ConstraintLayout lvBottom;
    public RelativeLayout rlCheckbottom;
    public RelativeLayout rlAllbottom;
    public RelativeLayout llWarncontent;
    public SimpleMarqueeView tvWarntext;
    public ConstraintLayout layoutFreevideo;
    public TextView tvFreevideotitle;
    public AppCompatImageView ivGiftanimal;
    public ConstraintLayout hellowFloat;
    public CircleImageView ifvHead;
    public AppCompatTextView tvName;
    public AppCompatImageView tv_closeimg;
    public RoundButton gotoChat;
    public LinearLayout ll_feel;
    public TextView tv_feel;
    public View spiteLine;

    /**
     * This is both the request and the holder of the reply: the intent fills userid and
     * midleheadpho, and onSuccess copies nickname, headpho, sex, age and signature into it. The
     * same object is then handed whole to DenialService.addDenial.
     */
    private final OtherUserInfoReqParam param = new OtherUserInfoReqParam();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_other_user_info;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        // initView and initData read these two values, so both stay null when the intent lacks the
        // extras.
        param.userid = getIntent().getStringExtra("userid");
        param.midleheadpho = getIntent().getStringExtra("midleheadpho");
    }

    @Override
    public void initView() {
        // The picture known from the caller shows at once, before the backend reply can replace
        // it.
        ImageHelper.loadImage(param.midleheadpho, ivHeader, "");
    }

    @Override
    public void initData() {
        // The request goes out with only userid and midleheadpho set on param, and the reply comes
        // back as a separate OtherUserInfoReqParam.
        UserApiClient.getInstance().getOtherUserInfo(param, new HttpCallback2<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam user) {
                // A reply that finds tvNickname still null is dropped whole, so nothing below
                // writes to views that are missing.
                if (tvNickname == null) return;
                param.nickname = user.nickname;
                param.headpho = user.headpho;
                param.sex = user.sex;
                param.age = user.age;
                param.signature = user.signature;
                tvNickname.setText(user.nickname);
                // The shown ID prefers usernum and falls back to userid. For example, usernum ""
                // with userid "8812" shows "ID:8812".
                rbID.setText("ID:" + (StringUtils.isEmpty(user.usernum) ? user.userid : user.usernum));
                // The age shows on the tag of the user's sex ("2" woman).
                RoundButton age = "2".equals(user.sex) ? rbLadyAge : rbManAge;
                age.setText(user.age);
                // With no sex, the age goes to rbManAge (the value is not "2") but that tag is
                // hidden. Any other non-empty value, such as "1", shows rbManAge.
                age.setVisibility(StringUtils.isEmpty(user.sex) ? View.GONE : View.VISIBLE);
                tvMemotext.setText(user.signature);
                tvMemotext.setVisibility(StringUtils.isEmpty(user.signature) ? View.GONE : View.VISIBLE);
                // midleheadpho is preferred over headpho. When both are empty, the intent's
                // picture from initView stays.
                if (!StringUtils.isEmpty(user.midleheadpho) || !StringUtils.isEmpty(user.headpho)) {
                    ImageHelper.loadImage(StringUtils.isEmpty(user.midleheadpho) ? user.headpho : user.midleheadpho, ivHeader, "");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 stands for no connection and gets the fixed network text. Any other code
                // shows the backend's own message, and every onFail below in this class does the
                // same.
                ToastUtils.show(code == -1 ? "网络连接失败，请检查网络后重试" : message);
                finish(); // there is no user to act on
            }
        });
        // This runs right after the request is sent, without waiting for it, and only marks the
        // follow button when FriendManager already lists the user as followed.
        if (FriendManager.isFollowed(param.userid)) btvFollow.setText("已关注");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Each branch matches one view id. A view id not listed here does nothing.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btv_chat) {
            // The chat opens for param.userid with "userinfo" passed as where it came from.
            ChatNavigator.openChat(this, param.userid, "userinfo");
        } else if (id == R.id.btv_follow || id == R.id.dcb_lady_followuser) {
            // The bottom follow button and the lady follow button both call the same follow
            // request.
            follow();
        } else if (id == R.id.btv_sayhello) {
            sayHello();
        } else if (id == R.id.btv_phone || id == R.id.btv_video) {
            // 1001 a voice call, 1000 a video call.
            CallHelper.callAudioOrVideo(this, id == R.id.btv_phone ? 1001 : 1000, param.userid, "userinfo", 0, "userinfo", param.nickname, param.headpho);
        } else if (id == R.id.iv_more) {
            // The "more" icon opens a one-item action sheet, and its red 拉黑 (blacklist) entry
            // calls deny.
            new ActionSheetDialog(this).builder().addSheetItem("拉黑", ActionSheetDialog.SheetItemColor.Red, which -> deny()).show();
        }
    }

    private void follow() {
        // The follow request pairs the signed-in user's id from UserSession with the viewed user's
        // id.
        new FriendApi().follow(UserSession.getInstance().getUserid(), param.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                // The follow is recorded in FriendManager as "Y" before the button changes.
                // initData checks FriendManager.isFollowed for this same user.
                FriendManager.setFollowStatus(param.userid, "Y");
                btvFollow.setText("已关注");
                ToastUtils.show(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
            }
        });
    }

    private void sayHello() {
        UserApiClient.getInstance().getSayHello(param.userid, new HttpCallback2<SayHellowModel>() {
            @Override
            public void onSuccess(SayHellowModel model) {
                // On success only a toast shows, and the returned model is not read.
                ToastUtils.show("打招呼成功");
            }

            @Override
            public void onFail(int code, String msg) {
                // A refusal may carry the link to open instead (such as the pay page).
                if (msg != null && msg.contains("://")) {
                    // A failure message that holds "://" is taken as a link and opened through
                    // Router instead of shown.
                    Router.open(msg, OtherUserInfoActivity.this);
                } else {
                    ToastUtils.show(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
                }
            }
        });
    }

    /** Puts the user on the blacklist. */
    private void deny() {
        // The whole param goes to DenialService, so the fields filled from the profile reply go
        // along with the userid.
        new DenialService().addDenial(param, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                // The local friend status becomes "Y", and DenialChangedEvent (true for added)
                // tells EventBus subscribers that this user is now blacklisted.
                FriendManager.updateFriendStatus(param.userid, "Y");
                EventBus.getDefault().post(new DenialChangedEvent(param.userid, true));
                ToastUtils.show("已拉黑");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
            }
        });
    }
}
