/*
 * Keeps at most one progress dialog in a static field. Each show dismisses the previous dialog
 * before building a new one.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** One loading dialog with a message at a time, over the given screen. */
public class LoadingDialogUtils {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        // By default the back key cancels the dialog and a touch outside does not.
        show(context, message, true, false);
    }

    public static void show(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, which drops the reference
        // to its context.
        dialog = null;
    }
}
