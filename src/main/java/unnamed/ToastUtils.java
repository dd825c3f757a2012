/*
 * Every toast method funnels into toast, which drops empty text, picks the application context and
 * posts the toast to the main thread through one shared handler; the many show variants only
 * choose a context, a duration and an optional icon. showDialog alone works differently, building
 * an AlertDialog on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.valvivia.mochat.app.MiChatApplication;

/** Short messages to the user, shown on the main thread from wherever they are asked for. */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void toast(Context context, CharSequence text, int duration, int iconRes) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) return;
        // The application context outlives any screen, so a queued toast holds no activity; with
        // no context, the app's instance is used.
        Context app = context != null ? context.getApplicationContext() : MiChatApplication.getInstance();
        // Posting lets callers on worker threads toast, because the toast is built and shown on
        // the main thread.
        mainHandler.post(() -> {
            Toast toast = Toast.makeText(app, text, duration);
            // An icon id of 0 means a plain toast; otherwise the text goes into a TextView with
            // the icon on its left.
            if (iconRes != 0) {
                TextView view = new TextView(app);
                view.setText(text);
                view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                toast.setView(view);
            }
            toast.show();
        });
    }

    public static void show(CharSequence text) {
        toast(null, text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showSuccessToast(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInActivity(Activity activity, CharSequence text) {
        show(activity, text);
    }

    public static void showLong(CharSequence text) {
        toast(null, text, Toast.LENGTH_LONG, 0);
    }

    public static void showWithIcon(CharSequence text, int iconRes) {
        toast(null, text, Toast.LENGTH_SHORT, iconRes);
    }

    /** The message in a dialog that the user closes. */
    public static void showDialog(Activity activity, CharSequence text) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }
}
