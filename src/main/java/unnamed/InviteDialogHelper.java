/*
 * Builds an alert dialog that shows an invitation's content, with a refuse (negative) button and
 * an accept (positive) button, each tinted by a colour string. While the dialog is shown, this
 * helper is the static current one and MiChatApplication.hasInviteDialog is true; dismissing the
 * dialog clears both. updateInvite replaces the text of the open dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

import com.valvivia.mochat.app.MiChatApplication;

/** The dialog of an invitation from a web page; one shows at a time. */
public class InviteDialogHelper {
    private static InviteDialogHelper current;
    private final AlertDialog dialog;
    private String leftColor, rightColor;

    private InviteDialogHelper(Context context, int style, InviteInfo info) {
        dialog = new AlertDialog.Builder(context, style)
                .setMessage(info.getInviteDetail().getContent())
                .setNegativeButton("拒绝", null)
                .setPositiveButton("接受", null)
                .create();
        // Dismissal, whether from a button or otherwise, resets the shared state that show set.
        dialog.setOnDismissListener(d -> {
            current = null;
            MiChatApplication.hasInviteDialog = false;
        });
    }

    public static InviteDialogHelper create(Context context, int style, InviteInfo info) {
        return new InviteDialogHelper(context, style, info);
    }

    public static InviteDialogHelper getCurrent() {
        return current;
    }

    public InviteDialogHelper setLeftColor(String color) {
        leftColor = color;
        return this;
    }

    public InviteDialogHelper setRightColor(String color) {
        rightColor = color;
        return this;
    }

    public void show() {
        dialog.show();
        // The buttons exist only once the dialog is shown, so tinting follows show. Both colours
        // must be set before this point, since a null string cannot be parsed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(leftColor));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(rightColor));
        current = this;
        MiChatApplication.hasInviteDialog = true;
    }

    /** Shows a newer state of the invitation. */
    public void updateInvite(InviteInfo info) {
        dialog.setMessage(info.getInviteDetail().getContent());
    }
}
