package com.tencent.trtc;

/**
 * Stand-in for Tencent's TRTC SDK (a video and audio engine, not rebuilt here): the definitions
 * the app uses, a room's parameters and a user's link quality.
 */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static class TRTCParams {
        public int sdkAppId, roomId;
        public String userId, userSig;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
        }
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
