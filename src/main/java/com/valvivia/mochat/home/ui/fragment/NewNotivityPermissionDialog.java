/*
 * Builds one notification-permission prompt in create and serves it two ways: through the fragment
 * manager (showDialog, then onCreateDialog), or straight from any Context. Its positive button
 * opens the system's notification settings for this app's package. Its negative button only closes
 * it.
 */
package com.valvivia.mochat.home.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Asks the user to turn on the app's notifications, and opens their setting. */
public class NewNotivityPermissionDialog extends DialogFragment {

    public void showDialog(FragmentManager manager) {
        // The tag lets the fragment manager find this dialog again once it is shown.
        show(manager, "notification_permission");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both ways share one builder, so the fragment and the pop-up look alike.
        return create(requireContext());
    }

    /** The prompt itself, also as the home screen's pop-up. */
    public static Dialog create(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle("开启通知")
                .setMessage("开启通知，及时收到消息和来电")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("去开启", (d, w) -> context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())))
                .create();
    }
}
