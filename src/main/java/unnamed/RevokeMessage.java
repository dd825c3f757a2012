/*
 * Holds a revoked message and is filled through setters. The only value read back here is
 * timestamp. The sequence is kept both as the string msgSeq and as msgSeqLong, and each is set
 * separately.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A message taken back: which one (seq, or the time of the message) and in which session. */
public class RevokeMessage {
    private RevokeType revokeType;
    private int flag;
    private String userId, msgSeq, sessionId, revokeContent;
    private long msgSeqLong, revokeTime;
    /**
     * The JSON key is capitalised, unlike the field name.
     */
    @SerializedName("Timestamp")
    private long timestamp;

    public void setRevokeType(RevokeType revokeType) {
        this.revokeType = revokeType;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setMsgSeqLong(long msgSeqLong) {
        this.msgSeqLong = msgSeqLong;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRevokeTime(long revokeTime) {
        this.revokeTime = revokeTime;
    }

    public void setRevokeContent(String revokeContent) {
        this.revokeContent = revokeContent;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
