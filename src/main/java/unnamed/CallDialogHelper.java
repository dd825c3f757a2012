/*
 * Shows a two-button dialog for a call invitation and reports the choice to CallStateManager with
 * the invitation's call id and user id: "2" for the negative button and "1" for the positive one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.valvivia.mochat.call.entity.InviteCalledUserInfo;

/** Asks the user to answer a call invitation. */
public class CallDialogHelper {
    public static void showCallDialog(Context context, InviteCalledUserInfo info) {
        // With no context, no dialog is shown and no result is sent.
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setMessage("邀请你视频通话")
                .setNegativeButton("拒绝", (d, w) -> CallStateManager.getInstance().sendCallResult(info.callid, info.userId, "2"))
                .setPositiveButton("接听", (d, w) -> CallStateManager.getInstance().sendCallResult(info.callid, info.userId, "1"))
                .show();
    }
}
