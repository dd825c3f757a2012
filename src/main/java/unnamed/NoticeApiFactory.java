package unnamed;

import android.content.Context;

/**
 * Paths of the notice and task endpoints on the backend (see ApiHost for its address).
 */
public class NoticeApiFactory {
    private static final NoticeApiFactory INSTANCE = new NoticeApiFactory();

    public static NoticeApiFactory getInstance() {
        return INSTANCE;
    }

    public String sceneReportUrl(Context context) {
        return "/scene/add";
    }

    public String taskUrl(Context context) {
        return "/task/add";
    }
}
