package unnamed;

/** The user now follows (or no longer follows) another user. */
public class FollowEvent {
    public String userId;
    public boolean isFollower;
}
