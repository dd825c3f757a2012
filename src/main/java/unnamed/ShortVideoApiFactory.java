package unnamed;

import android.content.Context;

/**
 * Paths of the short video endpoints on the backend (see ApiHost for its address).
 */
public class ShortVideoApiFactory {
    private static final ShortVideoApiFactory INSTANCE = new ShortVideoApiFactory();

    public static ShortVideoApiFactory getInstance() {
        return INSTANCE;
    }

    public String userVideoPageUrl(Context context) {
        return "/video/get";
    }

    public String userVideoUrl(Context context) {
        return "/video/list";
    }

    public String videoListUrl(Context context) {
        return "/video/list";
    }

    public String videoUpdateUrl(Context context) {
        return "/video/set";
    }
}
