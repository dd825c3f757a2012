package unnamed;

/** A revoke that the server tells: the message (its seq) in a session, when, and the text shown instead. */
public class RevokeInfo {
    private String userId, sessionId, revokeContent;
    private long seq, revokeTime;

    public String getUserId() {
        return userId;
    }

    public long getSeq() {
        return seq;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getRevokeTime() {
        return revokeTime;
    }

    public String getRevokeContent() {
        return revokeContent;
    }
}
