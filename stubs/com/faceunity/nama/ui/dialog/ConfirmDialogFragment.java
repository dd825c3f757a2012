package com.faceunity.nama.ui.dialog;

import unnamed.ConfirmDialog;

/**
 * Stand-in for the Faceunity beauty SDK's confirm dialog (not served): the app's ConfirmDialog with
 * the given message and button texts, whose buttons call the listener.
 */
public class ConfirmDialogFragment {

    public static ConfirmDialog newInstance(String message, BaseDialogFragment.OnClickListener listener) {
        return newInstance(message, "确定", "取消", listener);
    }

    public static ConfirmDialog newInstance(String message, String confirmText, String cancelText,
                                            BaseDialogFragment.OnClickListener listener) {
        return new ConfirmDialog().setMessage(message)
                .setConfirmButton(confirmText, listener::onConfirm)
                .setCancelButton(cancelText, listener::onCancel);
    }
}
