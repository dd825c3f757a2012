/*
 * Builds a dialog with a numeric password field whose lock button saves the typed password under
 * KeyValueStore.LOCK_PASSWORD in the SYS_SETTING store and sets "islock" to true.
 * DeblockingAccountDialog compares against that same store and key.
 */
package com.valvivia.mochat.home.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.KeyValueStore;
import unnamed.ToastUtils;

/**
 * Locks the account with a password the user sets: the next start asks for it
 * (DeblockingAccountDialog).
 */
public class LockSelfAccountDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "lock_self_account");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText password = new EditText(requireContext());
        password.setHint("请设置解锁密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(requireContext())
                .setTitle("锁定账号")
                .setView(password)
                .setNegativeButton("取消", null)
                .setPositiveButton("锁定", (d, w) -> {
                    // An empty field saves nothing. The listener only returns after the toast, and
                    // the positive button still closes the dialog as AlertDialog buttons do.
                    if (TextUtils.isEmpty(password.getText())) {
                        ToastUtils.show("请输入解锁密码");
                        return;
                    }
                    KeyValueStore settings = new KeyValueStore(KeyValueStore.SYS_SETTING);
                    // A password such as "1234" replaces any stored one, and
                    // DeblockingAccountDialog then accepts exactly "1234".
                    settings.putString(KeyValueStore.LOCK_PASSWORD, password.getText().toString());
                    settings.putBoolean("islock", true);
                    ToastUtils.show("账号已锁定");
                })
                .create();
    }
}
