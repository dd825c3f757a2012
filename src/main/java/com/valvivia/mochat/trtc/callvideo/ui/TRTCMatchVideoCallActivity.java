package com.valvivia.mochat.trtc.callvideo.ui;

/** The call screen of a video call that matching made (scene "matchvideo"). */
public class TRTCMatchVideoCallActivity extends TRTCVideoCallActivity {
}
