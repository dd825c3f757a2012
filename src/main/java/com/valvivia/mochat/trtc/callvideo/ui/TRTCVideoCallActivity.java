/*
 * Drives the call screen from the CallServiceImpl singleton. initView keeps the screen only when
 * the intent's call is the service's current call, then reads the other side's nickname from
 * CustomParam JSON, connects accept and hang-up to the service and registers for events. An
 * accepted call redraws the state, state 0 closes the screen, and onDestroy unregisters the
 * listener; the remaining events do nothing here.
 */
package com.valvivia.mochat.trtc.callvideo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvivia.mochat.R;
import com.valvivia.mochat.call.entity.SendCallCustomParam;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.trtc.model.CallModel;

import java.util.List;
import java.util.Map;

import unnamed.CallEventListener;
import unnamed.CallServiceImpl;
import unnamed.ToastUtils;

/**
 * The screen of the current call (CallServiceImpl): who is on the other side, how the call
 * stands, answering an incoming call and hanging up. It closes when the call ends.
 */
public class TRTCVideoCallActivity extends MichatBaseActivity implements CallEventListener {
    private CallServiceImpl service;
    private TextView stateView;
    private View acceptView;
    /**
     * Comes from the bundle: 0 means this side was invited, and the accept button shows until the
     * call connects. Any other value means this side placed the call; with no bundle it is 1.
     */
    private int type;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trtc_call;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        service = CallServiceImpl.getInstance(this);
        Bundle bundle = getIntent().getBundleExtra("callbundle");
        CallModel model = bundle == null ? null : bundle.getParcelable("beingcall_user_model");
        CallModel call = service.getCall();
        // Closes at once when the service holds no call, or when the intent's model names a room
        // other than the current call's, so the screen shows only the current call.
        if (call == null || (model != null && model.aVRoomID != call.aVRoomID)) {
            finish();
            return;
        }
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" is treated as an
        // incoming call.
        type = bundle == null ? 1 : bundle.getInt("type");
        SendCallCustomParam other = null;
        try {
            // Prefers the intent's model for the details; a null CustomParam makes Gson return
            // null, and bad JSON is caught, so either way the nickname falls back to the app name.
            other = new Gson().fromJson((model == null ? call : model).CustomParam, SendCallCustomParam.class);
        } catch (Exception e) {
            // no details: the app's name stands for the other side
        }
        ((TextView) findViewById(R.id.tv_call_nickname)).setText(other != null && other.nickname != null ? other.nickname : getString(R.string.app_name));
        stateView = findViewById(R.id.tv_call_state);
        acceptView = findViewById(R.id.tv_call_accept);
        acceptView.setOnClickListener(v -> service.accept());
        findViewById(R.id.tv_call_hangup).setOnClickListener(v -> service.hangup(0, type, "挂断"));
        // Registered after the views are found, so event callbacks can use stateView and
        // acceptView.
        service.addEventListener(this);
        showState(call.callType);
    }

    @Override
    public void initData() {
    }

    /**
     * Example: an unconnected incoming video call (type 0, callType 2) shows the accept button and
     * the invitation text; once connected the button hides and both roles see the in-call text.
     */
    private void showState(int callType) {
        boolean connected = service.isConnected();
        acceptView.setVisibility(type == 0 && !connected ? View.VISIBLE : View.GONE);
        String kind = callType == 1 ? "语音" : "视频";
        stateView.setText(connected ? kind + "通话中" : type == 0 ? "邀请你" + kind + "通话" : "正在等待对方接听");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // service stays null if initView never ran.
        if (service != null) service.removeEventListener(this);
    }

    @Override
    public void onCallAccepted(String inviter) {
        showState(service.getCall().callType);
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 0 closes the screen; other states change nothing here.
        if (state == 0) finish();
    }

    @Override
    public void onUserLeft(String userId) {
        ToastUtils.showShort("对方已挂断");
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onVolumeUpdate(Map<String, Integer> volume) {
    }

    @Override
    public void onTimeTick(long time) {
    }

    @Override
    public void onUserJoined(String userId, int role) {
    }

    @Override
    public void onAudioMuted(String userId, boolean mute) {
    }

    @Override
    public void onKickedOut(int reason, String msg) {
    }

    @Override
    public void onCallInvite(String inviter, List<String> userIds, int callType, CallModel model) {
    }

    @Override
    public void onUserStatusChanged(String userId, int operateType) {
    }

    @Override
    public void onRoleChanged(String userId, int role) {
    }

    @Override
    public void onRemoteEvent(int eventType, int failedCode, String failedMsg) {
    }

    @Override
    public void onVideoChanged(String userId, int videoAvailable) {
    }

    @Override
    public void onMicChanged(String userId, int enable) {
    }

    @Override
    public void onCameraChanged(String userId, int enable) {
    }
}
