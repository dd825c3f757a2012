/*
 * Shows a CommonHintBean as an alert with two buttons. The constructor stores the hint as JSON in
 * the fragment arguments, and onCreateDialog parses it back each time the dialog is built, so a
 * dialog the fragment manager recreates still shows the hint. The two click listeners live only in
 * fields.
 */
package com.valvivia.mochat.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.valvivia.mochat.chat.bean.CommonHintBean;

import unnamed.Router;

/** A hint with two buttons; the confirming one follows the hint's link, when it has one. */
public class CommonHintDialog extends DialogFragment {
    private android.view.View.OnClickListener positiveListener, negativeListener;

    /**
     * The form the fragment manager restores it with: the hint comes back in its arguments, the
     * listeners don't.
     */
    public CommonHintDialog() {
    }

    public CommonHintDialog(CommonHintBean hint, android.view.View.OnClickListener positiveListener,
                            android.view.View.OnClickListener negativeListener) {
        Bundle arguments = new Bundle();
        arguments.putString("hint", new Gson().toJson(hint));
        setArguments(arguments);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "common_hint");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments come from the constructor or from the restored state; with the empty
        // constructor and no arguments set, requireArguments throws.
        CommonHintBean hint = new Gson().fromJson(requireArguments().getString("hint"), CommonHintBean.class);
        return new AlertDialog.Builder(requireContext())
                .setTitle(hint.hintTitle)
                .setMessage(hint.mainContent)
                .setNegativeButton(hint.negativeName, (d, w) -> {
                    if (negativeListener != null) negativeListener.onClick(null);
                })
                .setPositiveButton(hint.positiveName, (d, w) -> {
                    // The confirming button opens the hint's positiveShortLink through Router
                    // before it tells the listener. Each listener receives a null view.
                    Router.open(hint.positiveShortLink, requireContext());
                    if (positiveListener != null) positiveListener.onClick(null);
                })
                .create();
    }
}
