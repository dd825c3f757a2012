/*
 * Builds a dialog in code: a white vertical column with the given picture above two text buttons.
 * Each button tells the callback which one was tapped and passes it this dialog. The dialog does
 * not close itself on a tap, so dismissing it is left to the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Offers VIP membership with a picture; the callback learns whether the user took it up. */
public class VipDialog extends Dialog {

    public interface Callback {
        void onClick(Dialog dialog, boolean confirm);
    }

    public VipDialog(Context context, int theme, int imageRes, Callback callback) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        layout.addView(image);
        // The confirm button passes true and the cancel button passes false. Each lambda captures
        // this dialog, so the callback can dismiss it.
        layout.addView(button(context, "开通VIP", v -> callback.onClick(this, true)));
        layout.addView(button(context, "取消", v -> callback.onClick(this, false)));
        setContentView(layout);
    }

    private static TextView button(Context context, String text, android.view.View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        // 12 dp of padding on every side, converted to pixels for the screen density, gives the
        // text a larger tap area.
        int padding = DensityUtil.dp2px(context, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }
}
