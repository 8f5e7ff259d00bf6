package unnamed;

import android.view.View;

/**
 * Buttons of the web error panel. Kind 0 (home) loads the site's start page again; kind 1 (retry)
 * reloads the page that failed, or the start page when the view has no page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final WebSessionFragment fragment;
    public final int kind;

    public NavigationClickListener(WebSessionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WebSessionFragment fragment = this.fragment;
        if (fragment.viewBinding == null) {
            return;
        }
        fragment.hideErrorPanel();
        switch (this.kind) {
            case 0:
                fragment.logEvent("user_home source=error_panel url=" + LogSanitizer.sanitizeUrl(fragment.initialUrl));
                fragment.loadInitialUrl();
                return;
            default:
                String url = fragment.viewBinding.webView.getUrl();
                fragment.logEvent("user_retry current=" + LogSanitizer.sanitizeUrl(url));
                if (url == null || url.trim().isEmpty()) {
                    fragment.loadInitialUrl();
                } else {
                    fragment.reloadPage();
                }
        }
    }
}
