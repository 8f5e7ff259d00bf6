package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;

import com.quarazo.telnet.client.ui.session.ManagedWebView;

/**
 * Result of the toolbar's keyboard script: 'focused' when an editable element took the focus, which
 * then gets the soft keyboard, or 'no_input' when the page has none.
 */
public final class JavascriptResultCallback implements ValueCallback<String> {
    public final WebSessionFragment fragment;
    public final ManagedWebView webView;

    public JavascriptResultCallback(WebSessionFragment fragment, ManagedWebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        // The script's string arrives as a JSON literal, quotes included.
        String result = value == null ? "" : value.replace("\"", "");
        if (result.equals("focused")) {
            this.webView.requestFocus();
            InputMethodManager manager = (InputMethodManager) this.webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(this.webView, InputMethodManager.SHOW_IMPLICIT);
            }
            this.fragment.logEvent("keyboard_shown source=toolbar");
        } else {
            this.fragment.logEvent("keyboard_no_input source=toolbar result=" + LogSanitizer.sanitize(160, result));
        }
    }
}
