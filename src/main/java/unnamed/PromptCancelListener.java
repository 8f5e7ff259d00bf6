/*
 * A dialog click listener that runs one of three actions, chosen by kind, on three untyped slots.
 * Kind 0 replaces one entry of the stored domain whitelist with the edited text. Kind 1 logs and
 * cancels a pending SSL error, and any other kind logs and cancels a JavaScript prompt. The slots
 * are cast on each click, so each constructor call must put the matching object types in the right
 * places.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.settings.DomainWhitelistActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class PromptCancelListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. The two-argument constructor form always sets it to 2.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                // For kind 0, first holds the input field, second the activity and third the
                // domain being edited.
                EditText editText = (EditText) this.first;
                DomainWhitelistActivity domainWhitelistActivity = (DomainWhitelistActivity) this.second;
                String str = (String) this.third;
                int marker = DomainWhitelistActivity.initMarker;
                // Blank input is rejected with a toast before any list work is done.
                String newDomain = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                if (newDomain.length() == 0) {
                    ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_not_empty), new Object[0]);
                    return;
                }
                // If the trimmed text equals the old value exactly, the click does nothing.
                if (!newDomain.equals(str)) {
                    List<String> list = DomainWhitelistStore.load();
                    ArrayList arrayList = new ArrayList(list);
                    Locale locale = Locale.ROOT;
                    // The old and new values are trimmed and lowercased with Locale.ROOT, so
                    // matching ignores case regardless of the device locale.
                    String lowerCase = StringsKt.trim((CharSequence) str).toString().toLowerCase(locale);
                    lowerCase.getClass();
                    String lowerCase2 = StringsKt.trim((CharSequence) newDomain).toString().toLowerCase(locale);
                    lowerCase2.getClass();
                    if (lowerCase2.length() == 0) {
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_exists_or_invalid), new Object[0]);
                        return;
                    }
                    int index = arrayList.indexOf(lowerCase);
                    // Fails when the old domain is no longer stored, or when the new one already
                    // exists under a different name. For example, with the list [a.com, b.com],
                    // renaming a.com to B.COM gives b.com, which is present, so the toast is
                    // shown.
                    if (index < 0 || (!lowerCase.equals(lowerCase2) && arrayList.contains(lowerCase2))) {
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_exists_or_invalid), new Object[0]);
                        return;
                    } else {
                        // Replaces the entry at its old position, so the list order is kept, then
                        // saves, refreshes the screen and confirms with a toast.
                        arrayList.set(index, lowerCase2);
                        DomainWhitelistStore.save(arrayList);
                        domainWhitelistActivity.refreshDomains();
                        ToastUtils.showShort(domainWhitelistActivity.getString(R.string.domain_modified), new Object[0]);
                        return;
                    }
                }
                return;
            case 1:
                WebSessionFragment webSessionFragment = (WebSessionFragment) this.first;
                SslError sslError = (SslError) this.second;
                SslErrorHandler sslErrorHandler = (SslErrorHandler) this.third;
                // The URL is passed through LogSanitizer before logging. A null SslError logs the
                // sanitized form of null.
                webSessionFragment.logEvent("ssl_warning_user_acknowledged_blocked url=".concat(LogSanitizer.sanitizeUrl(sslError != null ? sslError.getUrl() : null)));
                if (sslErrorHandler != null) {
                    // Cancelling the handler keeps the page from loading past the certificate
                    // error.
                    sslErrorHandler.cancel();
                    return;
                }
                return;
            // Handles kind 2 and any other value besides 0 and 1.
            default:
                WebSessionFragment webSessionFragment2 = (WebSessionFragment) this.first;
                String str2 = (String) this.third;
                JsPromptResult jsPromptResult = (JsPromptResult) this.second;
                webSessionFragment2.logEvent("js_prompt_cancel url=".concat(LogSanitizer.sanitizeUrl(str2)));
                if (jsPromptResult != null) {
                    // Cancelling tells the WebView that the prompt was dismissed, so the page
                    // script does not receive the user's input.
                    jsPromptResult.cancel();
                    return;
                }
                return;
        }
    }

    /**
     * Argument order is the three slots followed by kind, so callers must supply objects that
     * match the casts of that kind.
     */
    public PromptCancelListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Stores the prompt result in second and the page URL in third, which is the layout the
     * default branch reads.
     */
    public PromptCancelListener(WebSessionFragment webSessionFragment, String str, JsPromptResult jsPromptResult) {
        this.kind = 2;
        this.first = webSessionFragment;
        this.third = str;
        this.second = jsPromptResult;
    }
}
