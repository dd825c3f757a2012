/*
 * The chained setters only store text, colours and listeners in fields. onCreateView reads those
 * fields when the fragment inflates dialog_confirm, so the setters must be called before the
 * dialog is shown. Both buttons are set up by button(), which hides, labels and colours one view
 * and installs the shared click path. Colours are strings that Color.parseColor reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valvivia.mochat.R;

/**
 * A dialog that asks to confirm: an optional title, a message, and a cancel and a confirm button.
 * Either button calls its listener, then closes the dialog; a button given an empty text is
 * hidden. show() shows it over the activity it was made with; show(manager, tag) over any
 * fragment manager.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Hears both buttons, with the dialog and which button was pressed; it runs before the
     * per-button listeners.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    private Context context;
    private String title, titleColor, message, positiveText, negativeText, positiveColor, negativeColor;
    private OnCloseListener closeListener;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate it.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * STYLE_NO_TITLE drops the platform title area, and themeResId styles the window; setStyle has
     * to run before the dialog is created.
     */
    public ConfirmDialog(Context context, int themeResId, String message, OnCloseListener listener) {
        this(context);
        setStyle(STYLE_NO_TITLE, themeResId);
        this.message = message;
        closeListener = listener;
    }

    /**
     * color is a string for Color.parseColor, such as "#333333"; null or empty keeps the layout's
     * colour.
     */
    public ConfirmDialog setTitle(String title, String color) {
        this.title = title;
        titleColor = color;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setConfirmButton(String text, ConfirmListener listener) {
        positiveText = text;
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setCancelButton(String text, CancelListener listener) {
        negativeText = text;
        cancelListener = listener;
        return this;
    }

    /**
     * Changes only the label; the confirm listener stays as setConfirmButton left it, or null.
     */
    public ConfirmDialog setPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public ConfirmDialog setPositiveColor(String color) {
        positiveColor = color;
        return this;
    }

    public ConfirmDialog setNegativeColor(String color) {
        negativeColor = color;
        return this;
    }

    public void show() {
        // context must be a FragmentActivity or the cast throws; the no-argument constructor
        // leaves context null, so that form cannot use this method.
        show(((FragmentActivity) context).getSupportFragmentManager(), "ConfirmDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        // The title view is only touched for non-empty text; otherwise it keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            paint(titleView, titleColor);
        }
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        // tv_confirm carries positiveText and calls the confirm path; tv_cancel carries
        // negativeText and calls the cancel path.
        button(view.findViewById(R.id.tv_confirm), positiveText, positiveColor, true);
        button(view.findViewById(R.id.tv_cancel), negativeText, negativeColor, false);
        return view;
    }

    private void button(TextView button, String text, String color, boolean confirm) {
        // There are three cases: "" hides the button, null keeps the layout's own label, and any
        // other text replaces the label. A hidden button still gets its colour and listener, but
        // it cannot be tapped while GONE.
        if ("".equals(text)) {
            button.setVisibility(View.GONE);
        } else if (text != null) {
            button.setText(text);
        }
        paint(button, color);
        button.setOnClickListener(v -> {
            // closeListener runs first, while the dialog is still open, and then the button's own
            // listener runs.
            if (closeListener != null) {
                closeListener.onClick(getDialog(), confirm);
            }
            if (confirm && confirmListener != null) {
                confirmListener.onConfirm();
            } else if (!confirm && cancelListener != null) {
                cancelListener.onCancel();
            }
            // dismissAllowingStateLoss closes the dialog even after the activity has saved its
            // state, where dismiss would throw.
            dismissAllowingStateLoss();
        });
    }

    private static void paint(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            view.setTextColor(Color.parseColor(color));
        }
    }
}
