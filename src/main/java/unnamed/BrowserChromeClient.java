/*
 * Connects a WebView session to its host fragment. Page events such as console messages, popups,
 * JavaScript dialogs, permission requests and file chooser requests are logged through
 * host.logEvent, with URLs passed through LogSanitizer.cleanUrl and messages cut to 160
 * characters. Alert, confirm and prompt are shown as AlertDialogs whose listeners finish the
 * pending JsResult, every non-null permission request is denied, and load progress drives the
 * progress bar. Popups get a fresh WebView handed back through the WebViewTransport. File chooser
 * intents are launched through the host's activityResultLauncher, with the page's callback kept in
 * host.filePathCallback.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.ui.session.ManagedWebView;

public final class BrowserChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;
    /**
     * The host supplies the Context for dialogs and popup views, the event log, the result
     * launcher and the filePathCallback slot.
     */
    public final WebSessionFragment host;
    public final ManagedWebView webView;

    public BrowserChromeClient(ProgressBar progressBar, WebSessionFragment host, ManagedWebView webView) {
        this.progressBar = progressBar;
        this.host = host;
        this.webView = webView;
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        this.host.logEvent("close_window");
        super.onCloseWindow(webView);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Each part falls back to null when the message is null, so a log line is still written,
        // and StringBuilder prints those nulls as "null".
        ConsoleMessage.MessageLevel messageLevel = consoleMessage != null ? consoleMessage.messageLevel() : null;
        Integer numValueOf = consoleMessage != null ? Integer.valueOf(consoleMessage.lineNumber()) : null;
        String str3 = LogSanitizer.cleanUrl(consoleMessage != null ? consoleMessage.sourceId() : null);
        String strA = LogSanitizer.truncate(160, consoleMessage != null ? consoleMessage.message() : null);
        StringBuilder sb = new StringBuilder();
        sb.append("console level=");
        sb.append(messageLevel);
        sb.append(" line=");
        sb.append(numValueOf);
        sb.append(" source=");
        sb.append(str3);
        sb.append(" msg=");
        sb.append(strA);
        this.host.logEvent(sb.toString());
        // Returning false tells WebView the message was not consumed, so its own console handling
        // still runs.
        return false;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        this.host.logEvent("create_window dialog=" + isDialog + " userGesture=" + isUserGesture);
        WebSessionFragment webSessionFragment = this.host;
        WebView.WebViewTransport webViewTransport = null;
        Object obj = message != null ? message.obj : null;
        if (obj instanceof WebView.WebViewTransport) {
            webViewTransport = (WebView.WebViewTransport) obj;
        }
        // Without a transport there is nowhere to hand a new WebView, so false tells WebView no
        // window was created.
        if (webViewTransport == null) {
            return false;
        }
        WebView webView2 = new WebView(webSessionFragment.requireContext());
        // The popup gets a WebSessionClient tied to this session's main ManagedWebView, with mode
        // 1.
        webView2.setWebViewClient(new WebSessionClient(webSessionFragment, this.webView, 1));
        webViewTransport.setWebView(webView2);
        // The transport must hold the new WebView before the message is sent, since sending it is
        // what returns the popup to the opener.
        message.sendToTarget();
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        this.host.logEvent("js_alert url=" + LogSanitizer.cleanUrl(url) + " msg=" + LogSanitizer.truncate(160, message));
        WebSessionFragment webSessionFragment = this.host;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(webSessionFragment.requireContext());
        alertBuilder.setMessage(message);
        // Returning true below leaves the page's script blocked until the JsResult is finished,
        // which here happens only through the OK and cancel listeners.
        alertBuilder.setPositiveButton(android.R.string.ok, new ResultClickListener(result, 0));
        alertBuilder.setOnCancelListener(new ResultDismissListener(result, 0));
        alertBuilder.show();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        this.host.logEvent("js_confirm url=" + LogSanitizer.cleanUrl(url) + " msg=" + LogSanitizer.truncate(160, message));
        WebSessionFragment webSessionFragment = this.host;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(webSessionFragment.requireContext());
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(android.R.string.ok, new ResultClickListener(result, 1));
        // OK and Cancel use listener kinds 1 and 2, so the two buttons finish the result
        // differently, and dismissing by back or outside tap goes through the dismiss listener.
        alertBuilder.setNegativeButton(android.R.string.cancel, new ResultClickListener(result, 2));
        alertBuilder.setOnCancelListener(new ResultDismissListener(result, 1));
        alertBuilder.show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // Unlike alert and confirm, prompts are not logged here.
        WebSessionFragment webSessionFragment = this.host;
        EditText editText = new EditText(webSessionFragment.requireContext());
        // A null default is shown as an empty field.
        if (defaultValue == null) {
            defaultValue = "";
        }
        editText.setText(defaultValue);
        editText.setSingleLine(true);
        WebSessionFragment webSessionFragment2 = this.host;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(webSessionFragment2.requireContext());
        alertBuilder.setMessage(message);
        alertBuilder.setView(editText);
        // The OK listener gets the EditText itself, so it can read the value the user typed when
        // clicked rather than the value at build time.
        alertBuilder.setPositiveButton(android.R.string.ok, new ImportClickListener(webSessionFragment, url, result, editText));
        alertBuilder.setNegativeButton(android.R.string.cancel, new PromptCancelListener(webSessionFragment, url, result));
        alertBuilder.setOnCancelListener(new PromptDismissListener(webSessionFragment, url, result, 1));
        alertBuilder.show();
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        Uri url;
        // A null request and a null origin both log an empty origin.
        String string = (permissionRequest == null || (url = permissionRequest.getOrigin()) == null) ? null : url.toString();
        if (string == null) {
            string = "";
        }
        String[] resources = permissionRequest != null ? permissionRequest.getResources() : null;
        if (resources == null) {
            resources = new String[0];
        }
        // An empty resources array joins to an empty string, and resources {"a","b"} logs "a|b".
        this.host.logEvent("permission_deny_default origin=" + LogSanitizer.cleanUrl(string) + " resources=" + String.join("|", resources));
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // WebView reports progress from 0 to 100.
        this.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            // The bar hides only at exactly 100, and nothing here makes it visible again.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        WebSessionFragment webSessionFragment = this.host;
        // The callback is stored before the intent is checked, and only the launch failure path
        // below clears it.
        webSessionFragment.filePathCallback = filePathCallback;
        Intent intentCreateIntent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
        if (intentCreateIntent == null) {
            return false;
        }
        int mode = fileChooserParams.getMode();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        webSessionFragment.logEvent("file_chooser_request mode=" + mode + " accept=" + (acceptTypes != null ? String.join("|", acceptTypes) : null));
        try {
            this.host.activityResultLauncher.launch(intentCreateIntent);
            // Returning true means WebView waits for filePathCallback to be answered.
            return true;
        } catch (Exception e7) {
            this.host.logEvent("file_chooser_failed error=" + LogSanitizer.truncate(160, e7.getMessage()));
            // After a failed launch no result will come, so the callback is dropped and false is
            // returned.
            this.host.filePathCallback = null;
            return false;
        }
    }
}
