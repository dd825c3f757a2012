package unnamed;

import com.google.gson.Gson;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;

/** Keeps the profiles of the other users the signed-in user has seen, by user id. */
public class FriendManager {
    private static final String STORE = "friend_info";

    /** Keeps a user's profile (json) and the state it was fetched in (0, or -1 for a blocked one). */
    public static void saveUserInfo(String userId, OtherUserInfoReqParam info, String json, int status) {
        KeyValueStore store = new KeyValueStore(STORE);
        store.putString2(userId, json);
        store.putInt(userId + "_status", status);
    }

    /** The kept profile of the user, or null when none is kept. */
    public static OtherUserInfoReqParam getUserInfo(String userId) {
        String json = new KeyValueStore(STORE).getString(userId);
        return StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, OtherUserInfoReqParam.class);
    }
}
