/*
 * Wraps an AlertDialog that is built anew on each show from the data set beforehand; the left
 * button reports onCancel and the right one reports onConfirm to the callback.
 */
package com.valvivia.mochat.common.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.valvivia.mochat.common.entity.CommonTwoButtonWithImgBean;

import unnamed.ConfirmCallback;

/** A dialog with a title, a text and two buttons, that tells its callback which was pressed. */
public class CommonTwoButtonWithImageDialog {
    private final Context context;
    private CommonTwoButtonWithImgBean data;
    private ConfirmCallback callback;

    public CommonTwoButtonWithImageDialog(Context context) {
        this.context = context;
    }

    public void setData(CommonTwoButtonWithImgBean data) {
        this.data = data;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * setData must be called first, because show reads data's fields directly. The callback is
     * read only when a button is pressed, so it may still be set after show.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage(data.content)
                .setNegativeButton(data.button_left, (d, w) -> {
                    if (callback != null) callback.onCancel();
                })
                .setPositiveButton(data.button_right, (d, w) -> {
                    if (callback != null) callback.onConfirm();
                })
                .show();
    }
}
