package unnamed;

import android.content.Context;

/**
 * Paths of the app configuration endpoints on the backend (see ApiHost for its address).
 */
public class AppConfigApiFactory {
    private static final AppConfigApiFactory INSTANCE = new AppConfigApiFactory();

    public static AppConfigApiFactory getInstance() {
        return INSTANCE;
    }

    public String sceneConfigUrl(Context context) {
        return "/sceneconfig/get";
    }
}
