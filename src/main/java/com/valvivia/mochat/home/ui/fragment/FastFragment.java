package com.valvivia.mochat.home.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Tells the user why a paid call can't start (the balance is short), over the screen that asked. */
public class FastFragment extends DialogFragment {
    /** The form the fragment manager restores it with; the message comes back in its arguments. */
    public FastFragment() {
    }

    public FastFragment(Activity activity, String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    public void showFragment(FragmentManager manager) {
        show(manager, "FastFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setMessage(requireArguments().getString("message")).setPositiveButton("确定", null).create();
    }
}
