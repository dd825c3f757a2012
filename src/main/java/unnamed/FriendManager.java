package unnamed;

import com.google.gson.Gson;
import com.valvivia.mochat.chat.model.OtherUserModel;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's cache of other users, by user id, for this run: each update makes the user's record if
 * it is missing (with the remark FriendDatabase keeps); each read gives null for a user never seen.
 */
public class FriendManager {
    private static final String STORE = "friend_info";
    private static final Map<String, OtherUserModel> users = new ConcurrentHashMap<>();

    private static OtherUserModel record(String userId) {
        return users.computeIfAbsent(userId, id -> {
            OtherUserModel model = new OtherUserModel();
            model.userid = id;
            model.remark = FriendDatabase.getInstance().getRemark(id);
            return model;
        });
    }

    public static OtherUserModel getFriend(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public static OtherUserModel getUser(String userId) {
        return getFriend(userId);
    }

    public static OtherUserModel getFriendInfo(String userId) {
        return getFriend(userId);
    }

    public static OtherUserModel getUserModelNoUpdate(String userId) {
        return getFriend(userId);
    }

    public static void updateCustomInfo(String userId, String nickname, String headpho) {
        OtherUserModel model = record(userId);
        model.nickname = nickname;
        model.headpho = headpho;
    }

    public static void updateFriend(String userId, String remark) {
        record(userId).remark = remark;
    }

    public static void setFollowStatus(String userId, String status) {
        record(userId).followStatus = status;
    }

    public static boolean isFollowed(String userId) {
        OtherUserModel model = getFriend(userId);
        return model != null && "Y".equals(model.followStatus);
    }

    public static void updateFriendStatus(String userId, String status) {
        record(userId).friendStatus = status;
    }

    public static void updateTopStatus(String userId, String status) {
        record(userId).topStatus = status;
    }

    /**
     * Keeps a user's profile (json) and the state it was fetched in (0, or -1 for a blocked one);
     * the user's record carries the json too, where the call screens and heads read it.
     */
    public static void saveUserInfo(String userId, OtherUserInfoReqParam info, String json, int status) {
        record(userId).json = json;
        KeyValueStore store = new KeyValueStore(STORE);
        store.putString(userId, json);
        store.putInt(userId + "_status", status);
    }

    /** The kept profile of the user, or null when none is kept. */
    public static OtherUserInfoReqParam getUserInfo(String userId) {
        String json = new KeyValueStore(STORE).getString(userId);
        return StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, OtherUserInfoReqParam.class);
    }
}
