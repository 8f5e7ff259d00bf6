/*
 * Answers a web session dialog that was cancelled rather than closed with a button: it logs the
 * dismissal through the session and then settles the pending WebView callback, so the page or the
 * blocked load gets a result. The kind picks which callback is settled, and first and second carry
 * that kind's objects, cast in onCancel.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;

/**
 * A web session dialog closed without a button. Kind 0 is the SSL warning (error, handler): the
 * load stays blocked. Kind 1 is the page's prompt (url, result): the prompt gets null.
 */
public final class PromptDismissListener implements DialogInterface.OnCancelListener {
    public final WebSessionFragment session;
    /**
     * Untyped so one class serves both kinds: an SslError for kind 0, the page URL string for any
     * other kind.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public PromptDismissListener(WebSessionFragment session, Object first, Object second, int kind) {
        this.session = session;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Every kind except 0 takes the prompt branch.
        switch (this.kind) {
            case 0: {
                SslError error = (SslError) this.first;
                SslErrorHandler handler = (SslErrorHandler) this.second;
                this.session.logEvent("ssl_warning_dismissed_blocked url=" + LogSanitizer.sanitizeUrl(error != null ? error.getUrl() : null));
                if (handler != null) {
                    // cancel() and not proceed(), so a dismissed warning never lets the load go
                    // on.
                    handler.cancel();
                }
                return;
            }
            default: {
                String url = (String) this.first;
                JsPromptResult result = (JsPromptResult) this.second;
                this.session.logEvent("js_prompt_dismiss url=" + LogSanitizer.sanitizeUrl(url));
                if (result != null) {
                    result.cancel();
                }
            }
        }
    }
}
