package unnamed;

import android.webkit.WebView;

/**
 * A task posted to a view, chosen by kind. Kind 21 skips a web page that came from a POST and is
 * no longer cached: back past it when there is history, the start page otherwise. It ends the
 * session's recovery (pendingHistoryFlag).
 */
public final class HistoryRecoveryTask implements Runnable {
    public final int kind;
    public final Object target;

    public HistoryRecoveryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14: {
                // The QR screen says a code is being made while the bitmap is built.
                com.quarazo.telnet.client.ui.config.QrConfigActivity activity = (com.quarazo.telnet.client.ui.config.QrConfigActivity) this.target;
                activity.binding.statusText.setText(activity.getString(com.quarazo.telnet.client.R.string.qr_generating));
                activity.binding.statusText.setVisibility(android.view.View.VISIBLE);
                return;
            }
            case 21: {
                WebSessionFragment session = (WebSessionFragment) this.target;
                if (session.viewBinding == null) {
                    session.pendingHistoryFlag = false;
                    return;
                }
                WebView webView = session.viewBinding.webView;
                if (webView.canGoBack()) {
                    session.logEvent("post_history_recovery action=go_back current=" + LogSanitizer.sanitizeUrl(webView.getUrl()));
                    webView.goBack();
                } else {
                    session.logEvent("post_history_recovery action=home url=" + LogSanitizer.sanitizeUrl(session.initialUrl));
                    session.loadInitialUrl();
                }
                session.pendingHistoryFlag = false;
                return;
            }
        }
    }
}
