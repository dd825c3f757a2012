/*
 * Carries one backend answer, with every field private and read through a getter only, so nothing
 * here changes it once filled. Numbers the answer leaves out read as 0 and strings as null.
 * CallConfig has statics of the same names with their own defaults (for example 108 for resolution
 * and 80 for the minimum score). Nothing here falls back to those defaults, so a missing value
 * reads as 0.
 */
package unnamed;

/**
 * The backend's answer to a call request or a call check: a message, and an action with its link;
 * for a call that may start, the room, its signatures, the call's terms and the video and content
 * check settings.
 */
public class CallResult {
    private String message, action, url;
    /**
     * appId, roomId and the relay and push timeouts, session flag and server time match
     * CallLauncher.startCall's parameters by name and type.
     */
    private int resultCode, appId, roomId, relayTimeout, pushTimeout, sessionFlag;
    /**
     * Together with serverTime, these also line up with startCall's parameters of the same names.
     */
    private String userSig, peerSig, peerUserId, callUuid, roomInfo;
    private long serverTime;
    /**
     * trtcAppId and callTimeout are kept apart from appId and the two timeouts above.
     */
    private int callChannel, trtcAppId, callTimeout;
    private String trtcInitiativeUserid, trtcInitiativeUsersign, trtcPassivityUserid, trtcPassivityUsersign;
    private String calledTips, callPrice, callFrom, callExtra;
    /**
     * customCameraData is an int here, while CallConfig's field of that name is a boolean.
     */
    private int trtcVideoResolution, trtcVideoFps, trtcVideoBitrate, customCameraData;
    /**
     * Beside CallConfig's defaults, an answer without these fields gives a period and a minimum
     * score of 0 rather than 10 and 80.
     */
    private int nsfwCheckPeriod, nsfwSexNum, nsfwMinVersionNum, nsfwMinSexScore;

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getAppId() {
        return appId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getPeerSig() {
        return peerSig;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public String getCallUuid() {
        return callUuid;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public int getRelayTimeout() {
        return relayTimeout;
    }

    public int getPushTimeout() {
        return pushTimeout;
    }

    public int getSessionFlag() {
        return sessionFlag;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getCallChannel() {
        return callChannel;
    }

    public int getTrtcAppId() {
        return trtcAppId;
    }

    public String getTrtcInitiativeUserid() {
        return trtcInitiativeUserid;
    }

    public String getTrtcInitiativeUsersign() {
        return trtcInitiativeUsersign;
    }

    public String getTrtcPassivityUserid() {
        return trtcPassivityUserid;
    }

    public String getTrtcPassivityUsersign() {
        return trtcPassivityUsersign;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public String getCalledTips() {
        return calledTips;
    }

    public String getCallPrice() {
        return callPrice;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getCallExtra() {
        return callExtra;
    }

    public int getTrtcVideoResolution() {
        return trtcVideoResolution;
    }

    public int getTrtcVideoFps() {
        return trtcVideoFps;
    }

    public int getTrtcVideoBitrate() {
        return trtcVideoBitrate;
    }

    public int getCustomCameraData() {
        return customCameraData;
    }

    public int getNsfwCheckPeriod() {
        return nsfwCheckPeriod;
    }

    public int getNsfwSexNum() {
        return nsfwSexNum;
    }

    public int getNsfwMinVersionNum() {
        return nsfwMinVersionNum;
    }

    public int getNsfwMinSexScore() {
        return nsfwMinSexScore;
    }
}
