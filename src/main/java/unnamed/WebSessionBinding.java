/*
 * Plain holder of the web session fragment's views, filled by its constructor with views the
 * caller has already found.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarazo.telnet.client.ui.session.ManagedWebView;

/** Views of fragment_web_session. */
public final class WebSessionBinding {
    public final FrameLayout root;
    public final Button homeButton;
    public final Button retryButton;
    public final ProgressBar progressBar;
    public final TextView tvWebErrorMessage;
    public final TextView tvWebErrorTitle;
    public final LinearLayout webErrorPanel;
    public final ManagedWebView webView;

    /**
     * No argument is checked. Each view is stored as given, and the final fields keep pointing at
     * those views for the binding's whole life.
     */
    public WebSessionBinding(FrameLayout root, Button homeButton, Button retryButton, ProgressBar progressBar, TextView tvWebErrorMessage, TextView tvWebErrorTitle, LinearLayout webErrorPanel, ManagedWebView webView) {
        this.root = root;
        this.homeButton = homeButton;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.tvWebErrorMessage = tvWebErrorMessage;
        this.tvWebErrorTitle = tvWebErrorTitle;
        this.webErrorPanel = webErrorPanel;
        this.webView = webView;
    }
}
