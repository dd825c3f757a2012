/*
 * Shows a two-button alert and passes each button press on to an optional listener that the caller
 * sets before the dialog is shown.
 */
package com.valvivia.mochat.collect.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Asks the user to put up a real avatar: "去上传" goes on, "取消" leaves it. */
public class PerfectHeadDialog extends DialogFragment {

    public interface OnPerfectHeadListener {
        void onSure();

        void onCancel();
    }

    /**
     * Held only in this field, so a dialog that the fragment manager recreates has no listener,
     * and its buttons just close it.
     */
    private OnPerfectHeadListener listener;

    public void setOnPerfectHeadListener(OnPerfectHeadListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("完善头像")
                .setMessage("上传一张真实的头像，会有更多人关注你")
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .setPositiveButton("去上传", (d, w) -> {
                    if (listener != null) listener.onSure();
                })
                .create();
    }
}
