/*
 * Shows one sign-in dialog at a time, built in code as a vertical layout. The one-key login
 * manager's privacy check box sits on top, with two text buttons below, each wired to the listener
 * passed in. The singleton keeps the current dialog, so a new show or a dismiss closes the
 * previous one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

/** The sign-in choices over the sign-in screen: the agreement box and the QQ and WeChat buttons. */
public class LoginPopupManager {
    private static final LoginPopupManager instance = new LoginPopupManager();
    private Dialog popup;

    public static LoginPopupManager getInstance() {
        return instance;
    }

    public void showLoginPopup(Activity activity, View.OnClickListener qqListener, View.OnClickListener wxListener) {
        // Closes any open popup first so that two never stack.
        dismiss();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        View agreement = OneKeyLoginManager.getInstance().getPrivacyCheckBox();
        // A view can have only one parent, so the shared check box is detached from wherever it
        // was shown before. Adding it here while it still has a parent would throw.
        if (agreement.getParent() != null) ((LinearLayout) agreement.getParent()).removeView(agreement);
        ((android.widget.CheckBox) agreement).setText("我已阅读并同意用户协议和隐私政策");
        layout.addView(agreement);
        layout.addView(button(activity, "QQ登录", qqListener));
        layout.addView(button(activity, "微信登录", wxListener));
        popup = new Dialog(activity);
        popup.setContentView(layout);
        popup.show();
    }

    private static TextView button(Activity activity, String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        int padding = DensityUtil.dp2px(activity, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
        popup = null;
    }
}
