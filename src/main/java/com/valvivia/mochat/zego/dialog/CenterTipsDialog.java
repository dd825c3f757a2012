package com.valvivia.mochat.zego.dialog;

import unnamed.ConfirmDialog;

/** A tip in the middle of the screen with a sure and a cancel button (see LocalStore.showTipsDialog). */
public class CenterTipsDialog extends ConfirmDialog {

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
