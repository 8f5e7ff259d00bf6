package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads a page starts go to the system (a view intent for the URL) when the site's policies
 * allow the URL; the WebView itself downloads nothing.
 */
public final class DownloadHandler implements DownloadListener {
    public final WebSessionFragment fragment;

    public DownloadHandler(WebSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebSessionFragment fragment = this.fragment;
        fragment.logEvent("download_request url=" + LogSanitizer.sanitizeUrl(url) + " mime=" + LogSanitizer.sanitize(160, mimeType) + " length=" + contentLength);
        if (url == null || !fragment.checkNavigationAllowed(url)) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            fragment.logEvent("download_failed error=" + LogSanitizer.sanitize(160, e.getMessage()));
        }
    }
}
