/*
 * Wraps an AlertDialog.Builder whose only view is a check box. Callers set the message, buttons,
 * switch key and cancelability, then call show, which turns the builder into a dialog. Either
 * button first stores the box's state as a boolean in the SYS_SETTING store under the switch key,
 * then runs its listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

/**
 * A hint before a call, with the buttons set on it and a "don't remind me" box whose choice is
 * kept in the settings under the switch key.
 */
public class CallHintDialog {
    public interface PositiveListener {
        void onClick();
    }

    public interface NegativeListener {
        void onClick();
    }

    private final AlertDialog.Builder builder;
    private final CheckBox noMoreHint;
    private String switchKey;
    /**
     * The dialog is cancelable unless setCancelable(false) is called. The flag only reaches the
     * builder in show, so later calls have no effect on a dialog already shown.
     */
    private boolean cancelable = true;

    public CallHintDialog(Context context) {
        noMoreHint = new CheckBox(context);
        noMoreHint.setText("不再提示");
        builder = new AlertDialog.Builder(context).setTitle("温馨提示").setView(noMoreHint);
    }

    public void setPositiveButton(String text, PositiveListener listener) {
        builder.setPositiveButton(text, (d, w) -> {
            keepChoice();
            listener.onClick();
        });
    }

    public void setNegativeButton(String text, NegativeListener listener) {
        builder.setNegativeButton(text, (d, w) -> {
            keepChoice();
            listener.onClick();
        });
    }

    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // Buttons and message must be set before this, because the builder only passes on what it
        // holds now.
        builder.setCancelable(cancelable).show();
    }

    private void keepChoice() {
        // With no switch key set by the time a button is tapped, the box's state is dropped.
        if (switchKey != null) {
            new KeyValueStore(KeyValueStore.SYS_SETTING).putBoolean(switchKey, noMoreHint.isChecked());
        }
    }
}
