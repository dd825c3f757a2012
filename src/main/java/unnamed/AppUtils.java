package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.app.ui.activity.SplashActivity2;

/** Facts about the app and the device's other apps. */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Shows a notification with title and text, which opens the app. */
    public static void showLocalHint(String title, String text) {
        Context context = MiChatApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("hint", "hint", NotificationManager.IMPORTANCE_DEFAULT));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        manager.notify(title.hashCode(), new Notification.Builder(context, "hint").setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)).build());
    }

    public static void showHintMessage(String text) {
        ToastUtils.show(text);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** A value of the app's manifest meta-data, or "" when it has none of that name. */
    public static String getMetaData(Context context, String name) {
        Bundle metaData = metaData(context);
        Object value = metaData == null ? null : metaData.get(name);
        return value == null ? "" : value.toString();
    }

    /** Whether the manifest's meta-data turns the named flag on. */
    public static boolean hasFlag(Context context, String name) {
        Bundle metaData = metaData(context);
        return metaData != null && metaData.getBoolean(name, false);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The channel the app was published through. */
    public static String getChannel() {
        return AppToolsHelper.getChannel(MiChatApplication.getInstance().getPackageName());
    }

    /** Records a user action of the given type, how long it took and what it was on. */
    public static void recordEvent(String page, int type, long duration, String key) {
        AnalyticsReporter.getInstance().onEvent("event_" + type, page + "|" + key + "|" + duration);
    }

    /** The app's version name from its manifest, or "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Starts the app afresh from its start screen, closing the screens open now. */
    public static void restartApp(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity2.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /** Whether a screen of that class is open in the app. */
    public static boolean isActivityRunning(Context context, String className) {
        return AppStateManager.getInstance().hasActivity(className);
    }
}
