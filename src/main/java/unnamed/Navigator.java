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
}
