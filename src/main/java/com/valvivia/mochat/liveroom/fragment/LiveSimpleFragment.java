/*
 * Small live-room overlay that shows the current live id and offers an exit button. It subscribes
 * on the default EventBus to LiveIdEvent; each event shows or hides the id text. Tapping exit
 * posts a new LiveIdEvent on the same bus. Registration happens in initView and ends in onDestroy,
 * and view bindings live from onCreateView to onDestroyView.
 */
package com.valvivia.mochat.liveroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvivia.mochat.R;

import org.greenrobot.eventbus.ThreadMode;

import com.mm.framework.base.BaseFragment;
import unnamed.LiveIdEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.RequiresApi;

public class LiveSimpleFragment extends BaseFragment {


    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;
    @BindView(R.id.img_live_exit)
    public ImageView imgLiveExit;

    public Unbinder unbinder;


    @Override
    public int getContentView() {
        return R.layout.fragment_live_simple;
    }

    @Override
    public void lazyFetchData() {

    }

    @Override
    public void initView() {
        try {
            // Exceptions are only printed so view setup goes on. Paired with
            // EventBus.getDefault().unregister(this) in onDestroy.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class inflated, and returns that same view. The
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveIdEvent mLiveEvent) {
        // Null events are ignored. A non-empty liveId is shown, while an empty or null one hides
        // the text. Any exception is printed and the event is dropped.
        if (mLiveEvent == null) return;
        try {

            if (!StringUtils.isEmpty(mLiveEvent.liveId)) {
                txtLiveId.setText(mLiveEvent.liveId);
                txtLiveId.setVisibility(View.VISIBLE);
            } else {
                txtLiveId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_live_exit)
    public void onViewClicked() {
        // Posts a LiveIdEvent built from null and true to the default bus. This fragment is itself
        // subscribed to LiveIdEvent.
        LiveIdEvent liveIdEvent = new LiveIdEvent(null, true);
        EventBus.getDefault().post(liveIdEvent);
    }
}
