/*
 * Lays out a title above a message in a padded vertical column, and puts the dialog at the top of
 * the screen once build is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tells, at the top of the screen, why the app asks the permission the system asks for below. */
public class PermissionRequestDialog extends Dialog {
    private final TextView title, message;

    public PermissionRequestDialog(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextSize(16);
        message = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels for this screen's density, used on all four sides.
        int padding = DensityUtil.dp2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        layout.addView(message);
        setContentView(layout);
    }

    public PermissionRequestDialog build() {
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.TOP);
        return this;
    }

    /**
     * Replaces Dialog's window title, so the text goes to the title view in the layout.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }
}
