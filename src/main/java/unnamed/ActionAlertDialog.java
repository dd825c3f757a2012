/*
 * Wraps an AlertDialog.Builder so that calls can be chained: builder() makes a new builder, the
 * setters fill it, and show() builds and shows the dialog and keeps it so that dismiss() can close
 * it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** An alert with a message and a confirm and a cancel button, built in steps after builder(). */
public class ActionAlertDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ActionAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called first, because every setter and show() use the builder this creates.
     */
    public ActionAlertDialog builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public ActionAlertDialog setMsg(String message) {
        builder.setMessage(message);
        return this;
    }

    public ActionAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // The listener is given null as its view, not the button.
        builder.setPositiveButton(text, (d, w) -> listener.onClick(null));
        return this;
    }

    public ActionAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, (d, w) -> listener.onClick(null));
        return this;
    }

    public ActionAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog = builder.show();
    }

    /**
     * Does nothing if show() has not run yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
