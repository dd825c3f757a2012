/*
 * Builds a white, padded vertical layout of title, message and a button row in the constructor and
 * makes it the dialog's content; the setters only change text or add buttons to that tree, so they
 * may be called in any order, before or after show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a message and up to two buttons under them (build, then set them and show). */
public class TipsDialog extends Dialog {
    /**
     * Protected so that a subclass can add its own views to the dialog, after the button row.
     */
    protected final LinearLayout content;
    private final TextView title, message;
    private final LinearLayout buttons;

    public TipsDialog(Context context) {
        super(context);
        int padding = DensityUtil.dp2px(context, 16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        message = new TextView(context);
        message.setPadding(0, padding, 0, padding);
        buttons = new LinearLayout(context);
        // Gravity.END pushes the buttons to the trailing edge of their row.
        buttons.setGravity(Gravity.END);
        content.addView(title);
        content.addView(message);
        content.addView(buttons);
        setContentView(content);
    }

    public TipsDialog build() {
        return this;
    }

    /**
     * Writes into the dialog's own title view, not the window title that Dialog.setTitle would
     * set.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        addButton(text, Color.parseColor("#FF5C8D"), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, Color.GRAY, listener);
    }

    /**
     * Each call appends one more button, so buttons appear in call order and setting the same kind
     * twice gives two buttons; vertical padding is half the horizontal.
     */
    private void addButton(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        int padding = DensityUtil.dp2px(getContext(), 12);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }
}
