package com.valvivia.mochat.home.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.LockEvent;
import unnamed.ToastUtils;

/**
 * Shown at start while the account is locked: the user's lock password opens it (posting a
 * LockEvent), and leaving closes the app's screen.
 */
public class DeblockingAccountDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "deblocking_account");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText password = new EditText(requireContext());
        password.setHint("请输入解锁密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("账号已锁定")
                .setView(password)
                .setNegativeButton("退出", (d, w) -> requireActivity().finish())
                .setPositiveButton("解锁", null)
                .create();
        setCancelable(false);
        // The unlock button checks the password itself, so that a wrong one keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String stored = new KeyValueStore(KeyValueStore.SYS_SETTING).getStringWithDefault(KeyValueStore.LOCK_PASSWORD, "");
            if (!TextUtils.isEmpty(stored) && stored.equals(password.getText().toString())) {
                dismiss();
                EventBus.getDefault().post(new LockEvent(true));
            } else {
                ToastUtils.show("密码错误");
            }
        }));
        return dialog;
    }
}
