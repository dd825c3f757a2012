package unnamed;

/** An invitation from a web page, with its text and when it expires (server seconds). */
public class InviteInfo {
    private InviteDetail inviteDetail;

    /** What the invitation says, and its expiry. */
    public static class InviteDetail {
        private String content;
        private long expireTime;

        public String getContent() {
            return content;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }

    public InviteDetail getInviteDetail() {
        return inviteDetail;
    }
}
