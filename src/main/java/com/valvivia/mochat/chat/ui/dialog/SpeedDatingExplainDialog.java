/*
 * Shows a one-button alert whose message is the fragment's "speed_help" argument; the button only
 * closes it.
 */
package com.valvivia.mochat.chat.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** How speed dating works: the help text given as "speed_help". */
public class SpeedDatingExplainDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("同城速配")
                .setMessage(requireArguments().getString("speed_help"))
                .setPositiveButton("我知道啦", null)
                .create();
    }
}
