/*
 * Builds the wheel dialog in code as a title, a NumberPicker and a "确定" text in a padded column.
 * Options come in through setOptions; on confirm the dialog is dismissed, then the listener gets
 * the index and text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks one of a few options on a wheel at the bottom of the screen: its title shows what the
 * caller sets, and "确定" confirms the option the wheel stands on.
 */
public class PricePickerDialog extends Dialog {

    /** The wheel, which also gives each option's text. */
    public static class Wheel extends NumberPicker {
        public Wheel(Context context) {
            super(context);
        }

        public void setOnOptionSelectedListener(OnOptionChangeListener listener) {
            // The listener gets the new index and that option's text; the old value is not passed
            // on.
            setOnValueChangedListener((picker, old, index) -> listener.onOptionChanged(index, getItemText(index)));
        }

        public String getItemText(int index) {
            // Reads the text from the displayed values, so setOptions must run first.
            return getDisplayedValues()[index];
        }
    }

    private final Wheel wheel;
    private final TextView title, confirm;

    public PricePickerDialog(Context context) {
        super(context);
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        wheel = new Wheel(context);
        confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(padding, padding, padding, 0);
        layout.addView(title);
        layout.addView(wheel);
        layout.addView(confirm);
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOptions(String... options) {
        wheel.setDisplayedValues(options);
        // The minimum stays 0, so the wheel's value is the option's index;
        // setOptions("10","20","30") gives a maximum of 2.
        wheel.setMaxValue(options.length - 1);
        // The first option becomes the title only when the caller has not set one, so a title set
        // before setOptions is kept.
        if (title.length() == 0) {
            title.setText(options[0]);
        }
    }

    public void setOnConfirmListener(OnOptionConfirmListener listener) {
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm(wheel.getValue(), wheel.getItemText(wheel.getValue()));
        });
    }

    public Wheel getWheelView() {
        return wheel;
    }

    /**
     * Returns the same wheel as getWheelView.
     */
    public Wheel getAdapter() {
        return wheel;
    }

    public TextView getTitleView() {
        return title;
    }
}
