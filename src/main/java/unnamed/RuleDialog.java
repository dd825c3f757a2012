package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * Shows a title and rules: a text, or the page of a web link. With dismissOnClick a button closes
 * it; else the back key or a touch outside does.
 */
public class RuleDialog extends TipsDialog {

    public RuleDialog(Context context, String title, String tips, boolean dismissOnClick) {
        super(context);
        setTitle(title);
        setCanceledOnTouchOutside(true);
        if (tips != null && tips.startsWith("http")) {
            WebView page = new WebView(context);
            page.loadUrl(tips);
            content.addView(page, 1);
        } else {
            setMessage(tips);
        }
        if (dismissOnClick) {
            setPositiveButton("我知道了", v -> dismiss());
        }
    }
}
