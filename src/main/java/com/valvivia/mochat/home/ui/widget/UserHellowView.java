/*
 * Shows an action button for a list item, either as a looping or one-shot Lottie animation or as a
 * static "clicked" image, in one of two card pairs (v when layoutMode is 1, h otherwise).
 * setHellowInfo stores the item's state in fields, shows the matching pair, loads the animation
 * asset and icon chosen from the scene and action type, then calls setStyle. setStyle picks one of
 * three presentations: unclicked, clicking or clicked. The clicking run attaches
 * animationListener, and when the animation ends that listener reports onAnimationFinished and
 * switches to the clicked image. All of these read the shared fields layoutMode, sceneName and
 * clickState, so setHellowInfo must run before setStyle or the status methods are called on their
 * own.
 */
package com.valvivia.mochat.home.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valvivia.mochat.R;

import unnamed.ClickFilter;
import unnamed.Logger;
import androidx.annotation.Nullable;

public class UserHellowView extends LinearLayout {
    /**
     * 用户列表场景
     */
    public static final String SCENE_USER_LIST = "userlist";
    public static final String SCENE_TREND_LIST = "trendlist";
    private ConstraintLayout layoutRoot;
    private LottieAnimationView animationViewV;//v型卡片
    private LottieAnimationView animationViewH;//h型卡片
    private AppCompatImageView ivClickedV;
    private AppCompatImageView ivClickedH;
    /**
     * Drawable last applied to a clicked image, so setHellowInfo can skip setImageResource when
     * the icon is unchanged; it becomes 0 whenever no icon matched.
     */
    public int lastIconRes;

    /**
     * 布局模式：0 隐藏，1 为 v 型卡片，其他为 h 型卡片
     */
    public int layoutMode = 1;
    /**
     * 当前动效
     */
    public String currAnimationName = "";
    /**
     * 现在状态
     */
    public int clickState = 0;
    /**
     * 动效归属列表场景
     */
    public String sceneName = "";
    /**
     * 数量值，点击时回传
     */
    public int countValue = 0;
    /**
     * 每个动效按钮对应的item的标识
     */
    public String itemTag = "";

    public Context context;
    /**
     * May be null; both callbacks check for null before use.
     */
    public OnHellowClickListener clickListener;

    public UserHellowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The children below are looked up in the layout just inflated into this view, so every
        // status method depends on this having run, which each constructor does.
        LayoutInflater.from(getContext()).inflate(R.layout.view_userhellow, this);
        layoutRoot = findViewById(R.id.ll_userhellow);
        animationViewV = findViewById(R.id.animationview_v);
        ivClickedV = findViewById(R.id.iv_clicked);
        animationViewH = findViewById(R.id.animationview_h);
        ivClickedH = findViewById(R.id.iv_clicked2);
    }

    /**
     * 动效播放结束后回调监听，并切换为点击后的静态状态
     */
    public Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // setClickingStatus adds this listener on every clicking run, so removing all
            // listeners from the finished animator stops the callbacks from stacking up and firing
            // more than once per run.
            animation.removeAllListeners();
            if(clickListener != null){
                clickListener.onAnimationFinished(clickState, itemTag);
            }
            LottieAnimationView tempAnimationView;
            AppCompatImageView tempIvClicked;
            // Only layoutMode 1 selects the v pair; any other value, including 0, selects the h
            // pair.
            if(layoutMode == 1){
                tempAnimationView = animationViewV;
            }else{
                tempAnimationView = animationViewH;
            }
            if(layoutMode == 1){
                tempIvClicked = ivClickedV;
            }else{
                tempIvClicked = ivClickedH;
            }
            // Ends the run on the last frame of the clicking range and swaps in the static clicked
            // image.
            setOnClickedStatus(tempAnimationView,tempIvClicked);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * 设置打招呼列表样式
     *
     * @param clickState    状态值，个位为1时在用户列表中循环播放动效
     * @param countValue    数量值，点击时回传
     * @param layoutMode 布局样式：0 隐藏，1 v 型卡片，其他 h 型卡片
     * @param sceneName     场景，userlist 或 trendlist
     * @param actionType           动作类型：搭讪、打招呼或喜欢
     * @param itemTag      用来标识列表item
     */
    public void setHellowInfo(String sceneName, int clickState, int layoutMode, int countValue, int style,
                              String itemTag, String innerLinkTo,String title,String subtitle,
                              String userId, String actionType, String actionToUserId) {
        // The fields are stored before the hide check, so they hold this call's values even when
        // layoutMode is 0 and nothing else is updated.
        this.sceneName = sceneName;
        this.layoutMode = layoutMode;
        this.countValue = countValue;
        this.clickState = clickState;
        this.itemTag = itemTag;
        // The view is hidden for mode 0 and made visible again for other modes.
        if (layoutMode == 0) {//隐藏样式
            setVisibility(View.GONE);
            // Returning here skips the asset, icon, style and click listener updates, so those
            // keep whatever an earlier call set.
            return;
        }
        setVisibility(View.VISIBLE);

        // 0 and "" mean nothing matched. An unknown scene or action type leaves them unset, and
        // the asset and icon updates below are then skipped.
        int tempIconRes = 0;
        String tempAnimationName = "";

        // Example: scene "userlist", layoutMode 2 and action "打招呼" select h_faxiaoxi_userlist and
        // h_dazhaohu_faxiaoxi.json. This scene has no "喜欢" case, so that action matches nothing
        // here. An unknown scene leaves the visibility of all four children untouched.
        if (TextUtils.equals(sceneName, SCENE_USER_LIST)) {
            if (layoutMode == 1) {// v 型卡片
                animationViewV.setVisibility(View.VISIBLE);
                ivClickedV.setVisibility(View.VISIBLE);
                animationViewH.setVisibility(View.GONE);
                ivClickedH.setVisibility(View.GONE);
                if (TextUtils.equals(actionType, "搭讪")) {
                    tempIconRes = R.drawable.v_sixin_userlist;
                    tempAnimationName = "v_dashan_sixin.json";
                } else if (TextUtils.equals(actionType, "打招呼")) {
                    tempIconRes = R.drawable.v_faxiaoxi_userlist;
                    tempAnimationName = "v_dazhaohu_faxiaoxi.json";
                }
            } else {// h 型卡片
                animationViewV.setVisibility(View.GONE);
                ivClickedV.setVisibility(View.GONE);
                animationViewH.setVisibility(View.VISIBLE);
                ivClickedH.setVisibility(View.VISIBLE);
                if (TextUtils.equals(actionType, "搭讪")) {
                    tempIconRes = R.drawable.h_sixin_userlist;
                    tempAnimationName = "h_dashan_sixin.json";
                } else if (TextUtils.equals(actionType, "打招呼")) {
                    tempIconRes = R.drawable.h_faxiaoxi_userlist;
                    tempAnimationName = "h_dazhaohu_faxiaoxi.json";
                }
            }

        } else if (TextUtils.equals(sceneName, SCENE_TREND_LIST)) {// 动态列表
            if (layoutMode == 1) {// v 型卡片
                animationViewV.setVisibility(View.VISIBLE);
                ivClickedV.setVisibility(View.VISIBLE);
                animationViewH.setVisibility(View.GONE);
                ivClickedH.setVisibility(View.GONE);
                if (TextUtils.equals(actionType, "搭讪")) {//发私信
                    tempIconRes = R.drawable.v_sixin_trend;
                    tempAnimationName = "v_dashan_sixin_trend.json";
                } else if (TextUtils.equals(actionType, "打招呼")) {//发消息
                    tempIconRes = R.drawable.v_faxiaoxi_trend;
                    tempAnimationName = "v_dazhaohu_faxiaoxi_trend.json";
                } else if (TextUtils.equals(actionType, "喜欢")) {//喜欢的私信
                    tempIconRes = R.drawable.v_sixin_trend;
                    tempAnimationName = "v_xihuan_sixin_trend.json";
                }
            } else {// h 型卡片
                animationViewV.setVisibility(View.GONE);
                ivClickedV.setVisibility(View.GONE);
                animationViewH.setVisibility(View.VISIBLE);
                ivClickedH.setVisibility(View.VISIBLE);
                if (TextUtils.equals(actionType, "搭讪")) {//发私信
                    // The h card in the trend list reuses the userlist drawables, while its
                    // animation assets are the trend versions.
                    tempIconRes = R.drawable.h_sixin_userlist;
                    tempAnimationName = "h_dashan_sixin_trend.json";
                } else if (TextUtils.equals(actionType, "打招呼")) {//发消息
                    tempIconRes = R.drawable.h_faxiaoxi_userlist;
                    tempAnimationName = "h_dazhaohu_faxiaoxi_trend.json";
                } else if (TextUtils.equals(actionType, "喜欢")) {//喜欢的私信
                    tempIconRes = R.drawable.h_sixin_userlist;
                    tempAnimationName = "h_xihuan_sixin_trend.json";
                }
            }
        }

        // The asset is reloaded only when the name differs from the current one and is non-empty.
        // currAnimationName takes the new value in both branches, including "", so a later
        // matching call reloads the asset.
        if (!TextUtils.equals(currAnimationName, tempAnimationName) && !TextUtils.isEmpty(tempAnimationName)) {
            if (layoutMode == 1) {//设置v型 打招呼动效
                animationViewV.setAnimation(tempAnimationName);
            } else {//设置h型 打招呼动效
                animationViewH.setAnimation(tempAnimationName);
            }

            currAnimationName = tempAnimationName;
        } else {
            currAnimationName = tempAnimationName;
        }

        // Same pattern for the icon: it is set only for a nonzero drawable that differs from the
        // last one, and lastIconRes is updated in every case.
        if (tempIconRes != 0 && lastIconRes != tempIconRes) {
            if (layoutMode == 1) {
                ivClickedV.setImageResource(tempIconRes);
            } else {
                ivClickedH.setImageResource(tempIconRes);
            }

            lastIconRes = tempIconRes;
        } else {
            lastIconRes = tempIconRes;
        }

        // Runs after the asset is set, so the frame ranges and frames chosen by the status methods
        // apply to the newly loaded animation.
        setStyle(style);

        // Each call replaces the previous listener. Inside it, clickState, countValue and itemTag
        // resolve to this call's parameters, not the fields. A tap is forwarded only when
        // ClickFilter.isFastClick returns false for this view's id with 300.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick(v.getId(), 300)) {
                    if(null != clickListener){
                        // style is passed as the status argument.
                        clickListener.onHellowClicked(clickState, countValue, itemTag, innerLinkTo, title, subtitle, style, userId);
                    }
                }
            }
        });
    }

    /**
     * Plays frames 47–75 in the user list or 48–84 in the trend list once, with animationListener
     * attached so the end of the run leads to setOnClickedStatus. For any other scene it does
     * nothing, and no finish callback follows.
     */
    public void setClickingStatus(LottieAnimationView animationView, AppCompatImageView ivClicked) {
        Logger.e("点击ing动效= " + clickState + "---currAnimationName" + currAnimationName);
        Logger.e("点击ing动效= " + clickState + "---scene" + sceneName);
        // The end frames here, 75 and 84, match the frames setOnClickedStatus freezes on for the
        // same scene.
        if (TextUtils.equals(sceneName, SCENE_USER_LIST)) { // 用户列表
            animationView.setMinAndMaxFrame(47, 75);
            animationView.setRepeatCount(0);
            animationView.addAnimatorListener(animationListener);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            ivClicked.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(sceneName, SCENE_TREND_LIST)) {// 动态列表
            animationView.setMinAndMaxFrame(48, 84);
            animationView.setRepeatCount(0);
            animationView.addAnimatorListener(animationListener);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            ivClicked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 点击后的状态，展示一张静态图
     */
    public void setOnClickedStatus(LottieAnimationView animationView, AppCompatImageView ivClicked) {
        Logger.e("isClicked 点击后 静态图片= " + clickState);
        Logger.e("isClicked 点击后 getFrame= " + animationView.getFrame());
        if (TextUtils.equals(sceneName, SCENE_USER_LIST)) {//点击后展示静态图
            // The animation is cancelled before setFrame so that a looping or running animation
            // does not move it off the final frame.
            animationView.cancelAnimation();
            animationView.setFrame(75);
            animationView.setRepeatCount(0);
            // Only the static image stays visible; other scenes change nothing here.
            animationView.setVisibility(View.INVISIBLE);
            ivClicked.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(sceneName, SCENE_TREND_LIST)) {
            animationView.cancelAnimation();
            animationView.setFrame(84);
            animationView.setRepeatCount(0);
            animationView.setVisibility(View.INVISIBLE);
            ivClicked.setVisibility(View.VISIBLE);
        }
        Logger.e("isClicked 点击后 getFrame= " + animationView.getFrame());
    }

    /**
     * 打招呼列表样式
     *
     * @param style 1，点击ing 状态 ，2 已点击，其他为未点击
     */
    public void setStyle(int style) {
        // Example: layoutMode 1 with style 1 runs setClickingStatus on the v pair; layoutMode 3
        // with style 0 runs setUnClickStatus on the h pair.
        if (layoutMode == 1) {
            if (style == 2) {//点击完成
                setOnClickedStatus(animationViewV, ivClickedV);
            } else {
                if (style == 1) {//点击中
                    setClickingStatus(animationViewV, ivClickedV);
                } else {//未点击
                    setUnClickStatus(animationViewV, ivClickedV);
                }
            }
        } else {
            if (style == 2) {//点击完成
                setOnClickedStatus(animationViewH, ivClickedH);
            } else {
                if (style == 1) {//点击中
                    setClickingStatus(animationViewH, ivClickedH);
                } else {//未点击
                    setUnClickStatus(animationViewH, ivClickedH);
                }
            }
        }

    }

    /**
     * 设置初始状态动画
     */
    public void setUnClickStatus(LottieAnimationView animationView, AppCompatImageView ivClicked) {
        // The animation stays visible and the clicked image is hidden in both branches below.
        animationView.setVisibility(View.VISIBLE);
        ivClicked.setVisibility(View.INVISIBLE);
        // Only the ones digit is checked, so 1 or 21 loops (21 % 10 == 1). A negative value such
        // as -9 gives -9 and does not loop. The loop happens only in the user list.
        if (clickState % 10 == 1 && TextUtils.equals(SCENE_USER_LIST, sceneName)) {//动效
            Logger.e("展示动效= " + clickState);
            animationView.setMinAndMaxFrame(0, 47);
            // -1 repeats the range 0–47 without end, until a later status call cancels it.
            animationView.setRepeatCount(-1);
            animationView.playAnimation();
        } else {//其他状态或动态列表：静止在初始帧
            // Any loop left over from an earlier bind is stopped before the frame is fixed.
            animationView.cancelAnimation();
            Logger.e("静态图片= " + clickState);
            // 初始状态为48帧
            animationView.setFrame(48);
            animationView.setRepeatCount(0);
        }
    }


    /**
     * 设置监听
     */
    public void setHellowClickListener(OnHellowClickListener listener) {
        // Replaces any earlier listener; passing null turns off both callbacks.
        this.clickListener = listener;
    }

    /**
     * onHellowClicked fires on a filtered tap with the values captured by setHellowInfo.
     * onAnimationFinished fires when a clicking run ends.
     */
    public interface OnHellowClickListener{
        void onHellowClicked(int clickState, int countValue, String itemTag, String innerLinkTo,
                             String title, String subtitle, int status, String userId);

        void onAnimationFinished(int clickState, String itemTag);

    }
}
