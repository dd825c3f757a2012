package unnamed;

import android.content.Context;

/**
 * Opens the pages of the verification centre by their Router routes.
 */
public class PageRouter {

    public static void openPrivilege(Context context) {
        Router.open("in://privilege", context);
    }
}
