package com.faceunity.nama.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the Faceunity beauty SDK's dialog base (not served): the listener of its two
 * buttons.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
