package unnamed;

import android.webkit.ValueCallback;

/** Logs what the finished page's content script found ('no_body' or its counts as JSON). */
public final class PageContentCallback implements ValueCallback<String> {
    public final WebSessionFragment fragment;

    public PageContentCallback(WebSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        this.fragment.logEvent("page_content result=" + LogSanitizer.sanitize(300, value));
    }
}
