package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valvivia.mochat.personal.ui.activity.AboutActivity;
import com.valvivia.mochat.personal.ui.activity.CleanAppCacheActivity;
import com.valvivia.mochat.personal.ui.activity.CountryCodeActivity;
import com.valvivia.mochat.personal.ui.activity.DenialListActivity;
import com.valvivia.mochat.personal.ui.activity.FeedbackActivity;
import com.valvivia.mochat.personal.ui.activity.MyMedalListActivity;
import com.valvivia.mochat.personal.ui.activity.SystemSettingAccountActivity;
import com.faceunity.ui.BeautySettingActivity;
import com.valvivia.mochat.call.ui.activity.MatchVideoCallReadyActivity;
import com.valvivia.mochat.home.ui.activity.SeparateLiveActivity;
import com.valvivia.mochat.personal.ui.activity.AddGreetingActivity;
import com.valvivia.mochat.personal.ui.activity.AddIdentityVerifyActivity;
import com.valvivia.mochat.personal.ui.activity.AddTrendsActivity;
import com.valvivia.mochat.personal.ui.activity.AnchorSettingActivity;
import com.valvivia.mochat.personal.ui.activity.AnchorVerifyActivity;
import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivity;
import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.valvivia.mochat.personal.ui.activity.PayMoneyActivity;
import com.valvivia.mochat.personal.ui.activity.verifynew.AnchorCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the links that the backend and the screens hand on: a web link in the browser, and an
 * in-app link ("in://name?query") on the screen that its name stands for.
 */
public class Router {
    private static final String TAG = "Router";
    /** The screen of each in-app link's name; the link's query comes as the screen's extras. */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("setting", SystemSettingAccountActivity.class);
        SCREENS.put("about", AboutActivity.class);
        SCREENS.put("feedback", FeedbackActivity.class);
        SCREENS.put("cleancache", CleanAppCacheActivity.class);
        SCREENS.put("blacklist", DenialListActivity.class);
        SCREENS.put("mymedal", MyMedalListActivity.class);
        SCREENS.put("countrycode", CountryCodeActivity.class);
        SCREENS.put("beautysetting", BeautySettingActivity.class);
        SCREENS.put("addgreeting", AddGreetingActivity.class);
        SCREENS.put("addtrends", AddTrendsActivity.class);
        SCREENS.put("anchorsetting", AnchorSettingActivity.class);
        SCREENS.put("anchorcenter", AnchorCenterActivity.class);
        SCREENS.put("anchorverify", AnchorVerifyActivity.class);
        SCREENS.put("identityverify", AddIdentityVerifyActivity.class);
        SCREENS.put("pay", PayMoneyActivity.class);
        SCREENS.put("fastpay", FastCashierDeskActivity.class);
        SCREENS.put("fastpaycalltask", FastCashierDeskActivityForCallTask.class);
        SCREENS.put("matchvideo", MatchVideoCallReadyActivity.class);
        SCREENS.put("live", SeparateLiveActivity.class);
    }

    public static void open(String url, Context context) {
        // Empty links and a null context are dropped without a log, unlike an unknown in-app name.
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
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The screen where the user binds a phone number; source names the screen that asks. */
    public static void openBindPhone(String source, Context context) {
        // The source is encoded so characters such as & or = in it do not split the query.
        open("in://bindmobile?source=" + Uri.encode(source), context);
    }

    private static void openRoute(Uri route, Context context) {
        Class<?> screen = SCREENS.get(route.getHost());
        if (screen == null) {
            Logger.info(TAG, "no screen for " + route);
            return;
        }
        Intent intent = new Intent(context, screen);
        for (String name : route.getQueryParameterNames()) {
            intent.putExtra(name, route.getQueryParameter(name));
        }
        // Same rule as in openUrl: a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
