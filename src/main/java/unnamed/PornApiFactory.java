package unnamed;

import android.content.Context;

/**
 * Paths of the content check endpoints on the backend (see ApiHost for its address).
 */
public class PornApiFactory {
    private static final PornApiFactory INSTANCE = new PornApiFactory();

    public static PornApiFactory getInstance() {
        return INSTANCE;
    }

    public String pornReportUrl(Context context) {
        return "/porn/add";
    }
}
