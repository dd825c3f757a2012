package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * An alert with a title, a message and up to two buttons; a button closes it and then runs its
 * listener.
 */
public class AlertDialogHelper extends AlertDialog {

    public AlertDialogHelper(Context context) {
        super(context);
    }

    public AlertDialogHelper build() {
        return this;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onClick(getButton(which)));
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, (dialog, which) -> listener.onClick(getButton(which)));
    }
}
