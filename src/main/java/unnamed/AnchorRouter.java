package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.valvivia.mochat.personal.ui.activity.verifynew.AnchorCenterActivity;

/**
 * Where the anchor settings lead: a menu row's link, the verification centre, and the price
 * setting page of the "sound" or "video" call.
 */
public class AnchorRouter {

    /** type is the link's page type; the link opens as Router opens it. */
    public static void openMenuItem(Activity activity, String type, String url, String title, String tag, String subTitle) {
        Router.open(url, activity);
    }

    public static void openCertify(Activity activity) {
        activity.startActivity(new Intent(activity, AnchorCenterActivity.class));
    }

    public static void openSetting(Activity activity, String type) {
        Router.open("in://pricesetting?type=" + type, activity);
    }
}
