package unnamed;

/** Names of the key-value stores that the app's parts share, and keys kept in them. */
public class AppContext {
    /** System settings and parameters fetched from the backend. */
    public static final String SP_SETTING = "sp_setting";
    /** The signed-in user's own data. */
    public static final String USER_STORE = "user_store";
    public static final String KEY_SEND_CALL_INFO = "send_call_info";
    public static final String giftStoreName = "gift_store";
}
