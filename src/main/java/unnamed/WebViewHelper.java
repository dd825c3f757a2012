package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up a web view of the app: scripts and storage on, links open inside it. */
public class WebViewHelper {
    private final WebView webView;

    public WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    public void apply() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
