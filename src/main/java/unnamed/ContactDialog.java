package unnamed;

import android.content.Context;

/**
 * ConfirmDialog with a tip below its content, set up under the names its callers use; the
 * listener hears which button was tapped.
 */
public class ContactDialog extends ConfirmDialog {

    public interface ClickListener extends OnCloseListener {
    }

    private final String content;

    public ContactDialog(Context context, int themeResId, String content, ClickListener listener) {
        super(context, themeResId, content, listener);
        this.content = content;
    }

    public ContactDialog build() {
        return this;
    }

    public ContactDialog setCancelColor(String color) {
        setNegativeColor(color);
        return this;
    }

    public ContactDialog setConfirmColor(String color) {
        setPositiveColor(color);
        return this;
    }

    public ContactDialog setTips(String tips) {
        setMessage(tips.isEmpty() ? content : content + "\n" + tips);
        return this;
    }

    public ContactDialog setCancelText(String text) {
        setNegativeText(text);
        return this;
    }

    public ContactDialog setTitle(String title) {
        setTitle(title, null);
        return this;
    }
}
