/*
 * Shows one dialog item per account, labelled by nickname in list order. The tapped index picks
 * the same entry, whose details go to AccountSwitcher.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.valvivia.mochat.personal.entity.FindAccountListBean;

import java.util.List;

/** Lists the accounts a sign-in could continue as; choosing one switches to it. */
public class AccountListDialog {
    private final AlertDialog dialog;

    public AccountListDialog(Context context, boolean isCancel, boolean cancelable, String tips, List<FindAccountListBean> accounts) {
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).getNickname();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(tips)
                .setItems(names, (d, which) -> {
                    FindAccountListBean a = accounts.get(which);
                    // The context must be an Activity; any other Context throws ClassCastException
                    // here.
                    AccountSwitcher.getInstance().switchAccount((Activity) context, a.getNickname(), a.getHeadpho(),
                            a.getUserid(), a.getUsersig(), a.getPassword(), a.getAge(), a.getSex(), a.getUsername());
                })
                .create();
        // cancelable controls the back button, while isCancel only controls touches outside the
        // dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(isCancel);
    }

    public void show() {
        dialog.show();
    }
}
