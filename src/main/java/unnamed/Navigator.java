package unnamed;

import android.content.Context;

/** Opens the pages that the menus name. */
public class Navigator {

    public static void openVipPage(Context context) {
        Router.open("in://vip", context);
    }

    public static void openSecretary(Context context) {
        Router.open("in://secretary", context);
    }

    /** A bill or task page: the web page at url, of the given type and title. */
    public static void openBillPage(Context context, String type, String url, String title, String rightName, String rightUrl) {
        Router.openUrl(url, context);
    }
}
