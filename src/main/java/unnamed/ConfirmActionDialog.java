/*
 * Wraps a platform AlertDialog that is built once in the constructor. The left text becomes the
 * negative button and the right text the positive one, and show() displays the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** A dialog with a title, a text and two buttons, each with its own listener. */
public class ConfirmActionDialog {
    private final AlertDialog dialog;

    public ConfirmActionDialog(Context context, boolean isCancel, boolean cancelable, String title, String content,
                               String leftButton, String rightButton,
                               View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Each button click runs its listener with a null view, so listeners must not use their
        // view argument; AlertDialog closes itself after either button.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(leftButton, (d, w) -> leftListener.onClick(null))
                .setPositiveButton(rightButton, (d, w) -> rightListener.onClick(null))
                .create();
        // cancelable governs whether the back key can dismiss the dialog; isCancel then sets
        // whether taps outside it can.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(isCancel);
    }

    public void show() {
        dialog.show();
    }
}
