package unnamed;

/**
 * Friends' remarks kept on the device, in the store beside their profiles (FriendManager's
 * "friend_info"), so that a remark outlasts FriendManager's record of this run.
 */
public class FriendDatabase {
    private static final FriendDatabase instance = new FriendDatabase();

    public static FriendDatabase getInstance() {
        return instance;
    }

    public void updateRemark(String userId, String remark) {
        new KeyValueStore("friend_info").putString(userId + "_remark", remark);
    }

    /** The remark kept for the user, or "" when none is. */
    public String getRemark(String userId) {
        return new KeyValueStore("friend_info").getStringWithDefault(userId + "_remark", "");
    }
}
