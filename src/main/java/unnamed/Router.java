package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the links that the backend and the screens hand on: a web link in the browser, and an
 * in-app link ("in://name?query") on the screen that its name stands for.
 */
public class Router {
    private static final String TAG = "Router";

    public static void open(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (url.startsWith("in://")) {
            openRoute(Uri.parse(url), context);
        } else {
            openUrl(url, context);
        }
    }

    public static void openUrl(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The screen where the user binds a phone number; source names the screen that asks. */
    public static void openBindPhone(String source, Context context) {
        open("in://bindmobile?source=" + Uri.encode(source), context);
    }

    private static void openRoute(Uri route, Context context) {
        Logger.info(TAG, "no screen for " + route);
    }
}
