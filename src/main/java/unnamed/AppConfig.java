package unnamed;

/** Keys of cached backend answers, grouped by what they hold, and the test host's parts. */
public class AppConfig {
    public static final String hostPrefix = "http://";
    public static final String hostSuffix = "80";

    /** Raw answers kept in the AppContext.SP_SETTING store. */
    public static class SpKeys {
        public static final String SYS_PARAM = "sys_param";
        public static final String BANNER_DATA = "banner_data";
        public static final String USER_INFO = "user_info";
    }

    /** The signed-in user's profile answer, in AppContext.USER_STORE. */
    public static class MyInfo {
        public static final String KEY = "my_info";
    }

    public static class UserConfig {
        public static final String KEY = "user_config";
    }

    public static class Trends {
        public static final String KEY = "my_trends";
    }

    public static class Photos {
        public static final String KEY = "my_photos";
    }

    public static class UserKeys {
        public static final String keyPrefix = "user_";
    }

    public static class cacheKeys {
        public static final String giftList = "gift_list";
    }

    /** The "me" page's cached answers. */
    public static class ConfigKeys {
        public static final String personalInfoKey = "mine_page_info";
        public static final String secondaryKey = "mine_page_extra";
    }
}
