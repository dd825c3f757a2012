package com.valvivia.mochat.trtc.callaudio.ui;

import com.valvivia.mochat.trtc.callvideo.ui.TRTCVideoCallActivity;

/** The call screen of a voice call. */
public class TRTCAudioCallActivity extends TRTCVideoCallActivity {
}
