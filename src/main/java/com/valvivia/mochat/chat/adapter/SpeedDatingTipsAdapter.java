/*
 * Binds speed-dating invitation cards to a RecyclerView and keeps each card's auto-reject
 * countdown text current. startCountdown creates a CountdownTimer attached to the list, and every
 * holder created or bound registers with it as an Observer. Each Tick the timer publishes makes
 * holders whose stored position falls in the tick's range redraw their text through setTipText. A
 * countdown at or below zero clears the text and notifies the CountdownListener. startCountdown
 * must run before the list creates or binds any holder, because both paths use the timer without a
 * null check.
 */
package com.valvivia.mochat.chat.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.mochat.R;
import com.valvivia.mochat.collect.widget.RadarView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.CountdownTimer;
import unnamed.HtmlUtils;
import androidx.annotation.Nullable;
import unnamed.SexPlaceholders;
import unnamed.SpeedDatingTip;
import unnamed.StringUtils;

public class SpeedDatingTipsAdapter extends BaseQuickAdapter<SpeedDatingTip, SpeedDatingTipsAdapter.MyBaseViewHolder> {

    /**
     * Created by startCountdown and shared by every holder, each of which registers as its
     * observer.
     */
    private CountdownTimer countdownTimer;
    private CountdownListener listener;

    public interface CountdownListener {
        void onFinish();
    }

    /**
     * Registers the close icon with BaseQuickAdapter so taps on it reach the adapter's child click
     * callbacks.
     */
    public SpeedDatingTipsAdapter(int layoutResId, @Nullable List<SpeedDatingTip> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_close);
    }


    private void setTipText(TextView speedTimeView, SpeedDatingTip tip) {
        if (tip == null) {
            return;
        }
        // Reached on every bind and every in-range tick, so onFinish can fire more than once while
        // a tip stays at zero or below.
        if (tip.getCountdown() <= 0) {
            if (listener != null) {
                listener.onFinish();
            }
            speedTimeView.setText("");
            return;
        }
        // Shows the remaining seconds before the auto-reject suffix; a countdown of 5 gives
        // "5s后自动拒绝".
        speedTimeView.setText(tip.getCountdown() + "s后自动拒绝");
    }


    /**
     * 开始倒计时
     */
    public void startCountdown(RecyclerView recyclerView) {
        countdownTimer = new CountdownTimer(1000, false);
        // 绑定 RecyclerView 和 CountdownTimer
        countdownTimer.attach(recyclerView);
    }


    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);

        // Position and tip are kept on the holder because update() runs outside binding and needs
        // them to test the tick range and redraw.
        holder.position = position;
        holder.tip = getData().get(position);

        setTipText(holder.speedTimeView, holder.tip);

        // Recycled holders may already be registered, so the check keeps the same observer from
        // being added twice.
        if (!countdownTimer.isAttached(holder)) {
            countdownTimer.register(holder);
        }

    }

    @Override
    public MyBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A new holder is registered here, so the isAttached check on bind skips it; start() is
        // called for every created holder.
        MyBaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        // 注册 holder
        countdownTimer.register(holder);
        // 启动倒计时
        countdownTimer.start();

        return holder;
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 创建一个类继承 BaseViewHolder 并实现 Observer 接口
     */
    public class MyBaseViewHolder extends BaseViewHolder implements Observer {
        /**
         * Adapter position written by onBindViewHolder and compared with each Tick's inclusive
         * range.
         */
        public int position;
        public SpeedDatingTip tip;

        public TextView speedTimeView;

        public MyBaseViewHolder(View view) {
            super(view);
            speedTimeView = view.findViewById(R.id.tv_speed_time);
        }

        @Override
        public void update(Observable o, Object arg) {
            // Other notifications are ignored; a tick covering 0 to 3 refreshes holders at
            // positions 0 through 3 and skips one at 4.
            if (arg instanceof CountdownTimer.Tick) {
                CountdownTimer.Tick range = (CountdownTimer.Tick) arg;
                if (position >= range.fromPosition && position <= range.toPosition) {
                    // 刷新倒计时文本
                    refreshTipText(SpeedDatingTipsAdapter.this, speedTimeView, this.tip);
                }
            }
        }
    }


    /**
     * Static bridge that lets the inner holder reach the private setTipText of a given adapter.
     */
    public static void refreshTipText(SpeedDatingTipsAdapter adapter, TextView speedTimeView, SpeedDatingTip tip) {
        adapter.setTipText(speedTimeView, tip);
    }

    @Override
    public void convert(MyBaseViewHolder holder, SpeedDatingTip tip) {
        RadarView radar_view = holder.getView(R.id.radar_view);
        radar_view.start();

        ImageView head_icon = holder.getView(R.id.head_icon);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        LinearLayout ll_age = holder.getView(R.id.ll_age);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        TextView tv_age = holder.getView(R.id.tv_age);
        TextView tv_recvmsg = holder.getView(R.id.tv_recvmsg);

        tv_nickname.setText(tip.getNickname());
        // Sex code "2" gets the lady background and woman icon; any other value, null included,
        // gets the man styling.
        if ("2".equals(tip.getSex())) {
            ll_age.setBackgroundResource(R.drawable.bg_searchsex_lady);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_searchsex_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(!TextUtils.isEmpty(tip.getAge()) ? tip.getAge() : "");

        String txt = tip.getMessage();

        // Text with an anchor tag goes through Html.fromHtml so the link renders; getMessage must
        // be non-null because contains is called on it directly.
        if (txt.contains("<a href=")) {
            tv_recvmsg.setText(Html.fromHtml(txt));
        } else {
            HtmlUtils.setText(tv_recvmsg, txt);
        }


        String headerUrl = tip.getAvatarUrl();
        if (!StringUtils.isEmpty(headerUrl)) {
            // The tag on the view skips reloading when the same avatar is bound again;
            // getAvatarTag must be non-null whenever a URL is present.
            if (!tip.getAvatarTag().equals(head_icon.getTag())) {
                Glide.with(getContext())
                        .load(headerUrl)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .placeholder(SexPlaceholders.getPlaceholder(tip.getSex()))
                        .error(SexPlaceholders.getPlaceholder(tip.getSex()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(head_icon);
                head_icon.setTag(tip.getAvatarTag());
            }
        } else {
            // Clearing the request and the tag keeps a pending load from replacing the default
            // image and lets the next URL load again.
            Glide.with(getContext()).clear(head_icon);
            head_icon.setTag(null);
            head_icon.setImageResource(R.drawable.head_default);
        }

    }


    // 计算偏移量
    public int calculateOffset(final int[] array, int num) {
        // Each value adds num when the next value is at least num further on, the gap when it is
        // closer, and nothing for a duplicate; the last value adds num. For ascending input this
        // is the length covered by the spans [a, a+num): {0, 2, 10} with num 3 gives 2 + 3 + 3 =
        // 8. An empty array gives 0.
        int offset = 0;
        for (int i = 0; i < array.length; i++) {
            if (i == array.length - 1) {
                offset += num;
            } else if (array[i] + num - 1 < array[i + 1]) {
                offset += num;
            } else if (array[i] != array[i + 1]) {
                offset += (array[i + 1] - array[i]);
            }
        }
        return offset;
    }

}
