package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.util.List;

/**
 * Opens the pages the "me" tab and the trend editor link to: in-app pages through their Router
 * routes, a menu entry's link through Router, and a picked picture or video in the system viewer.
 */
public class PageNavigator {

    public static void openEditProfile(AppCompatActivity activity, boolean fromRegister) {
        Router.open("in://editinfo?fromregister=" + fromRegister, activity);
    }

    public static void openSettings(Context context) {
        Router.open("in://setting", context);
    }

    public static void openVisitors(Activity activity) {
        Router.open("in://visitor", activity);
    }

    /** The link opens as Router opens it; the type, titles and right-hand link name its page. */
    public static void openMenuLink(Context context, String type, String url, String title, String rightTitle, String rightUrl) {
        Router.open(url, context);
    }

    public static void openImagePreview(Activity activity, List<String> paths, int position) {
        view(activity, paths.get(position), "image/*");
    }

    public static void openVideoPlayer(Activity activity, String videoUrl, String coverUrl) {
        view(activity, videoUrl, "video/*");
    }

    private static void view(Activity activity, String path, String type) {
        // A local file goes out through the app's FileProvider: a file URI may not leave the app.
        Uri uri = path.contains("://") ? Uri.parse(path) : FileProvider.getUriForFile(activity, "com.mm.mmliao.provider", new java.io.File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
