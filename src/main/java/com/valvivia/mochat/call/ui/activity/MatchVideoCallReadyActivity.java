/*
 * Runs the video speed-match screen: it joins a server match queue, waits for match events, places
 * or receives a "matchvideo" call, plays a match animation and then hands off to the call screen.
 * For users whose sex value is "1", tv_begin goes through the permission checks to beginMatching,
 * a MatchingCallInfo event leads to startRemoteCall and launchCall, the listener's onCallReady
 * leads to onMatchSuccess and playMatchSuccessAnimation, and onMatchEnded shows the finish panel.
 * Users of other sex values only wait in the queue, and their call data arrives through
 * onCallSend. currentCallInfo, isMatchSuccess and isCallEstablished are shared by the call
 * listener, the EventBus handlers and the UI methods, while the match timer and timeout value are
 * static and shared by every instance. The call listener is added in initView, EventBus is
 * registered in onCreate, and both are removed in onDestroy.
 */
package com.valvivia.mochat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.MatchCallLog;
import com.valvivia.mochat.call.entity.MatchConfigInfo;
import com.valvivia.mochat.call.entity.MatchingCallInfo;
import com.valvivia.mochat.call.entity.SendCallCustomParam;
import com.valvivia.mochat.call.event.QuitMatchCallVideoEvent;
import com.valvivia.mochat.call.ui.widget.RadarScanView;
import com.valvivia.mochat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.AlxUrlTextView;
import com.valvivia.mochat.common.widget.marqueen.SimpleMarqueeView;
import com.valvivia.mochat.home.ui.fragment.FastFragment;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.valvivia.mochat.trtc.model.CallModel;
import com.valvivia.mochat.utils.FileUtil;
import com.valvivia.mochat.widget.tagcloudlib.view.TagCloudView;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.StatusBarHelper;
import unnamed.HttpCallback2;
import androidx.annotation.RequiresApi;
import unnamed.PermissionHelper;
import unnamed.UserSession;
import unnamed.KeyValueStore;
import unnamed.FriendManager;
import unnamed.ForegroundManager;
import unnamed.ScreenHelper;
import unnamed.SystemUtil;
import unnamed.AppStateManager;
import unnamed.MatchCallLauncher;
import unnamed.Logger;
import unnamed.CallHelper;
import unnamed.DensityUtil;
import unnamed.ClickFilter;
import unnamed.MatchManager;
import unnamed.MatchCallModel;
import unnamed.FriendApi;
import unnamed.StringUtils;
import unnamed.MatchApi;
import unnamed.MatchStateEvent;
import unnamed.UserApiClient;
import unnamed.Router;
import unnamed.CallEvent;
import unnamed.MatchCommandEvent;
import unnamed.TipsDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.PermissionRequestDialog;
import unnamed.FileDownloader;
import unnamed.LiveCloseEvent;
import unnamed.RuleDialog;
import unnamed.CallService;
import unnamed.MarqueeFactory;
import unnamed.CallState;
import unnamed.CallResult;
import unnamed.SimpleMarqueeFactory;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CallServiceImpl;
import unnamed.CallListener;
import unnamed.MatchTagAdapter;
import unnamed.MessageContentParser;

/**
 * 视频速配就绪页
 */
public class MatchVideoCallReadyActivity extends MichatBaseActivity {

    /**
     * Views bound from activity_match_videocall_ready; the visibility methods below switch between
     * the idle, matching, success-animation and call-finish panels by toggling these.
     */
    @BindView(R.id.iv_closematch)
    public AppCompatImageView ivClosematch;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.centerselfhead)
    public CircleImageView centerselfhead;
    @BindView(R.id.centeroppositehead)
    public CircleImageView centeroppositehead;
    @BindView(R.id.iv_statusbg)
    public AppCompatImageView ivStatusbg;
    @BindView(R.id.iv_statusbg2)
    public AppCompatImageView ivStatusbg2;
    @BindView(R.id.civ_matchfinishhead)
    public CircleImageView civMatchfinishhead;
    @BindView(R.id.tv_matchfinishnickname)
    public AppCompatTextView tvMatchfinishnickname;
    @BindView(R.id.tv_matchfinishtimestr)
    public AppCompatTextView tvMatchfinishtimestr;
    @BindView(R.id.tv_matchfinishtime)
    public AppCompatTextView tvMatchfinishtime;
    @BindView(R.id.tv_matchfinishretry)
    public AppCompatTextView tvMatchfinishretry;

    @BindView(R.id.ll_matchfinishfollow)
    public LinearLayout llMatchfinishfollow;
    @BindView(R.id.tv_freehint)
    public AppCompatTextView tvFreehint;
    @BindView(R.id.layout_buttoncontrol)
    public RelativeLayout layoutButtoncontrol;
    @BindView(R.id.radarscanview)
    public RadarScanView radarscanview;
    @BindView(R.id.iv_toprules)
    public AppCompatImageView ivToprules;
    @BindView(R.id.tv_earningshintbottom)
    public SimpleMarqueeView tvEarningshintbottom;
    @BindView(R.id.tv_begin)
    public AppCompatTextView tvBegin;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.iv_topback)
    public AppCompatImageView ivTopback;
    @BindView(R.id.layout_beginandcancel)
    public LinearLayout layoutBeginandcancel;
    @BindView(R.id.soulplanetsview)
    public TagCloudView mSoulplanetsview;
    @BindView(R.id.iv_head1)
    public CircleImageView ivHead1;
    @BindView(R.id.layout_head1)
    public RelativeLayout layoutHead1;
    @BindView(R.id.iv_head2)
    public CircleImageView ivHead2;
    @BindView(R.id.layout_head2)
    public RelativeLayout layoutHead2;
    @BindView(R.id.iv_head3)
    public CircleImageView ivHead3;
    @BindView(R.id.layout_head3)
    public RelativeLayout layoutHead3;
    @BindView(R.id.tv_acceptbatingcall)
    public AppCompatTextView tvAcceptbatingcall;
    @BindView(R.id.tv_cancelbatingcall)
    public AppCompatTextView tvCancelbatingcall;
    @BindView(R.id.iv_ladyhint)
    public AppCompatImageView ivLadyhint;
    @BindView(R.id.iv_headimage)
    public CircleImageView ivHeadimage;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.layout_batingcall)
    public LinearLayout layoutBatingcall;
    @BindView(R.id.tv_earningshinttop)
    public AlxUrlTextView tvEarningshinttop;


    @BindView(R.id.iv_matchsuccesstitle)
    public AppCompatImageView ivMatchsuccesstitle;
    @BindView(R.id.iv_matchsuccesslove)
    public AppCompatImageView ivMatchsuccesslove;


    @BindView(R.id.tv_memotext)
    public AppCompatTextView tvMemotext;
    @BindView(R.id.iv_matchmusic)
    public ImageView ivMatchmusic;
    @BindView(R.id.iv_guidehint)
    public ImageView ivGuideHint;

    @BindView(R.id.layout_bgcallfinish)
    public ConstraintLayout layoutBgcallfinish;
    @BindView(R.id.layout_bgradar)
    public ConstraintLayout layoutBgradar;
    @BindView(R.id.layout_speeddating)
    public ConstraintLayout layoutSpeeddating;
    @BindView(R.id.layout_datingsuccess)
    public LinearLayout layoutDatingsuccess;

    @BindView(R.id.layout_opencamera)
    public Group layoutOpencamera;

    @BindView(R.id.tv_opencamera)
    public AppCompatTextView tvOpencamera;

    /**
     * The switch is inverted against the stored preference: checked means the camera is off, as
     * set up in initMatchPage.
     */
    @BindView(R.id.sb_opencamera)
    public SwitchButton sbOpencamera;

    @BindView(R.id.laout_prompt)
    public RelativeLayout laoutPrompt;
    @BindView(R.id.smv_prompt)
    public SimpleMarqueeView smvPrompt;

    @BindView(R.id.tv_selfnickname)
    public AppCompatTextView tvSelfnickname;
    @BindView(R.id.tv_oppositenickname)
    public AppCompatTextView tvOppositenickname;


    /**
     * Last config passed to applyMatchConfig; it stays null when the config request fails or
     * returns null, and the rules click checks for null before reading ruleExplainUrl.
     */
    public MatchConfigInfo matchConfigInfo;

    private static final String TAG = MatchVideoCallReadyActivity.class.getSimpleName();
    /**
     * Default prompt lines that setPromptTexts keeps showing when the server sends a null or empty
     * list; promptTexts wraps this array, so that default list has a fixed size.
     */
    public String[] matchTips = new String[]{"快来锁定身边缘分，遇见有趣的人","聊天真诚主动，你的受欢迎程度会更高","与在线用户实时匹配，聊天回复率翻倍", "匹配懂你的人，满足你的表达欲"};
    public List<String> promptTexts = Arrays.asList(matchTips);
    //收益提示
    public List<String> earningsHints = null;

    //用户头像地址
    public List<String> headPhotos = new ArrayList<>();

    //待发起呼叫参数
    public MatchingCallInfo pendingCallInfo = null;

    //当前是否进入聊天匹配，如果是则接收匹配组消息
    public boolean isMatching = false;
    /**
     * Set by onMatchSuccess once the call is ready and cleared in onMatchEnded; while it is true,
     * exitMatch skips the hang-up and queue handling and only finishes the page when asked.
     */
    public boolean isCallEstablished = false;
    /**
     * True from a successful invite in startRemoteCall until the call errors, ends or launchCall
     * fails; exitMatch reads it to hang up a call that was placed but never became ready.
     */
    private boolean isMatchSuccess = false;

    //音乐开关和摄像头开启状态
    public boolean musicOn = true;
    /**
     * Loaded from "matchvideo_opencamera" only for users whose sex value is not "2"; the switch
     * listener writes the preference but leaves this field unchanged.
     */
    public boolean cameraEnabled = true;

    /**
     * Becomes true only after playMusic has prepared a file, and guards the music start and pause
     * calls in onResume, onPause, showMatchingState and showMatchIdle.
     */
    public boolean musicReady = false;

    //匹配超时时间
    private static int matchTimeoutSeconds = 0;
    //匹配超时定时器
    public static Timer matchTimer = null;

    /**
     * Runs on the application's main looper, so the timer thread's message 0 reaches exitMatch on
     * the UI thread; it only acts if MatchManager still reports matching, so a timer that fires
     * after a match or a cancel does nothing.
     */
    public Handler timeoutHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (MatchManager.getInstance().isMatching()) {
                    exitMatch(true,true,true,"");
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * System brightness as a 0 to 1 fraction, filled in beforeCreate; 0.6 stays in place when the
     * setting can't be read.
     */
    private float defaultBrightness = 0.6f;
    //是否从后台切回前台
    public boolean backToFront = false;
    /**
     * The rationale dialog shown while a permission request is pending; each
     * showPermissionRationale call replaces it and dismissPermissionDialog closes the current one.
     */
    public PermissionRequestDialog permissionDialog = null;

    //当前匹配呼叫消息模型
    private MatchCallModel currentCallInfo = new MatchCallModel();
    /**
     * Peer id taken by showMatchFinish before currentCallInfo is reset, so the follow button still
     * has a target afterwards; empty means nothing to follow.
     */
    private String followUserId = "";
    /**
     * Shared call service obtained in initView; every call start and hang-up on this page goes
     * through it.
     */
    private CallService callController;

    /**
     * Bridges call-service callbacks into this page; the end callbacks act only when their room id
     * equals currentCallInfo.roomId, so events from other calls are ignored.
     */
    private CallListener callListener = new CallListener() {
        @Override
        public void onError(int errCode, String errMsg) {
            // Any call error drops the placed-call flag and clears the call model, so later
            // room-id checks no longer match this call.
            isMatchSuccess = false;
            currentCallInfo.reset();
        }

        @Override
        public void onUserEnter(String userId) {
            Logger.debug("matchtest", "onUserEnter userId = " + userId);
        }

        @Override
        public void onCallReady(String userId, int callMode) {
            // Matches when the reported user id ends with the stored peer id; onMatchSuccess
            // touches views, so it is posted with runOnUiThread.
            if (userId.endsWith(currentCallInfo.userId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //视频通话建立成功监听
                        onMatchSuccess();
                    }
                });
            }
        }

        @Override
        public void onCallEnd(int roomId, int reasonCode, String reason) {
            Logger.info("Matchtest", "onCallEnd roomid= " + roomId);
            Logger.info("Matchtest", "onCallEnd currMatchCallModel.aVRoomID= " + currentCallInfo.roomId);
            Logger.info("Matchtest", "onCallEnd endReason= " + reasonCode);
            Logger.info("Matchtest", "onCallEnd reasonMsg= " + reason);
            // Only the current room counts; reason code 7 goes down the tag 1 path of onMatchEnded
            // and every other code down the tag 0 path, and the two paths differ only for users
            // whose sex value is not "1".
            if (roomId == currentCallInfo.roomId) {
                if (reasonCode == 7) {
                    onMatchEnded(1);
                } else {
                    onMatchEnded(0);
                }
            }
        }

        @Override
        public void onCallingCancel(String userId, int roomId) {
            Logger.debug("matchtest", "onCallingCancel ");
            // A cancel uses tag 0, so a user of another sex value who is still queued goes back to
            // the matching view instead of leaving the queue.
            if (roomId == currentCallInfo.roomId) {
                onMatchEnded(0);

            }
        }

        @Override
        public void onCallingTimeout(String userId, int roomId) {
            Logger.debug("matchtest", "onCallingTimeout");
            if (roomId == currentCallInfo.roomId) {
                // Timeout, no response, busy line and reject all use tag 1, which for users whose
                // sex value is not "1" clears the matching flag and leaves the queue.
                onMatchEnded(1);
            }
        }

        @Override
        public void onNoResp(String userId, int roomId) {
            Logger.debug("matchtest", "onNoResp userId = " + userId);
            if (roomId == currentCallInfo.roomId) {
                onMatchEnded(1);
            }
        }

        @Override
        public void onLineBusy(String userId, int roomId) {
            Logger.debug("matchtest", "onLineBusy userId = " + userId);
            if (roomId == currentCallInfo.roomId) {
                onMatchEnded(1);
            }
        }

        @Override
        public void onReject(String userId, int roomId) {
            Logger.debug("matchtest", "onReject userId = " + userId);
            if (roomId == currentCallInfo.roomId) {
                onMatchEnded(1);
            }
        }

        @Override
        public void onCallSend(String roomId, List<String> userIdList, int callMode, CallModel callModel) {
            // Only "matchvideo" calls are recorded: currentCallInfo is rebuilt from the call model
            // with its sender as the peer and channel 1, which onCallReady, the room-id checks and
            // the launch in playMatchSuccessAnimation then rely on.
            if (callModel.callScene.equals("matchvideo")) {
                //生成当前匹配通话信息
                currentCallInfo.reset();

                currentCallInfo.callChannel = 1;
                currentCallInfo.userId = callModel.sender;
                currentCallInfo.trtcAppId = callModel.trtcappid;
                currentCallInfo.trtcInitiativeUserid = callModel.trtcInitiativeUserid;
                currentCallInfo.trtcInitiativeUsersign = callModel.trtcInitiativeUsersign;
                currentCallInfo.trtcPassivityUserid = callModel.trtcPassivityUserid;
                currentCallInfo.trtcPassivityUsersign = callModel.trtcPassivityUsersign;
                currentCallInfo.callType = callModel.callType;
                currentCallInfo.calledTips = callModel.calledTips;
                currentCallInfo.callPrice = callModel.callPrice;
                currentCallInfo.callFrom = callModel.callFrom;
                currentCallInfo.roomId = callModel.aVRoomID;
                currentCallInfo.callScene = callModel.callScene;
                currentCallInfo.inmodeType = callModel.inmode_type;
                currentCallInfo.customParam = callModel.CustomParam;
            }
        }

        @Override
        public void onEnterRoom(long result) {
            Logger.debug("matchtest", "onEnterRoom result= " + result);
        }

        @Override
        public void onExitRoom(int reason) {
            Logger.debug("matchtest", "onExitRoom reason= " + reason);
        }

        @Override
        public void onUserLeave(String userId) {
            Logger.debug("matchtest", "onUserLeave userId = " + userId);
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        @Override
        public void onFirstVideoFrame(String userId, boolean enabled) {
        }

        @Override
        public void onWarning(int code, String msg) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
        }

        @Override
        public void onSystemNotice(int code, String msg) {
        }

    };


    /**
     * Used only to post the delayed hide of the lady hint, and nothing removes it in onDestroy;
     * the runnable null-checks the view before hiding it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //隐藏女生提示
    private Runnable hideLadyHintTask = new Runnable() {
        @Override
        public void run() {
            if (ivLadyhint != null) {
                ivLadyhint.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Created once in initMatchPage; releaseMusicPlayer sets it to null, after which startMusic,
     * pauseMusic and playMusic all do nothing.
     */
    public MediaPlayer musicPlayer = null;
    public MediaPlayer.OnErrorListener musicErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false makes MediaPlayer go on to call the completion listener after an
            // error, and that listener does nothing here.
            return false;
        }
    };
    public MediaPlayer.OnCompletionListener musicCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //不处理 保持静默即可
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_match_videocall_ready;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        ScreenHelper.attach(this);
        // Reads the current system brightness and applies it to this window through ScreenHelper
        // before the layout is built.
        defaultBrightness = readScreenBrightness();
        //调整亮度
        ScreenHelper.setBrightness(this, defaultBrightness);
        ScreenHelper.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Set by whoever launches the page; updateBeginButton uses it to put users whose sex value
        // is "2" straight into the matching view and to post MatchStateEvent(false).
        backToFront = getIntent().getBooleanExtra("backtofront", false);
    }

    @Override
    public void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setDarkMode(MatchVideoCallReadyActivity.this, false);
        ivStatusbg.setPadding(0, DensityUtil.getStatusBarHeight(),0,0);
        ivStatusbg2.setPadding(0, DensityUtil.getStatusBarHeight(),0,0);
        callController = CallServiceImpl.getInstance(MatchVideoCallReadyActivity.this);
        // The listener must be added before any call starts, because onCallSend and onCallReady
        // fill and read currentCallInfo; onDestroy removes it again.
        callController.addCallListener(callListener);
        // Starts the config request; the begin button only changes from its layout state when that
        // request returns, through updateBeginButton.
        initMatchPage();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //男生匹配中恢复背景音乐
        if (musicReady && UserSession.getInstance().getSex().equals("1")) {
            // Resumes music only for sex value "1" when the file is prepared, music is enabled and
            // this instance is matching; the icon shows music_off while playing, the same pairing
            // initMatchPage uses.
            if (musicOn && isMatching) {
                ivMatchmusic.setImageResource(R.drawable.music_off);
                startMusic();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicReady && UserSession.getInstance().getSex().equals("1")) {
            // Mirrors onResume: music is paused in the background but musicOn is left set, so
            // onResume can restart it.
            if (musicOn && isMatching) {
                ivMatchmusic.setImageResource(R.drawable.music_on);
                pauseMusic();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup order: the listener is removed first so late call callbacks do not touch a
        // closing page, then the player is released and the timer cancelled.
        if (callController != null) {
            callController.removeCallListener(callListener);
        }
        //释放音乐播放器
        releaseMusicPlayer();
        cancelMatchTimer();
        // Drops a timeout message the timer may already have posted, so exitMatch can't run on a
        // destroyed page.
        timeoutHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    public void releaseMusicPlayer() {
        // Calls reset, stop and release in that order; only IllegalArgumentException is caught,
        // and the finally block clears the field either way.
        if (musicPlayer != null) {
            try {
                musicPlayer.reset();
                musicPlayer.stop();
                musicPlayer.release();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                musicPlayer = null;
            }
        }
    }

    public void pauseMusic() {
        // Pauses only a playing player and stops the icon spin; musicOn stays as it is, so
        // showMatchingState and onResume can resume playback.
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
                if (ivMatchmusic != null) {
                    ivMatchmusic.clearAnimation();
                }
            }
        }
    }

    private void startMusic() {
        // Does nothing once the player is released; otherwise starts playback and spins the icon
        // around its centre at one turn per 5000 ms, linear and endless.
        if (musicPlayer != null) {
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayer.start();
            if (ivMatchmusic != null) {
                RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(5000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                animation.setStartTime(Animation.START_ON_FIRST_FRAME);
                LinearInterpolator lir = new LinearInterpolator();
                animation.setInterpolator(lir);
                ivMatchmusic.startAnimation(animation);
            }
        }
    }
    private void initMatchPage() {
        // Sex value "2" hides the camera switch group and uses 15sp earnings text; every other
        // value shows the switch with its saved state and uses 12sp.
        if (UserSession.getInstance().getSex().equals("2")) {
            layoutOpencamera.setVisibility(View.INVISIBLE);
            tvEarningshintbottom.setTextSize(15f);
        } else {
            layoutOpencamera.setVisibility(View.VISIBLE);
            tvEarningshintbottom.setTextSize(12f);
            KeyValueStore basePreference = new KeyValueStore(KeyValueStore.DEFAULT_NAME);
            cameraEnabled = basePreference.getBoolean("matchvideo_opencamera", true);
            // Inverted mapping: a saved true leaves the switch unchecked; checking it later writes
            // false to "matchvideo_opencamera". setCheckedNoEvent keeps this initial state from
            // reaching the listener.
            if (cameraEnabled) {
                sbOpencamera.setCheckedNoEvent(false);
            } else {
                sbOpencamera.setCheckedNoEvent(true);
            }
            sbOpencamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //设置是否开启摄像头
                    KeyValueStore basePreference = new KeyValueStore(KeyValueStore.DEFAULT_NAME);
                    // The listener writes the preference on each change but does not update
                    // cameraEnabled.
                    basePreference.putBoolean("matchvideo_opencamera", !isChecked);
                }
            });
        }
        //初始化音乐是否播放
        KeyValueStore mmPreference = new KeyValueStore("common");
        // Music is enabled by default; the player is created here but only prepared once
        // downloadMatchMusic has a file for it.
        musicOn = mmPreference.getBoolean("KEY_MATCHMUSIC_PLAY", true);
        musicPlayer = new MediaPlayer();
        if (musicOn) {
            // The icon shows music_off while music is enabled and music_on while it is disabled;
            // the music button and the resume and pause hooks keep the same pairing.
            ivMatchmusic.setImageResource(R.drawable.music_off);
        } else {
            ivMatchmusic.setImageResource(R.drawable.music_on);
        }

        //显示自己的头像
        Glide.with(MatchVideoCallReadyActivity.this)
                .load(UserSession.getInstance().getHeadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()))
                .priority(Priority.HIGH)
                .into(centerselfhead);

        //加载配置

        new MatchApi().getMatchConfig("2", new HttpCallback2<MatchConfigInfo>() {
            // Config arrives asynchronously, so the page is checked first; a null config returns
            // from applyMatchConfig before updateBeginButton runs.
            @Override
            public void onSuccess(MatchConfigInfo configInfo) {
                //页面销毁就不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                applyMatchConfig(configInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a fixed network message, others show the server text;
                // updateBeginButton still runs so the user can try to begin, but with no config
                // matchTimeoutSeconds keeps its earlier static value, 0 on a first load, and no
                // timeout timer is started.
                if (code == -1) {
                    ToastUtils.showShort("网络连接失败,请重试");
                } else {
                    ToastUtils.showShort(msg);
                }
                updateBeginButton();
            }
        });
    }

    public void applyMatchConfig(MatchConfigInfo matchConfigInfo) {
        if (matchConfigInfo == null) {
            return;
        }
        this.matchConfigInfo = matchConfigInfo;
        // Stored in the static field that startMatchTimeout reads; a value of 0 or less means
        // beginMatching starts no timer.
        matchTimeoutSeconds = matchConfigInfo.matchTimeout;
        // The tag cloud adapter is built from the config's head photo list and call text list.
        mSoulplanetsview.setAdapter(new MatchTagAdapter(matchConfigInfo.matchHeadphoPv, matchConfigInfo.matchCallTxt));
        downloadMatchMusic(matchConfigInfo.matchMusic);
        //显示自己的头像
        Glide.with(MatchVideoCallReadyActivity.this)
                .load(UserSession.getInstance().getHeadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()))
                .priority(Priority.HIGH)
                .into(centerselfhead);
        loadHeadPhotos(matchConfigInfo.matchHeadphoPv);
        setPromptTexts(matchConfigInfo.matchSuccess_Cdr);

        // No rotation hint hides the earnings marquee; a hint with an empty list goes to
        // setEarningsHints, which also hides it when there was nothing before.
        if (matchConfigInfo.rotationHint != null) {
            setEarningsHints(matchConfigInfo.rotationHint.tips);
        } else {
            tvEarningshintbottom.setVisibility(View.GONE);
        }
        //设置顶部规则图标
        if (!StringUtils.isEmpty(matchConfigInfo.ruleExplainUrl)) {
            ivToprules.setVisibility(View.VISIBLE);
        } else {
            ivToprules.setVisibility(View.GONE);
        }
        // The free-call hint shows only when canFreeCall is 1 and the text is non-empty, and that
        // text is parsed as HTML.
        if (matchConfigInfo.canFreeCall==1&&!TextUtils.isEmpty(matchConfigInfo.video10sFreeText)) {
            tvFreehint.setVisibility(View.VISIBLE);
            tvFreehint.setText(Html.fromHtml(matchConfigInfo.video10sFreeText));
        } else {
            tvFreehint.setVisibility(View.GONE);
        }
        updateBeginButton();
    }

    /**
     * 加载匹配头像
     *
     * @param photos
     */
    public void loadHeadPhotos(List<String> photos) {
        // The list replaces headPhotos even when null. A list shorter than three throws
        // IndexOutOfBoundsException at the first missing index and the empty catch stops there:
        // with two items heads 1 and 2 load and head 3 keeps its old image. A null list skips all
        // three.
        headPhotos = photos;
        try {
            if (headPhotos != null && headPhotos.get(0) != null) {
                Glide.with(this).load(headPhotos.get(0)).into(ivHead1);
            }
            if (headPhotos != null && headPhotos.get(1) != null) {
                Glide.with(this).load(headPhotos.get(1)).into(ivHead2);
            }
            if (headPhotos != null && headPhotos.get(2) != null) {
                Glide.with(this).load(headPhotos.get(2)).into(ivHead3);
            }


        } catch (Exception e) {

        }
    }

    /**
     * 设置提示消息
     *
     * @param tips
     */
    public void setPromptTexts(List<String> tips) {
        // Fresh non-empty tips replace promptTexts; null or empty tips re-show the previous list,
        // which starts as matchTips, and the marquee is hidden only when that list is empty too.
        if (tips != null && tips.size() > 0) {
            promptTexts = tips;
            MarqueeFactory marqueeFactory = new SimpleMarqueeFactory<>(this);
            marqueeFactory.setData(promptTexts);
            smvPrompt.setMarqueeFactory(marqueeFactory);
            laoutPrompt.setVisibility(View.VISIBLE);
            // Flipping starts only with two or more items; a single line stays fixed.
            if (promptTexts.size() > 1) {
                smvPrompt.startFlipping();
            }
        } else {
            if (promptTexts != null && promptTexts.size() > 0) {
                MarqueeFactory marqueeFactory = new SimpleMarqueeFactory<>(this);
                marqueeFactory.setData(promptTexts);
                smvPrompt.setMarqueeFactory(marqueeFactory);
                laoutPrompt.setVisibility(View.VISIBLE);
                if (promptTexts.size() > 1) {
                    smvPrompt.startFlipping();
                }
            } else {
                smvPrompt.stopFlipping();
                laoutPrompt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更改开始匹配文案
     */
    public void updateBeginButton() {
        // Sex value "2" skips the begin button when returning from the background or when
        // MatchManager is already matching, and shows the matching view plus the one-time hint
        // instead; other values always get the begin button and the guide hint.
        if (UserSession.getInstance().getSex().equals("2")) {
            if (backToFront || MatchManager.getInstance().isMatching()) {
                //直接显示匹配中
                showMatchingState();
                showLadyHintOnce();
                if (backToFront) {
                    // MatchStateEvent(false) is posted only on the return-from-background path,
                    // not when the queue was merely still active.
                    EventBus.getDefault().post(new MatchStateEvent(false));
                }
            } else {
                tvBegin.setVisibility(View.VISIBLE);
            }
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            showManGuideHint();
        }
    }

    /**
     * Same pattern as setPromptTexts, but earningsHints starts null, so an empty first list stops
     * and hides the bottom marquee.
     */
    public void setEarningsHints(List<String> tips) {
        if (tips != null && tips.size() > 0) {
            earningsHints = tips;
            MarqueeFactory marqueeFactory = new SimpleMarqueeFactory<>(this);
            marqueeFactory.setData(earningsHints);
            tvEarningshintbottom.setMarqueeFactory(marqueeFactory);
            tvEarningshintbottom.setVisibility(View.VISIBLE);
            if (earningsHints.size() > 1) {
                tvEarningshintbottom.startFlipping();
            }
        } else {
            if (earningsHints != null && earningsHints.size() > 0) {
                MarqueeFactory marqueeFactory = new SimpleMarqueeFactory<>(this);
                marqueeFactory.setData(earningsHints);
                tvEarningshintbottom.setMarqueeFactory(marqueeFactory);
                tvEarningshintbottom.setVisibility(View.VISIBLE);
                if (earningsHints.size() > 1) {
                    tvEarningshintbottom.startFlipping();
                }
            } else {
                tvEarningshintbottom.stopFlipping();
                tvEarningshintbottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty URL leaves musicReady false, and every music action is then skipped.
     */
    private void downloadMatchMusic(String musicUrl) {
        Logger.info("matchmusic", "musicUrl= " + musicUrl);
        if (!StringUtils.isEmpty(musicUrl)) {
            // The file name is the text after the last "/": ".../bg/song.mp3" becomes "song.mp3"
            // under FileUtil.DOWNLOAD_DIR; a URL with no "/" uses the whole string, since
            // lastIndexOf returns -1.
            String musicfilename = musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
            Logger.info("matchmusic", "filename= " + musicfilename);
            File matchmusicfile = new File(FileUtil.DOWNLOAD_DIR, musicfilename);
            Logger.info("matchmusic", "filepath= " + matchmusicfile.getPath());
            KeyValueStore mmPreference = new KeyValueStore("common");
            // The download flag is one global boolean, not tied to a file; it is the existence
            // check on this file name that makes a new music URL download again.
            boolean musicDownload = mmPreference.readBoolean("KEY_MATCHMUSIC_DOWNLOAD");
            //文件已下载，直接准备播放
            if (FileUtil.fileExists(matchmusicfile) && musicDownload) {
                // Both the flag and the file must be present to skip the download and prepare the
                // cached file directly.
                playMusic(matchmusicfile.getPath());
                return;
            }
            //下载文件
            FileDownloader downloadManager = new FileDownloader(musicUrl, new FileDownloader.DownloadListener() {
                @Override
                public void downloadComplete(String path) {
                    // Success sets the global flag and prepares the saved file; failure and
                    // progress only log, so a failed download leaves music off for this page.
                    Logger.info("matchmusic", "filepath= " + path);
                    //标记文件已下载，无需下载
                    KeyValueStore mmPreference = new KeyValueStore("common");
                    mmPreference.putBoolean("KEY_MATCHMUSIC_DOWNLOAD", true);
                    playMusic(path);
                }

                @Override
                public void downloadFailed(int errCode) {
                    Logger.info("matchmusic", "downloadFailed= " + errCode);
                }

                @Override
                public void downloading(int progress) {
                    Logger.info("matchmusic", "progress= " + progress);

                }
            }, false);
            // The save path must be set before start so the file lands where the cache check above
            // looks for it.
            downloadManager.setSavePath(matchmusicfile.getPath());
            downloadManager.start();
        }
    }

    /**
     * Prepares synchronously on the existing player; musicReady becomes true only when every step
     * succeeds. Argument, state and I/O errors release the player, which turns music off for the
     * rest of the page, while any other exception only prints and keeps the player.
     */
    private void playMusic(String path) {
        if (musicPlayer != null) {
            try {
                musicPlayer.setDataSource(path);
                musicPlayer.prepare();
                musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                musicPlayer.setOnCompletionListener(musicCompletionListener);
                musicPlayer.setOnErrorListener(musicErrorListener);
                //音乐准备完毕
                musicReady = true;
            } catch (IllegalArgumentException illegalArgumentException) {
                releaseMusicPlayer();
                illegalArgumentException.printStackTrace();
            } catch (IllegalStateException illegalStateException) {
                releaseMusicPlayer();
                illegalStateException.printStackTrace();
            } catch (IOException e) {
                releaseMusicPlayer();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首次匹配时显示女生提示
     */
    private void showLadyHintOnce() {
        // The flag is written before the hint is shown, so it appears at most once for the stored
        // preferences and is hidden after 5000 ms.
        KeyValueStore mmPreference = new KeyValueStore("common");
        boolean meshOnce = mmPreference.getBoolean("KEY_ONCE_MATCHHINT", false);
        if (!meshOnce) {
            mmPreference.putBoolean("KEY_ONCE_MATCHHINT", true);
            ivLadyhint.setVisibility(View.VISIBLE);
            //5秒后隐藏
            mainHandler.postDelayed(hideLadyHintTask, 5000);
        }

    }

    private void showManGuideHint() {
        KeyValueStore mmPreference = new KeyValueStore("common");
        // Unlike the lady hint, this flag is set by showMatchingState, not here, so the bouncing
        // hint returns on every updateBeginButton until the user first reaches the matching view;
        // it moves from -10 to 15 px over 1200 ms and back, endlessly.
        boolean meshOnce = mmPreference.getBoolean("KEY_ONCE_MATCHHINT_MAN", false);
        if (!meshOnce) {
            ivGuideHint.setVisibility(View.VISIBLE);
            //添加上下动画
            TranslateAnimation translateAnimationX = new TranslateAnimation(0f, 0f, -10f, 15f);
            translateAnimationX.setDuration(1200);
            translateAnimationX.setRepeatCount(Animation.INFINITE);
            translateAnimationX.setRepeatMode(Animation.REVERSE);
            ivGuideHint.startAnimation(translateAnimationX);
        }
    }

    /**
     * 显示规则弹窗
     *
     * @param title
     * @param tips
     */
    public void showRuleDialog(String title, String tips, boolean dismissOnclick) {
        // The body is either the rule URL or an event's tips text; dismissOnclick is passed
        // through to RuleDialog.
        RuleDialog wordRuleDialog = new RuleDialog(MatchVideoCallReadyActivity.this, title, tips, dismissOnclick);
        wordRuleDialog.show();
    }

    /**
     * 显示匹配中状态
     */
    public void showMatchingState() {
        // The radar view is hidden but still set to searching; the three match heads animate in,
        // and the man-hint flag is set here, which stops showManGuideHint from showing again.
        if (radarscanview != null) {
            radarscanview.setVisibility(View.GONE);
            radarscanview.setSearching(true);
            showHeadsAnimation();
        }
        KeyValueStore mmPreference = new KeyValueStore("common");
        mmPreference.putBoolean("KEY_ONCE_MATCHHINT_MAN", true);
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        layoutBatingcall.setVisibility(View.GONE);
        //显示背景音乐
        if (musicReady) {
            // The music icon appears only once a file is prepared; playback starts only if the
            // user has music enabled.
            ivMatchmusic.setVisibility(View.VISIBLE);
            if (musicOn) {
                startMusic();
            }
        }
        centerselfhead.setVisibility(View.VISIBLE);
        mSoulplanetsview.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);
    }

    /**
     * showidle
     *
     * @param isfinish
     */
    public void showMatchIdle(boolean isfinish) {
        // The reverse of showMatchingState: searching stops and the heads animate out. While
        // isMatchSuccess is false the tag cloud is hidden whatever isfinish is, so isfinish only
        // appears in the log.
        if (radarscanview != null) {
            radarscanview.setVisibility(View.GONE);
            radarscanview.setSearching(false);
            hideHeadsAnimation();
        }
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        Logger.info("Matchtest", "isMatchingSuccess= " + isMatchSuccess);

        if (!isMatchSuccess) {
            Logger.info("Matchtest", "isfinish= " + isfinish);
            if (!isfinish) {
                mSoulplanetsview.setVisibility(View.GONE);
            } else {
                mSoulplanetsview.setVisibility(View.GONE);
            }
        }

        //暂停背景音乐
        if (musicReady) {
            // Music is paused, not released, so a later showMatchingState can resume it.
            pauseMusic();
        }
        ivMatchmusic.setVisibility(View.GONE);
        centerselfhead.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);
    }


    /**
     * 退出匹配队列并显示空闲状态
     */
    public void stopMatchQueue(boolean isdestroyed) {
        // Clears both the instance flag and the global MatchManager state, then clears and
        // releases the queue before switching to the idle view; the argument is passed on to
        // showMatchIdle.
        Logger.info("Matchtest", "stopMatchQueue 549");
        isMatching = false;
        MatchManager.getInstance().setMatching(false);
        MatchManager.getInstance().clearQueue();
        MatchManager.getInstance().release();
        showMatchIdle(isdestroyed);
    }
    /**
     * 退出匹配
     */
    public void exitMatch(boolean isfinish,boolean callerMatchexit,boolean istimeout,String tips) {
        // isfinish closes the page, callerMatchexit makes users of other sex values leave the
        // queue, istimeout picks the timeout toast for sex value "1", and tips gives the toast
        // text for other sex values.
        Logger.info("Matchtest", "isCallEstablish= " + isCallEstablished);
        if (!isCallEstablished) {
            if (UserSession.getInstance().getSex().equals("1")) {
                Logger.info("Matchtest", "isMatchingSuccess= " + isMatchSuccess);
                if (isMatchSuccess) {
                    //挂断正在发起的通话
                    callController.hangup(0, 1, "用户取消通话");
                    // A call placed by startRemoteCall but not yet ready is hung up before the
                    // queue is stopped, so the peer is not left ringing.
                    isMatchSuccess = false;
                }
                Logger.info("Matchtest", "stopMatchingAndFinish 516");
                // A toast is shown only when closing the page while still queued: the timer path
                // gets the timeout text and every other path the exit text.
                if (MatchManager.getInstance().isMatching()&&isfinish) {
                    if (istimeout) {
                        ToastUtils.showShort("超时等待,还没排到人,玩玩其他的吧");
                    } else {
                        ToastUtils.showShort("退出视频速配");
                    }
                }
                //停止匹配
                stopMatchQueue(isfinish);
                // Sex value "1" always leaves the queue here; the page closes only when isfinish
                // is set.
                if (isfinish) {
                    finish();
                }
            } else {
                // For other sex values the queue is left only when callerMatchexit is set;
                // otherwise, if still queued, MatchStateEvent(true) is posted and the queue keeps
                // running after the page closes.
                boolean isCurrMatching = MatchManager.getInstance().isMatching();
                if (callerMatchexit) {
                    stopMatchQueue(isfinish);
                    if (!TextUtils.isEmpty(tips)) {
                        ToastUtils.showShort(tips);
                    } else {
                        ToastUtils.showShort("退出视频速配");
                    }
                } else {
                    if (isCurrMatching) {
                        EventBus.getDefault().post(new MatchStateEvent(true));
                    }
                }
                if (isfinish) {
                    finish();
                }
            }
        } else {
            // With a ready call nothing is stopped or hung up; the page just finishes when asked.
            if (isfinish) {
                finish();
            }
        }
    }

    /**
     * 匹配头像出现动画
     */
    public void showHeadsAnimation() {
        // The heads start shown but transparent. Scale and fade use delays of 100, 300 and 500 ms,
        // and the end listener starts the floating motion.
        layoutHead1.setAlpha(0f);
        // All three heads start transparent, and each becomes visible in the same pass.
        layoutHead2.setAlpha(0f);
        layoutHead3.setAlpha(0f);
        layoutHead1.setVisibility(View.VISIBLE);
        layoutHead2.setVisibility(View.VISIBLE);
        layoutHead3.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(scaleAnimator(layoutHead1,"scaleX",0f,1f,500,100))
                .with(scaleAnimator(layoutHead1,"scaleY",0f,1f,500,100))
                .with(fadeAnimator(layoutHead1,0f,1f,500,100))
                .with(scaleAnimator(layoutHead2,"scaleX",0f,1f,500,300))
                .with(scaleAnimator(layoutHead2,"scaleY",0f,1f,500,300))
                .with(fadeAnimator(layoutHead2,0f,1f,500,300))
                .with(scaleAnimator(layoutHead3,"scaleX",0f,1f,500,500))
                .with(scaleAnimator(layoutHead3,"scaleY",0f,1f,500,500))
                .with(fadeAnimator(layoutHead3,0f,1f,500,500));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startHeadsFloating();
            }
        });
        animatorSet.start();
    }
    /**
     * 匹配头像消失动画
     */
    public void hideHeadsAnimation() {
        // All three heads shrink and fade together over 500 ms with no delay; the end listener
        // clears the floating TranslateAnimations and sets INVISIBLE, which keeps their layout
        // space.
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(scaleAnimator(layoutHead1,"scaleX",1f,0f,500,0))
                .with(scaleAnimator(layoutHead1,"scaleY",1f,0f,500,0))
                .with(fadeAnimator(layoutHead1,1f,0f,500,0))
                .with(scaleAnimator(layoutHead2,"scaleX",1f,0f,500,0))
                .with(scaleAnimator(layoutHead2,"scaleY",1f,0f,500,0))
                .with(fadeAnimator(layoutHead2,1f,0f,500,0))
                .with(scaleAnimator(layoutHead3,"scaleX",1f,0f,500,0))
                .with(scaleAnimator(layoutHead3,"scaleY",1f,0f,500,0))
                .with(fadeAnimator(layoutHead3,1f,0f,500,0));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutHead1.clearAnimation();
                layoutHead2.clearAnimation();
                layoutHead3.clearAnimation();
                layoutHead1.setVisibility(View.INVISIBLE);
                layoutHead2.setVisibility(View.INVISIBLE);
                layoutHead3.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.start();
    }
    public void startHeadsFloating(){
        // Offsets are in pixels and the three durations differ, so the heads drift out of step:
        // head 1 goes 0 to 35 over 1200 ms, head 2 0 to -30 over 800 ms, head 3 -15 to 15 over
        // 1100 ms, each reversing endlessly.
        TranslateAnimation translateAnimationHead1=new TranslateAnimation(0f, 0f, 0f, 35f);
        translateAnimationHead1.setDuration(1200);
        translateAnimationHead1.setRepeatCount(Animation.INFINITE);
        translateAnimationHead1.setRepeatMode(Animation.REVERSE);
        layoutHead1.startAnimation(translateAnimationHead1);
        TranslateAnimation translateAnimationHead2=new TranslateAnimation(0f, 0f, 0f, -30f);
        translateAnimationHead2.setDuration(800);
        translateAnimationHead2.setRepeatCount(Animation.INFINITE);
        translateAnimationHead2.setRepeatMode(Animation.REVERSE);
        layoutHead2.startAnimation(translateAnimationHead2);
        TranslateAnimation translateAnimationHead3=new TranslateAnimation(0f, 0f, -15f, 15f);
        translateAnimationHead3.setDuration(1100);
        translateAnimationHead3.setRepeatCount(Animation.INFINITE);
        translateAnimationHead3.setRepeatMode(Animation.REVERSE);
        layoutHead3.startAnimation(translateAnimationHead3);
    }

    /**
     * 平移动画
     * @param view
     * @param start
     * @param endX
     * @param duration
     * @param delay
     * @return
     */
    public  ObjectAnimator translationAnimator(View view, float start, float endX, long duration, long delay) {
        // Animates the translationX property from start to endX with linear timing after the given
        // delay; the caller starts it, usually inside an AnimatorSet.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", start, endX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
    /**
     * 渐变动画
     * @param view
     * @param start
     * @param endX
     * @param duration
     * @param delay
     * @return
     */
    public  ObjectAnimator fadeAnimator(View view, float start, float endX, long duration, long delay) {
        // Same as translationAnimator but on alpha, so start and endX are opacities from 0 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, endX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 缩放动画
     * @param view
     * @param objectEnum
     * @param start
     * @param end
     * @param duration
     * @param delay
     * @return
     */
    public  ObjectAnimator scaleAnimator(View view,String objectEnum, float start, float end, long duration, long delay) {
        // The property name is passed in, as "scaleX" or "scaleY", so one helper covers both axes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, objectEnum, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }


    public void playMatchSuccessAnimation() {
        centerselfhead.setVisibility(View.VISIBLE);
        tvSelfnickname.setVisibility(View.VISIBLE);
        centeroppositehead.setVisibility(View.VISIBLE);
        tvOppositenickname.setVisibility(View.VISIBLE);
        ivMatchsuccesstitle.setVisibility(View.VISIBLE);
        ivMatchsuccesslove.setVisibility(View.VISIBLE);
        // The distance is a third of the self head's width, plus the heart width, plus 24dp in
        // pixels. Example: width 301, heart 60, density 3 gives 301/3 = 100 by integer division,
        // plus 60 plus 72, so 232 px. Views not yet measured report width 0, leaving only the 24dp
        // part.
        float defaultTranslationdistance=centerselfhead.getWidth()/3+ivMatchsuccesslove.getWidth()+DensityUtil.dp2px(MatchVideoCallReadyActivity.this,24);
        //AnimatorSet
        AnimatorSet animatorSet=new AnimatorSet();
        // The self head and name move left while the peer's move right over 500 ms after 100 ms;
        // the names fade in over 300 ms after 500 ms, and the title and heart fade in with the
        // movement.
        animatorSet.play(translationAnimator(centerselfhead,0,-defaultTranslationdistance,500,100))
                .with(translationAnimator(tvSelfnickname,0,-defaultTranslationdistance,500,100))
                .with(fadeAnimator(tvSelfnickname,0,1,300,500))
                .with(translationAnimator(centeroppositehead,0,defaultTranslationdistance,500,100))
                .with(translationAnimator(tvOppositenickname,0,defaultTranslationdistance,500,100))
                .with(fadeAnimator(tvOppositenickname,0,1,300,500))
                .with(fadeAnimator(ivMatchsuccesstitle,0,1,500,100))
                .with(fadeAnimator(ivMatchsuccesslove,0,1,500,100));
        animatorSet.start();
        // The reset set is built now but started only from the first set's end listener, after the
        // call screen has been launched or the page exited.
        AnimatorSet resetanimatorSet=new AnimatorSet();
        resetanimatorSet.play(translationAnimator(centerselfhead,defaultTranslationdistance,0,500,100))
                .with(translationAnimator(tvSelfnickname,defaultTranslationdistance,0,500,100))
                .with(fadeAnimator(tvSelfnickname,1,0,300,500))
                .with(translationAnimator(centeroppositehead,-defaultTranslationdistance,0,500,100))
                .with(translationAnimator(tvOppositenickname,-defaultTranslationdistance,0,500,100))
                .with(fadeAnimator(tvOppositenickname,1,0,300,500))
                .with(fadeAnimator(ivMatchsuccesstitle,1,0,500,100))
                .with(fadeAnimator(ivMatchsuccesslove,1,0,500,100));
        resetanimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the reset ends, every success-animation view goes back to INVISIBLE, ready
                // for another match.
                centerselfhead.setVisibility(View.INVISIBLE);
                tvSelfnickname.setVisibility(View.INVISIBLE);
                centeroppositehead.setVisibility(View.INVISIBLE);
                tvOppositenickname.setVisibility(View.INVISIBLE);
                ivMatchsuccesstitle.setVisibility(View.INVISIBLE);
                ivMatchsuccesslove.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.debug("TokenListener", "onAnimationEnd");
                // When a foreground check is needed, the call screen opens only if the screen
                // state is non-zero and the app is in the foreground; otherwise
                // exitMatch(true,true,false,"") hangs up any placed call, leaves the queue and
                // closes the page.
                if (SystemUtil.needForegroundCheck()) {
                    if (ScreenBroadcastReceiver.screenState != 0 && ForegroundManager.getInstance().isForeground()) {
                        // The call screen opens only if no TRTCMatchVideoCallActivity already
                        // exists and the call model uses channel 1; the model was filled by
                        // startRemoteCall or onCallSend.
                        if (!AppStateManager.getInstance().isActivityExist(TRTCMatchVideoCallActivity.class.getName())) {
                            if (currentCallInfo.callChannel==1) {
                                MatchCallLauncher.start(MatchVideoCallReadyActivity.this, currentCallInfo.trtcAppId, currentCallInfo.trtcInitiativeUserid, currentCallInfo.trtcInitiativeUsersign, currentCallInfo.trtcPassivityUserid, currentCallInfo.trtcPassivityUsersign, currentCallInfo.userId, currentCallInfo.customParam, currentCallInfo.roomId, currentCallInfo.callTimeout, currentCallInfo.callScene, currentCallInfo.calledTips, currentCallInfo.callPrice, currentCallInfo.callFrom, currentCallInfo.callExtra);
                            }
                        }
                    } else {
                        exitMatch(true,true,false,"");
                    }
                } else {
                    //发起通话
                    if (!AppStateManager.getInstance().isActivityExist(TRTCMatchVideoCallActivity.class.getName())) {
                        Logger.debug("TokenListener", "onAnimationEnd22222222");
                        if (currentCallInfo.callChannel==1) {
                            MatchCallLauncher.start(MatchVideoCallReadyActivity.this, currentCallInfo.trtcAppId, currentCallInfo.trtcInitiativeUserid, currentCallInfo.trtcInitiativeUsersign, currentCallInfo.trtcPassivityUserid, currentCallInfo.trtcPassivityUsersign, currentCallInfo.userId, currentCallInfo.customParam, currentCallInfo.roomId, currentCallInfo.callTimeout, currentCallInfo.callScene, currentCallInfo.calledTips, currentCallInfo.callPrice, currentCallInfo.callFrom, currentCallInfo.callExtra);
                        }
                    }
                }
                // The reset animation runs on every path, including after exitMatch has asked the
                // page to finish.
                resetanimatorSet.start();
            }
        });

    }

    @Override
    public boolean onKeyDown(int max, KeyEvent msg) {
        // The key code parameter keeps its name as it stands.
        Logger.debug("matchtest", "onKeyDown max:" + max);
        // Back behaves like the top back button, exitMatch(true,false,false,""): sex value "1"
        // leaves the queue and closes the page; other values close the page but stay queued,
        // posting MatchStateEvent(true) if matching. Returning true consumes the key.
        if (max == KeyEvent.KEYCODE_BACK) {
            exitMatch(true,false,false,"");
            return true;
        }
        return super.onKeyDown(max, msg);
    }

    /**
     * The setting is an int from 0 to 255 turned into a fraction: 153 becomes 0.6 and 255 becomes
     * 1.0; if the setting is missing the exception is printed and 0.6 is returned.
     */
    public  float readScreenBrightness() {
        float screenBrightness = 0.6f;
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            screenBrightness = screenBrightness / 255f;
            Logger.log("亮度变化" + screenBrightness);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    /**
     * 显示呼叫中提示
     *
     * @param callerInfo 最新的呼叫信息
     */
    public void showCallerInfo(MatchingCallInfo callerInfo) {
        //显示自己的头像
        if (!StringUtils.isEmpty(callerInfo.getHeadUrl())) {
            // The own avatar is reloaded only when the caller's head URL is non-empty; the own
            // nickname comes from the session.
            Glide.with(MatchVideoCallReadyActivity.this)
                    .load(UserSession.getInstance().getHeadpho())
                    .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(UserSession.getInstance().getSex()))
                    .into(centerselfhead);
        }
        if (!StringUtils.isEmpty(UserSession.getInstance().getNickname())) {
            tvSelfnickname.setText(UserSession.getInstance().getNickname());
        }
        //显示对方头像
        if (!StringUtils.isEmpty(callerInfo.getHeadUrl())) {
            // The peer's head and nickname each load only when present, with the default woman
            // image used if the head URL fails.
            Glide.with(this)
                    .load(callerInfo.getHeadUrl())
                    .error(R.drawable.shanlian_default_woman)
                    .into(centeroppositehead);
        }
        if (!StringUtils.isEmpty(callerInfo.getNickName())) {
            tvOppositenickname.setText(callerInfo.getNickName());
        }

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 显示权限说明
     */
    private void showPermissionRationale(int permissionType, Activity activity) {
        // Type 1 gives the microphone text and type 2 the camera text; any other value shows a
        // dialog with empty title and message. Exceptions are only logged.
        try {
            String appName = activity.getResources().getString(R.string.app_name);
            String title = "";
            String tips = "";
            if (permissionType == 1) {
                title = appName + "申请获取录音权限";
                tips = "视频速配功能在通话中需要用到录音权限进行语音聊天。在下方弹窗中选择允许后，方便您使用视频速配功能聊天";
            } else if (permissionType == 2) {
                title = appName + "申请获取相机权限";
                tips = "视频速配功能在通话中需要用到相机权限进行视频聊天。在下方弹窗中选择允许后，以方便您使用视频速配功能聊天。";
            }
            // The dialog can't be cancelled by the user; it stays until the grant or deny callback
            // calls dismissPermissionDialog.
            permissionDialog = new PermissionRequestDialog(activity).build();
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle(title);
            permissionDialog.setMessage(tips);
            permissionDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 关闭权限窗
     */
    private void dismissPermissionDialog() {
        // Dismisses only the most recent dialog; the reference is kept after dismissal.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }


    /**
     * 按钮点击
     *
     * @param view
     */
    @OnClick({2131365186, 2131363679, 2131362848, 2131362985, 2131363125, 2131363129, 2131364835, 2131364861,
            2131364863, 2131364806})
    public void onViewClicked(View view) {
        // Dispatch is by view id; ids with no case fall through to the default and do nothing.
        switch (view.getId()) {
            case R.id.iv_topback:
                exitMatch(true,false,false,"");
                break;
            case R.id.tv_cancel:
                // Cancel leaves the page open: for sex value "1" it stops the queue quietly, and
                // for other values it stops the queue and shows the exit toast.
                exitMatch(false,true,false,"");
                break;
            case R.id.tv_begin:
                //申请匹配
                //判断录音权限
                checkPermissionsAndBegin();
                // Both begin and retry go through the permission chain and never call
                // beginMatching directly.
                break;
            case R.id.iv_matchmusic:
                //音乐开关
                if (musicOn) {
                    // Toggling persists KEY_MATCHMUSIC_PLAY and flips the icon in the same pairing
                    // as initMatchPage before pausing or starting playback.
                    KeyValueStore mmPreference = new KeyValueStore("common");
                    mmPreference.putBoolean("KEY_MATCHMUSIC_PLAY", false);
                    ivMatchmusic.setImageResource(R.drawable.music_on);
                    musicOn = false;
                    pauseMusic();
                } else {
                    KeyValueStore mmPreference = new KeyValueStore("common");
                    mmPreference.putBoolean("KEY_MATCHMUSIC_PLAY", true);
                    ivMatchmusic.setImageResource(R.drawable.music_off);
                    musicOn = true;
                    startMusic();
                }
                break;
            case R.id.ll_matchfinishfollow:
                //关注好友:直接调用关注接口
                llMatchfinishfollow.setVisibility(View.GONE);
                // The button hides before the request returns, so a failed follow leaves it
                // hidden; an empty followUserId makes followUser return at once.
                followUser(followUserId);
                break;
            case R.id.iv_closematch:
                // Closing the finish panel also hides the tag cloud.
                layoutBgcallfinish.setVisibility(View.GONE);
                mSoulplanetsview.setVisibility(View.GONE);
                break;
            case R.id.tv_matchfinishretry:
                //重新开始匹配
                layoutBgcallfinish.setVisibility(View.GONE);
                // Retry hides the finish panel and runs the same permission chain as the begin
                // button.
                checkPermissionsAndBegin();
                break;
            case R.id.iv_toprules:
                // ClickFilter drops fast repeated clicks on the rules icon; the dialog shows only
                // when a config with a non-empty rule URL is loaded.
                if (!ClickFilter.isFastClick(view.getId())) {
                    if (matchConfigInfo != null) {
                        if (!StringUtils.isEmpty(matchConfigInfo.ruleExplainUrl)) {
                            showRuleDialog("规则说明", matchConfigInfo.ruleExplainUrl, false);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The dialog can't be cancelled; "立即设置" opens the sound permission route without closing the
     * dialog, and only the negative button dismisses it. Any exception is logged.
     */
    public void showMicPermissionDenied() {
        try {
            TipsDialog tipsDialog = new TipsDialog(this).build();
            tipsDialog.setCancelable(false);
            tipsDialog.setTitle("麦克风权限获取失败");
            tipsDialog.setMessage("使用视频速配功能需要麦克风权限，请前往系统设置设置");
            tipsDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open("in://power?type=sound", MatchVideoCallReadyActivity.this);
                }
            });
            tipsDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show();

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void showVideoPermission() {
        // A LiveCloseEvent of type BACKGROUND is posted before the camera dialog; the dialog then
        // works like the microphone one, with the camera route.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            TipsDialog tipsDialog = new TipsDialog(this).build();
            tipsDialog.setCancelable(false);
            tipsDialog.setTitle("摄像头启动失败");
            tipsDialog.setMessage("使用视频速配功能需要摄像头权限，请前往系统设置设置");
            tipsDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open("in://power?type=camera", MatchVideoCallReadyActivity.this);
                }
            });
            tipsDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show();

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    private void checkPermissionsAndBegin() {
        // Audio is checked before camera; each missing permission shows the rationale dialog and
        // then a request, 1006 for audio and 1007 for camera, which onPermissionsGranted and
        // onPermissionsDenied pick up.
        if (PermissionHelper.hasPermissions(this, audioPerms)) {
            if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                //发起匹配
                beginMatching();
            } else {
                //显示对话框提示权限
                showPermissionRationale(2, this);
                // Camera is requested only after audio is granted, so when 1007 is granted both
                // permissions are in place.
                PermissionHelper.requestPermissions(this, "视频速配需要摄像头权限", 1007, cameraPerms);
            }
        } else {
            //显示对话框提示权限
            showPermissionRationale(1, this);
            PermissionHelper.requestPermissions(this, "视频速配需要麦克风权限", 1006, audioPerms);
        }
    }

    /**
     * 开始匹配
     */
    public void beginMatching() {
        //1.判断当前是否在等待视频聊
        if (CallState.videoChatWaiting) {
            // A waiting video chat blocks matching before any request is sent.
            ToastUtils.showShort("视频聊等待中，请结束视频聊后使用该功能");
            return;
        }
        //2.判断当前是否正在通话
        if (MiChatApplication.callStatus != 0) {
            // A non-zero call status blocks matching; the same check guards incoming match events
            // and startRemoteCall.
            ToastUtils.showShort("当前正在通话中，请结束通话后使用视频速配");
            return;
        }
        //请求匹配
        new MatchApi().matchAction("join", new HttpCallback2<String>() {
            // The join request must succeed before anything local changes: MatchManager is
            // prepared and flagged first, then the matching view and the instance flag are set,
            // and the timeout timer starts only for a positive timeout.
            @Override
            public void onSuccess(String tips) {
                //页面销毁就不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                MatchManager.getInstance().prepare();
                MatchManager.getInstance().setMatching(true);
                showMatchingState();
                isMatching = true;
                if (getMatchTimeoutSeconds() > 0) {
                    startMatchTimeout();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                isMatching = false;
                // Codes -805 and -807 fail silently; 502 treats the message as a route opened with
                // the application context; -1 shows a network message; any other code shows the
                // server message.
                if (code != -805 && code != -807) {
                    if (code == 502) {
                        //跳转到返回的路由
                        if (msg != null) {
                            Router.open(msg, MiChatApplication.getInstance());
                        }
                    } else if (code == -1) {
                        ToastUtils.showShort("网络连接失败，请重试");
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            }
        });
    }

    /**
     * 关注好友
     */
    public void followUser(final String followUserid) {
        // An empty id returns before any request, which covers a call model that had no peer id.
        if (StringUtils.isEmpty(followUserid)) {
            return;
        }
        new FriendApi().follow(UserSession.getInstance().getUserid(), followUserid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                //页面销毁就不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                //更新本地缓存
                FriendManager.setFollowStatus(followUserid, "Y");
                ToastUtils.showShort(msg);

            }

            @Override
            public void onFail(int code, String msg) {
                //页面销毁就不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * Grant 1006 closes the rationale and then either begins matching or chains to the camera
     * request 1007; grant 1007 closes the rationale and begins, since 1007 is only requested once
     * audio is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.info("PERMISSIONTEST", "requestCode" + requestCode);
        if (requestCode == 1006) {
            dismissPermissionDialog();
            boolean cameraPermission = PermissionHelper.hasPermissions(this, cameraPerms);
            if (cameraPermission) {
                beginMatching();
            } else {
                Logger.info("PERMISSIONTEST", "没有视频权限，去申请");
                //显示对话框提示权限
                showPermissionRationale(2, this);
                PermissionHelper.requestPermissions(this, "视频速配需要摄像头权限", 1007, cameraPerms);
            }
        } else if (requestCode == 1007) {
            dismissPermissionDialog();
            beginMatching();
        }
    }

    /**
     * Deny 1006 shows the microphone settings dialog. Deny 1007 still begins matching for sex
     * value "1", so those users can match without the camera; other values get the camera settings
     * dialog.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1006) {
            dismissPermissionDialog();
            showMicPermissionDenied();
        } else if (requestCode == 1007) {
            //关闭权限窗
            dismissPermissionDialog();
            if (UserSession.getInstance().getSex().equals("1")) {
                beginMatching();
            } else {
                showVideoPermission();
            }

        }
    }

    /**
     * 匹配成功
     */
    public void onMatchSuccess() {
        // Called once the call is ready: the call is marked established and the timeout cancelled,
        // so the timer can't exit the match during the call.
        isCallEstablished = true;

        cancelMatchTimer();
        // Sex value "1" leaves the queue, with the tag cloud hidden, and plays the success
        // animation that launches the call screen; other values only switch to the idle view and
        // leave MatchManager's state unchanged.
        if (UserSession.getInstance().getSex().equals("1")) {
            Logger.info("Matchtest", "stopMatchingAndFinish 男生匹配成功一通后 ");
            mSoulplanetsview.setVisibility(View.GONE);
            stopMatchQueue(false);
            playMatchSuccessAnimation();
        } else {
            showMatchIdle(true);
        }
    }


    /**
     * Posted to the UI thread because listener callbacks may come from elsewhere; tag 1 comes from
     * reason code 7, timeout, no response, busy and reject, and tag 0 from other end reasons and
     * cancel.
     */
    public void onMatchEnded(int tag) {
        runOnUiThread(new Runnable() {
            public void run() {
                isMatchSuccess = false;
                if (UserSession.getInstance().getSex().equals("1")) {
                    if (isCallEstablished) {
                        // The finish panel shows only for a call that became ready, and it reads
                        // currentCallInfo before the reset below clears it.
                        showMatchFinish(currentCallInfo);
                    }
                    isCallEstablished = false;
                    currentCallInfo.reset();
                } else {
                    currentCallInfo.reset();
                    isCallEstablished = false;
                    // Tag 1 clears the global matching flag and then calls
                    // exitMatch(false,true,false,""), which stops the queue, shows the exit toast
                    // and keeps the page open.
                    if (tag == 1) {
                        if (MatchManager.getInstance().isMatching()) {
                            //重置状态，退出匹配
                            MatchManager.getInstance().setMatching(false);
                        }
                        exitMatch(false,true,false,"");
                    } else {
                        //仍在匹配中则恢复匹配状态，否则显示空闲状态
                        if (MatchManager.getInstance().isMatching()) {
                            // Tag 0 keeps a still-queued user in the matching view; otherwise the
                            // idle view is shown.
                            showMatchingState();
                        } else {
                            showMatchIdle(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * Static because the timeout is stored statically by applyMatchConfig; 0 until a config is
     * applied.
     */
    public static int getMatchTimeoutSeconds() {
        return matchTimeoutSeconds;
    }

    /**
     * 显示匹配结束的信息
     */
    private void showMatchFinish(MatchCallModel callerInfo) {
        // Falls back to the default woman image when there is no head URL, and hides the nickname
        // row when the nickname is empty.
        layoutBgcallfinish.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(callerInfo.getHeadUrl())) {
            Glide.with(MatchVideoCallReadyActivity.this)
                    .load(callerInfo.getHeadUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.shanlian_default_woman)
                    .priority(Priority.HIGH)
                    .into(civMatchfinishhead);
        } else {
            civMatchfinishhead.setImageResource(R.drawable.shanlian_default_woman);
        }
        if (!StringUtils.isEmpty(callerInfo.getNickName())) {
            tvMatchfinishnickname.setText(callerInfo.getNickName());
            tvMatchfinishnickname.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishnickname.setVisibility(View.GONE);
        }

        followUserId = callerInfo.userId;

        if (!StringUtils.isEmpty(followUserId)) {
            //如果关注过好友，则隐藏点击按钮
            boolean followed = FriendManager.isFollowed(followUserId);
            // The follow button appears only for a non-empty peer id that the local cache does not
            // list as followed.
            if (followed) {
                llMatchfinishfollow.setVisibility(View.GONE);
            } else {
                llMatchfinishfollow.setVisibility(View.VISIBLE);
            }
        } else {
            llMatchfinishfollow.setVisibility(View.GONE);
        }
        // The duration comes from a type 3 CallEvent and is compared in milliseconds: 3600000 or
        // more uses the long formatter, so 125000 goes to the short one. The int cast keeps the
        // exact value below Integer.MAX_VALUE.
        long timelong = callerInfo.callDuration;

        String timelongstr = "";
        if (timelong>=3600000) {
            timelongstr = StringUtils.formatLongDuration((int) timelong);
        } else {
            timelongstr = StringUtils.formatShortDuration((int) timelong);
        }
        if (!StringUtils.isEmpty(timelongstr)) {
            tvMatchfinishtimestr.setText(timelongstr);
            tvMatchfinishtimestr.setVisibility(View.VISIBLE);
            tvMatchfinishtime.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishtimestr.setVisibility(View.GONE);
            tvMatchfinishtime.setVisibility(View.GONE);
        }
    }

    /**
     * 启动匹配定时器
     */
    public synchronized void startMatchTimeout() {
        // Any running timer is cancelled first, so at most one timer is live; the new one fires
        // once after seconds times 1000 ms, for example 30 gives 30000, and posts message 0 to
        // timeoutHandler.
        cancelMatchTimer();
        matchTimer = new Timer();
        matchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeoutHandler.sendEmptyMessage(0);
            }
        }, getMatchTimeoutSeconds() * 1000);
    }

    /**
     * 取消匹配定时器
     */
    public synchronized void cancelMatchTimer() {
        // Cancels and drops the static timer; it is called on match success, on a successful
        // invite and in onDestroy.
        if (matchTimer != null) {
            matchTimer.cancel();
            matchTimer = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchCommandEvent message) {
        // The "EXITMATCH" command leaves the queue but keeps the page open; any other command is
        // ignored.
        if (message.getCommand().equals("EXITMATCH")) {
            exitMatch(false,true,false,"");
        }
    }

    /**
     * 收到匹配呼叫消息
     *
     * @param callList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchingCallInfo callList) {
        //页面销毁就不处理
        if (isFinishing() || isDestroyed()) {
            // An incoming match is dropped when the page is closing, when MatchManager is not
            // matching or when a call is active; only sex value "1" acts on it, storing it as
            // pendingCallInfo and sending the invite.
            return;
        }
        //不在匹配中，不接收消息
        if (!MatchManager.getInstance().isMatching()) {
            return;
        }
        //自己通话状态下，抛弃该呼叫
        if (MiChatApplication.callStatus != 0) {
            return;
        }
        //男生发起呼叫
        if (UserSession.getInstance().getSex().equals("1")) {
            if (callList != null) {
                pendingCallInfo = callList;
                startRemoteCall(callList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(QuitMatchCallVideoEvent event) {
        //页面销毁就不处理
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Quit events apply only while matching; when show_tips is 1 the tips also show in a
        // dialog that closes on click.
        if (!MatchManager.getInstance().isMatching()) {
            return;
        }
        if (event.show_tips == 1) {
            showRuleDialog("提示", event.tips, true);
        }
        // The tips become the exit toast for users of other sex values; for sex value "1"
        // exitMatch ignores them and leaves the queue with the page still open.
        exitMatch(false,true,false,event.tips);
    }

    /*
    * 更新匹配成功返回的匹配历史
    *
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchCallLog matchLogs) {
        //页面销毁就不处理
        if (isFinishing() || isDestroyed() || matchLogs == null) {
            // History updates apply only while matching; they refresh the three heads and the
            // prompt marquee with the same rules as in applyMatchConfig.
            return;
        }
        //更新匹配历史数据
        if (!MatchManager.getInstance().isMatching()) {
            return;
        }
        loadHeadPhotos(matchLogs.matchHeadphoPv);
        setPromptTexts(matchLogs.matchSuccess_Cdr);

    }

    /**
     * 记录速配通话事件的时长和模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(CallEvent callEvent) {
        // Events with role 1 are skipped, as are events from other scenes, though an empty scene
        // is accepted; type 3 stores the call duration, and every accepted event copies its
        // inmodeType into currentCallInfo.
        Logger.debug("matchtest", "CallEvent " + callEvent.type + " callEvent time =" + callEvent.time);
        if (callEvent.role == 1) {
            return;
        }
        if (!StringUtils.isEmpty(callEvent.callScene) && !callEvent.callScene.equals("matchvideo")) {
            return;
        }
        if (callEvent.type == 3) {
            currentCallInfo.callDuration = callEvent.time;
        }
        if (currentCallInfo != null) {
            currentCallInfo.inmodeType = callEvent.inmodeType;
        }
    }


    /**
     * 请求底层发送呼叫消息
     *
     * @param info
     */
    public void startRemoteCall(MatchingCallInfo info) {
        // Checked again here because the call status may have changed since the match event passed
        // its own check.
        if (MiChatApplication.callStatus != 0) {
            ToastUtils.showShort("正在通话中,须结束当前通话!");
            return;
        }
        if (!StringUtils.isEmpty(info.getToUserid())) {
            // The static target id is set before the request and a LiveCloseEvent of type MAKECALL
            // is posted; an empty target id skips the whole invite.
            CallState.targetUserId = info.getToUserid();
            EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
            UserApiClient requestPotManager = new UserApiClient();
            // The invite is sent for the "matchvideo" scene with the match's call id; the callback
            // only continues while the page is alive.
            requestPotManager.sendCallInviteSimple(UserSession.getInstance().getUserid(), CallState.targetUserId, "matchvideo", "Y", "", info.getCallid(), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String msg) {
                    //页面销毁就不处理
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    Logger.debug("matchtest", " remote getBeforCallCheck data = " + msg);
                    String nickname;
                    // The custom param is the cached friend JSON when present, otherwise a
                    // SendCallCustomParam JSON built from the match's nickname and head URL; the
                    // else branch for an empty id can't be reached after the check above.
                    if (FriendManager.getFriendInfo(CallState.targetUserId) != null) {
                        nickname = FriendManager.getFriendInfo(CallState.targetUserId).json;
                        Logger.log("userinfo=" + nickname);
                    } else if (!StringUtils.isEmpty(info.getToUserid())) {
                        SendCallCustomParam params = new SendCallCustomParam();
                        params.nickname = info.getNickName();
                        params.headpho = info.getHeadUrl();
                        nickname = new Gson().toJson(params, SendCallCustomParam.class);
                        Logger.log("userinfo=" + nickname);
                    } else {
                        Logger.log("nickname=" + null);
                        nickname = "";
                    }
                    // An unparsable reply stops here with a toast; isMatchSuccess stays false and
                    // the queue and timer keep running.
                    CallResult entity = MessageContentParser.parseCallResult(msg);
                    if (entity == null) {
                        ToastUtils.showLong("呼叫参数异常");
                        return;
                    }
                    //保存调用状态
                    CallHelper.applyTrtcConfig(entity);
                    // The TRTC and NSFW settings from the reply are stored and checked before the
                    // call model is built.
                    CallHelper.verifyTrtcParam();
                    CallHelper.applyNsfwConfig(entity);
                    CallHelper.verifyNsfwParam();
                    //生成当前呼叫信息
                    currentCallInfo.reset();
                    // The model is rebuilt from scratch: the target id goes into both the static
                    // CallState and the model, and the TRTC credentials are copied only for
                    // channel 1.
                    currentCallInfo.callChannel = entity.getCallChannel();
                    currentCallInfo.userId = CallState.targetUserId = info.getToUserid();
                    if (currentCallInfo.callChannel == 1) {
                        currentCallInfo.trtcAppId = entity.getTrtcAppId();
                        currentCallInfo.trtcInitiativeUserid = entity.getTrtcInitiativeUserid();
                        currentCallInfo.trtcInitiativeUsersign = entity.getTrtcInitiativeUsersign();
                        currentCallInfo.trtcPassivityUserid = entity.getTrtcPassivityUserid();
                        currentCallInfo.trtcPassivityUsersign = entity.getTrtcPassivityUsersign();
                    }
                    currentCallInfo.callType = 2;

                    if (entity != null) {
                        currentCallInfo.callTimeout = entity.getCallTimeout();
                        currentCallInfo.calledTips = entity.getCalledTips();
                        currentCallInfo.callPrice = entity.getCallPrice();
                        currentCallInfo.callFrom = entity.getCallFrom();
                        currentCallInfo.callExtra = entity.getCallExtra();
                    } else {
                        currentCallInfo.callTimeout = 60;
                    }
                    currentCallInfo.headUrl = info.getHeadUrl();
                    currentCallInfo.nickName = info.getNickName();
                    currentCallInfo.customParam = nickname;
                    currentCallInfo.callScene = "matchvideo";
                    // The match's call id becomes the room id, so the listener's room checks and
                    // onMatchEnded apply to this call.
                    currentCallInfo.roomId = info.getCallid();
                    currentCallInfo.callRole = 1;
                    // From here the call counts as placed: the timeout is cancelled so it can't
                    // exit mid-call, both heads are shown, and the call starts.
                    isMatchSuccess = true;
                    cancelMatchTimer();
                    //显示双方头像
                    showCallerInfo(info);
                    launchCall(currentCallInfo);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.log(msg);
                    Logger.debug("matchtest", " remote getBeforCallCheck error = ");
                    // Code -5 opens FastFragment with the message; -9 opens the bind-mobile route
                    // from the top activity, falling back to a toast if that throws; any other
                    // code parses the message, showing its text when there is no action and
                    // opening its URL otherwise.
                    if (code == -5) {
                        FastFragment addAddBalanceFragment = new FastFragment(
                                MatchVideoCallReadyActivity.this, msg);
                        addAddBalanceFragment.showFragment(getSupportFragmentManager());
                    } else if (code == -9) {
                        //绑定手机号
                        try {
                            Router.open("in://bindmobile?type=makevideo", AppStateManager.getInstance().getTopActivity());
                        } catch (Exception e) {
                            ToastUtils.showShort("请先绑定手机");
                        }
                    } else {
                        CallResult entity = MessageContentParser.parseCallResult(msg);
                        if (entity != null) {
                            if (entity.getAction() == null) {
                                ToastUtils.showLong(entity.getMessage());
                            } else {
                                Router.open(entity.getUrl(), MatchVideoCallReadyActivity.this);
                            }
                        }
                    }
                }
            });
        }

    }


    /**
     * 开始拨打呼叫
     */
    private void launchCall(final MatchCallModel callInfo) {
        // prepareCall runs before startCall with the same peer; a negative return clears the
        // placed flag and the model, while success stores the model in MatchManager.
        callController.prepareCall(1, callInfo.userId);
        int ret = callController.startCall(callInfo.userId, callInfo.callType, callInfo.callScene, callInfo.inmodeType, callInfo.calledTips,
                callInfo.callPrice, callInfo.callFrom, callInfo.roomId,
                callInfo.trtcAppId, callInfo.trtcInitiativeUserid, callInfo.trtcInitiativeUsersign, callInfo.trtcPassivityUserid, callInfo.trtcPassivityUsersign);
        if (ret < 0) {
            isMatchSuccess = false;
            currentCallInfo.reset();
        } else {
            //记录当前通话状态
            MatchManager.getInstance().setCallInfo(currentCallInfo);
        }
    }
}
