/*
 * Builds a non-cancelable dialog in code, a spinner beside a text label, and keeps it in one
 * static field. show replaces any current dialog, and dismiss hides and forgets it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one loading dialog: a spinner with a text, shown over a screen until dismiss. */
public class LoadingHelper {
    private static Dialog dialog;

    public static void show(Context context, String text) {
        dismiss();
        // Showing a dialog over a finishing activity can fail. In that case nothing is shown, and
        // the old dialog is already gone.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dp2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(padding, 0, 0, 0);
        layout.addView(label);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        // Because the dialog is not cancelable, only dismiss closes it. A missed dismiss leaves it
        // on screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.warn(e.toString());
            }
        }
        dialog = null;
    }
}
