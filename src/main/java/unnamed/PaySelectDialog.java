package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Asks the user to agree to the recharge agreement before paying; agreeing tells the listener.
 */
public class PaySelectDialog extends ConfirmDialog {

    public PaySelectDialog(Context context) {
        super(context);
        setTitle("充值协议", null);
        setMessage("支付前请阅读并同意《用户充值协议》");
        setCancelButton("取消", null);
    }

    public void setSelectListener(SelectListener listener) {
        setConfirmButton("同意并支付", () -> listener.onclick(1, null));
    }

    public void show(FragmentManager manager) {
        show(manager, "PaySelectDialog");
    }
}
