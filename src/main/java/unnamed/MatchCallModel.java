/*
 * Holds one matched call's data in public fields that callers read and write directly. The
 * constructor runs reset, so a new model starts with every number at 0 and every string at ""
 * rather than null.
 */
package unnamed;

/** The video-call matching page's current call: who, its room and signatures, its terms and how it went. */
public class MatchCallModel {
    public int callChannel, trtcAppId, roomId, inmodeType, callType, callTimeout, callRole;
    public String userId, trtcInitiativeUserid, trtcInitiativeUsersign, trtcPassivityUserid, trtcPassivityUsersign;
    public String calledTips, callPrice, callFrom, callScene, customParam, callExtra, headUrl, nickName;
    public long callDuration;

    public MatchCallModel() {
        reset();
    }

    /**
     * Puts the model back into that empty state so the same object can hold the next call; each
     * chained assignment gives a whole group the same value, 0 or "".
     */
    public void reset() {
        callChannel = trtcAppId = roomId = inmodeType = callType = callTimeout = callRole = 0;
        userId = trtcInitiativeUserid = trtcInitiativeUsersign = trtcPassivityUserid = trtcPassivityUsersign = "";
        calledTips = callPrice = callFrom = callScene = customParam = callExtra = headUrl = nickName = "";
        callDuration = 0;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
