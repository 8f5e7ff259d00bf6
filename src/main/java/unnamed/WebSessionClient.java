/*
 * Handles WebView navigation and error callbacks for a web session, with behavior chosen by the
 * kind field. Kind 0 serves the session's own view. Any other kind intercepts every URL load and
 * forwards allowed URLs into a ManagedWebView. For kind 0, each navigation and error is written to
 * the session log with URLs passed through LogSanitizer, and every load must pass
 * session.checkNavigationAllowed. Page start, page finish and the error callbacks share session
 * state: the start time, a navigation generation counter, the pending URL and pendingReloadFlag.
 * HTTP authentication, client-certificate requests and TLS errors are decided from the session's
 * saved username, password and certificate alias.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.session.ManagedWebView;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.talrelix.util.InputFeedbackManager;

/**
 * One instance serves one WebView role. Every override switches on kind. The kind-0 branches cast
 * progressView to ProgressBar, and the default URL-loading branches cast it to ManagedWebView, so
 * the view passed in must match the kind or a ClassCastException follows.
 */
public final class WebSessionClient extends WebViewClient {
  /**
   * 0 selects the main-session branches; any other value selects the default branches.
   */
  public final int kind;
  /**
   * Holds the shared state: the callbacks read and write its navigation fields, handler,
   * credentials and flags, and all logging goes through it.
   */
  public final WebSessionFragment session;
  // A ProgressBar for kind 0, the ManagedWebView to redirect into otherwise.
  public final View progressView;

  /**
   * Nothing checks here that kind and the runtime type of progressView agree.
   */
  public WebSessionClient(WebSessionFragment session, View progressView, int kind) {
    this.kind = kind;
    this.session = session;
    this.progressView = progressView;
  }

  /**
   * Request-based overload, called from API 24. Returning true cancels the WebView's own load;
   * returning false lets it proceed.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    switch (kind) {
      case 0: {
        // A null request, URI or URL string falls through to return false, so the WebView loads as
        // usual.
        if (request != null) {
          Uri uri = request.getUrl();
          if (uri != null) {
            String url = uri.toString();

            if (url != null) {
              String method = request.getMethod();
              boolean forMainFrame = request.isForMainFrame();
              boolean redirect = request.isRedirect();
              boolean hasGesture = request.hasGesture();

              // Trimmed, non-blank, sorted request header names for the log line.
              Map<String, String> requestHeaders = request.getRequestHeaders();
              // Only header names are logged, never their values, and a null header map is treated
              // as empty.
              Iterable headerKeys = (requestHeaders == null ? Collections.<String, String>emptyMap() : requestHeaders).keySet();
              // collectionSizeOrDefault presizes the list from the key set's size, or from 10 if
              // the argument is not a Collection.
              ArrayList<String> trimmedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(headerKeys, 10));
              for (String name : (Iterable<String>) headerKeys) {
                trimmedNames.add(StringsKt.trim((CharSequence) name).toString());
              }
              // Blank names are dropped after trimming, so a header whose name is only spaces
              // never appears.
              ArrayList<String> headerNames = new ArrayList<>();
              int size = trimmedNames.size();
              int i = 0;
              while (i < size) {
                String name = trimmedNames.get(i);
                i++;
                if (!StringsKt.isBlank(name)) {
                  headerNames.add(name);
                }
              }
              // Example: keys " User-Agent", "Accept" and " " become "Accept|User-Agent". An empty
              // list gives an empty string, which is logged as "-".
              String headers = String.join("|", CollectionsKt.sorted(headerNames));

              session.logEvent("navigation_request method=" + method + " main=" + forMainFrame + " redirect=" + redirect + " gesture=" + hasGesture + " headers=" + (StringsKt.isBlank(headers) ? "-" : headers) + " url=" + LogSanitizer.sanitizeUrl(url));
              // The allow check runs after logging, so blocked URLs still appear in the log;
              // returning true cancels them.
              if (!session.checkNavigationAllowed(url)) return true;

              boolean ignored = !(StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false));

              if (ignored) session.logEvent("external_scheme_ignored url=" + LogSanitizer.sanitizeUrl(url));

              return ignored;
            }
          }
        }

        return false;
      }
      // For non-zero kinds the load on this WebView is always cancelled. An allowed URL is loaded
      // into the ManagedWebView instead, and a null request or URL is simply cancelled.
      default: {
        if (request != null) {
          Uri uri = request.getUrl();
          if (uri != null) {
            String url = uri.toString();
            if (url != null) {
              session.logEvent("create_window_redirect url=" + LogSanitizer.sanitizeUrl(url));
              if (session.checkNavigationAllowed(url)) ((ManagedWebView) progressView).loadUrl(url);
            }
          }
        }

        return true;
      }
    }
  }

  /**
   * String-only overload with no method, frame or header details, so the log line fixes them as
   * GET and main frame.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Starts out as "cancel". Only a null URL, or an allowed URL with a lowercase http/https
    // prefix, clears it, so a disallowed URL also returns true.
    boolean ignored = true;
    switch (kind) {
      case 0:
        if (url == null) {
          ignored = false;
        } else {
          session.logEvent("navigation_request_legacy method=GET main=true url=" + LogSanitizer.sanitizeUrl(url));
          if (session.checkNavigationAllowed(url)) {
            if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
              ignored = false;
            }
            if (ignored) {
              session.logEvent("external_scheme_ignored url=" + LogSanitizer.sanitizeUrl(url));
            }
          }
        }
        return ignored;
      default:
        if (url != null) {
          session.logEvent("create_window_redirect url=" + LogSanitizer.sanitizeUrl(url));
          if (session.checkNavigationAllowed(url)) {
            ((ManagedWebView) progressView).loadUrl(url);
          }
        }
        return true;
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    switch (kind) {
      case 0: {
        super.onPageStarted(view, url, favicon);

        // elapsedRealtime is monotonic, so the duration computed in onPageFinished does not move
        // with wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        session.elapsedMillis = now;
        // Cleared at every start. Main-frame error callbacks set it again, which keeps the error
        // panel up through onPageFinished.
        session.pendingReloadFlag = false;

        ProgressBar progressBar = (ProgressBar) progressView;
        progressBar.setVisibility(View.VISIBLE);

        session.hideErrorPanel();

        final Handler handler = session.mainHandler;
        // Pre-increment gives this navigation a fresh generation number, which the timeout
        // callback captures. For example, generation 5 becomes 6 and the callback is built with 6.
        final int nav = ++session.navigationGeneration;
        session.pendingUrl = url != null ? url : "";

        // Load timeout for this navigation.
        handler.removeCallbacksAndMessages(null);
        // removeCallbacksAndMessages(null) first drops everything pending on the shared handler,
        // including a previous navigation's timeout. The new callback fires after 30000 ms, which
        // is 30 seconds.
        handler.postDelayed(new DelayedCallback(nav, 4, session), 30000L);

        session.logEvent("page_started url=" + LogSanitizer.sanitizeUrl(url));
        return;
      }
      default:
        super.onPageStarted(view, url, favicon);
        return;
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    switch (kind) {
      case 0: {
        super.onPageFinished(view, url);

        // Duration is -1 when no start time was recorded (0 or less) and 0 if the difference is
        // negative; otherwise it is the elapsed milliseconds. For example, started 1000 and now
        // 1450 gives 450.
        long started = session.elapsedMillis;
        long duration = 0L;
        if (started <= 0L) {
          duration = -1L;
        } else {
          long elapsed = SystemClock.elapsedRealtime() - started;
          if (elapsed >= 0L) {
            duration = elapsed;
          }
        }

        // Also called by the main-frame error paths, so finish and failure share this step.
        session.resetNavigation();

        if (view != null) {
          // The script returns "no_body", or a JSON string with the trimmed body text length, the
          // count of all input, textarea, select, button and anchor elements, and the number of
          // direct body children. evaluateJavascript delivers the result to PageContentCallback as
          // a JSON-encoded value.
          view.evaluateJavascript("(function() {\n    var body = document.body;\n    if (!body) return 'no_body';\n    var textLength = (body.innerText || '').trim().length;\n    var visibleControls = document.querySelectorAll('input,textarea,select,button,a').length;\n    var childCount = body.children ? body.children.length : 0;\n    return JSON.stringify({textLength:textLength, visibleControls:visibleControls, childCount:childCount});\n})();", new PageContentCallback(session));
        }

        ProgressBar progressBar = (ProgressBar) progressView;
        progressBar.setVisibility(View.GONE);

        // A failure reported earlier in this navigation leaves pendingReloadFlag true, so the
        // error panel stays up when the failed page still finishes.
        if (!session.pendingReloadFlag) {
          session.hideErrorPanel();
        }

        session.logEvent("page_finished url=" + LogSanitizer.sanitizeUrl(url) + " durationMs=" + duration + " title=" + LogSanitizer.clip(160, view != null ? view.getTitle() : null));
        return;
      }
      default:
        super.onPageFinished(view, url);
        return;
    }
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    switch (kind) {
      case 0: {
        String desc = null;
        if (error != null) {
          CharSequence description = error.getDescription();
          if (description != null) {
            desc = description.toString();
          }
        }
        // A null error or description falls back to a localized unknown-error string, so desc is
        // never null below.
        if (desc == null) {
          desc = session.getString(R.string.unknown_network_error);
        }

        Log.e("WebSessionFragment", "WebView error: ".concat(desc));

        String method = request != null ? request.getMethod() : null;
        if (method == null) {
          method = "-";
        }
        // Boxed values let a missing request or error show up as "null" in the log line.
        Boolean isMainFrame = request != null ? Boolean.valueOf(request.isForMainFrame()) : null;
        Uri requestUri = request != null ? request.getUrl() : null;
        String url = requestUri != null ? requestUri.toString() : null;

        Integer code = error != null ? Integer.valueOf(error.getErrorCode()) : null;

        session.logEvent("received_error method=" + method + " main=" + isMainFrame + " url=" + LogSanitizer.sanitizeUrl(url) + " code=" + code + " name=" + LogSanitizer.errorName(error != null ? Integer.valueOf(error.getErrorCode()) : null) + " desc=" + LogSanitizer.clip(160, desc) + " network=" + session.describeNetwork());

        ProgressBar progressBar = (ProgressBar) progressView;
        progressBar.setVisibility(View.GONE);

        // The progress bar is hidden for any error, but only main-frame failures change the rest
        // of the UI; failed subresources are only logged.
        if (request != null && request.isForMainFrame()) {
          session.pendingReloadFlag = true;
          session.resetNavigation();

          // The method test is case-sensitive and the description test is not. A "POST" whose
          // description contains "net::err_cache_miss" takes the recovery path; every other
          // failure plays the alarm and shows the panel.
          if (!StringsKt.equals(request.getMethod(), "POST", false) || !StringsKt.contains(desc, "ERR_CACHE_MISS", true)) {
            InputFeedbackManager.playAlarm(session.requireContext(), session.alarmSoundEnabled);

            String title = session.getString(R.string.web_load_failed);

            session.showErrorPanel(title, desc);
            // The toast repeats the description only when networkPromptEnabled is set.
            if (session.networkPromptEnabled) Toast.makeText(session.requireContext(), session.getString(R.string.load_failed_format, desc), Toast.LENGTH_LONG).show();
          } else {
            // A POST page from history is no longer cached; skip past it once.
            String failedUrl = null;
            Uri uri = request.getUrl();
            if (uri != null) {
              failedUrl = uri.toString();
            }

            // While pendingHistoryFlag is set, further cache misses are only logged and no second
            // recovery task is posted. The flag is set before posting.
            if (session.pendingHistoryFlag) {
              session.logEvent("post_history_recovery_skipped reason=already_recovering url=" + LogSanitizer.sanitizeUrl(failedUrl));
            } else {
              session.pendingHistoryFlag = true;
              session.logEvent("post_history_cache_miss url=" + LogSanitizer.sanitizeUrl(failedUrl) + " canGoBack=" + (view != null ? view.canGoBack() : false) + " action=skip_failed_post");
              if (view != null) {
                // Posted to the view's message queue instead of running inside this callback.
                view.post(new HistoryRecoveryTask(21, session));
              }
            }
          }
        }

        return;
      }
      default:
        super.onReceivedError(view, request, error);
        return;
    }
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    switch (kind) {
      case 0: {
        super.onReceivedHttpError(view, request, errorResponse);

        String headers = "-";
        String method = request != null ? request.getMethod() : null;
        if (method == null) {
          method = "-";
        }
        Boolean isMainFrame = request != null ? Boolean.valueOf(request.isForMainFrame()) : null;
        Uri requestUri = request != null ? request.getUrl() : null;
        String url = requestUri != null ? requestUri.toString() : null;

        Integer status = errorResponse != null ? Integer.valueOf(errorResponse.getStatusCode()) : null;

        // Only the selected headers are logged, matched case-insensitively.
        Map<String, String> responseHeaders = errorResponse != null ? errorResponse.getResponseHeaders() : null;
        // A null response, or null or empty response headers, leaves headers as "-".
        if (responseHeaders != null && !responseHeaders.isEmpty()) {
          Iterable<Map.Entry<String, String>> entries = responseHeaders.entrySet();
          int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
          // Keys are lowercased with Locale.ROOT, so lookups ignore case. If two headers differ
          // only in case, the later one in iteration order wins. Capacity is never below 16.
          LinkedHashMap<String, Map.Entry<String, String>> byLowerName = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
          for (Map.Entry<String, String> entry : entries) {
            byLowerName.put(entry.getKey().toLowerCase(Locale.ROOT), entry);
          }
          ArrayList<String> parts = new ArrayList<>();
          // Output follows the order and spelling of HEADER_NAMES. For example, if it lists
          // "Location", a response header "location: /login" is logged as "Location=" with its
          // value passed through sanitizeUrl, while other values go through clip with 160.
          for (String name : (Iterable<String>) LogSanitizer.HEADER_NAMES) {
            Map.Entry<String, String> entry = byLowerName.get(name.toLowerCase(Locale.ROOT));
            String value;
            String part;
            // Listed headers that are absent or have a null value add nothing.
            if (entry != null && (value = entry.getValue()) != null) {
              part = name + "=" + (name.equalsIgnoreCase("Location") ? LogSanitizer.sanitizeUrl(value) : LogSanitizer.clip(160, value));
            } else {
              part = null;
            }
            if (part != null) {
              parts.add(part);
            }
          }
          // Parts are joined with ";". If every header was skipped, headers stays "-".
          String joined = String.join(";", parts);
          if (!StringsKt.isBlank(joined)) {
            headers = joined;
          }
        }

        session.logEvent("http_error method=" + method + " main=" + isMainFrame + " url=" + LogSanitizer.sanitizeUrl(url) + " status=" + status + " reason=" + LogSanitizer.clip(160, errorResponse != null ? errorResponse.getReasonPhrase() : null) + " mime=" + LogSanitizer.clip(160, errorResponse != null ? errorResponse.getMimeType() : null) + " encoding=" + LogSanitizer.clip(160, errorResponse != null ? errorResponse.getEncoding() : null) + " headers=" + headers + " network=" + session.describeNetwork());

        // A null response reads as status 0, which can never pass the 400 check.
        int statusCode = errorResponse != null ? errorResponse.getStatusCode() : 0;
        // Only main-frame responses of 400 or above raise the alarm and the panel; redirects and
        // subresource errors are only logged.
        if (request != null && request.isForMainFrame() && statusCode >= 400) {
          session.pendingReloadFlag = true;
          InputFeedbackManager.playAlarm(session.requireContext(), session.alarmSoundEnabled);

          // For example, status 404 gives "HTTP 404". errorResponse is non-null in this branch, so
          // the empty-string alternative is never used.
          String title = StringsKt.trim((CharSequence) ("HTTP " + String.valueOf(errorResponse != null ? (Object) Integer.valueOf(errorResponse.getStatusCode()) : ""))).toString();
          String reason = errorResponse != null ? errorResponse.getReasonPhrase() : null;
          // A null reason phrase falls back to a localized server-error string.
          if (reason == null) {
            reason = session.getString(R.string.server_error_status);
          }

          session.showErrorPanel(title, reason);
        }

        return;
      }
      default:
        super.onReceivedHttpError(view, request, errorResponse);
        return;
    }
  }

  /**
   * Legacy overload with no request object, so whether the page itself failed is inferred from the
   * URL.
   */
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    switch (kind) {
      case 0: {
        String desc = description;

        if (desc == null) {
          desc = session.getString(R.string.unknown_network_error);
        }

        Log.e("WebSessionFragment", "WebView legacy error: ".concat(desc));

        session.logEvent("received_error_legacy url=" + LogSanitizer.sanitizeUrl(failingUrl) + " code=" + errorCode + " name=" + LogSanitizer.legacyErrorName(errorCode) + " desc=" + LogSanitizer.clip(160, desc) + " network=" + session.describeNetwork());

        ProgressBar progressBar = (ProgressBar) progressView;
        progressBar.setVisibility(View.GONE);

        String url = failingUrl;
        if (url == null) url = "";

        // The failure counts as the page itself when the URL is blank (a null URL becomes ""), or
        // equals the pendingUrl set in onPageStarted or the initialUrl; only then is the panel
        // shown. Any other URL, such as a failed image, is only logged. Both comparisons use exact
        // string equality.
        if (StringsKt.isBlank(url) || url.equals(session.pendingUrl) || url.equals(session.initialUrl)) {
          session.pendingReloadFlag = true;
          session.resetNavigation();

          InputFeedbackManager.playAlarm(session.requireContext(), session.alarmSoundEnabled);

          String title = session.getString(R.string.web_load_failed);

          session.showErrorPanel(title, desc);
          if (session.networkPromptEnabled) Toast.makeText(session.requireContext(), session.getString(R.string.load_failed_format, desc), Toast.LENGTH_LONG).show();
        }

        return;
      }
      default:
        super.onReceivedError(view, errorCode, description, failingUrl);
        return;
    }
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    switch (kind) {
      // Host matching ignores case, so "Example.COM" matches an initialUrl host of "example.com".
      // If initialUrl yields no host, getHost returns null, equalsIgnoreCase is false, and the
      // challenge is cancelled.
      case 0:
        // Saved credentials are used only when both username and password are non-empty and the
        // host matches the initial URL's host. Otherwise the challenge is cancelled, not left waiting.
        if (session.username.length() > 0 && session.password.length() > 0 && host != null && host.equalsIgnoreCase(Uri.parse(session.initialUrl).getHost())) {
          session.logEvent("http_auth_auto host=" + LogSanitizer.clip(160, host) + " realm=" + LogSanitizer.clip(160, realm));
          if (handler != null) {
            handler.proceed(session.username, session.password);
          }
        } else {
          session.logEvent("http_auth_cancel_missing_credential host=" + LogSanitizer.clip(160, host) + " realm=" + LogSanitizer.clip(160, realm));
          if (handler != null) {
            handler.cancel();
          }
        }

        return;
      default:
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        return;
    }
  }

  @Override
  public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
    switch (kind) {
      case 0: {
        // The alias is trimmed before use. A blank alias declines the request with ignore(), so no
        // client certificate is sent.
        String alias = StringsKt.trim((CharSequence) session.sslCertificateAlias).toString();

        boolean skipLoop = StringsKt.isBlank(alias);
        if (skipLoop) {
          session.logEvent("client_cert_request_no_site_cert host=" + LogSanitizer.clip(160, request != null ? request.getHost() : null) + " port=" + String.valueOf(request != null ? Integer.valueOf(request.getPort()) : null));

          if (request != null) {
            request.ignore();
          }
        } else {
          Context context2 = session.requireContext();

          // A null identity plays the alarm, shows a short toast and declines the request the same
          // way as a blank alias.
          ClientIdentity identity = KeyChainHelper.loadIdentity(context2, alias);
          if (identity == null) {
            session.logEvent("client_cert_request_missing_identity alias=" + LogSanitizer.clip(160, alias) + " host=" + LogSanitizer.clip(160, request != null ? request.getHost() : null));

            InputFeedbackManager.playAlarm(session.requireContext(), session.alarmSoundEnabled);
            Toast.makeText(session.requireContext(), session.getString(R.string.client_cert_unavailable), Toast.LENGTH_SHORT).show();

            if (request != null) {
              request.ignore();
            }
          } else {
            session.logEvent("client_cert_request_proceed alias=" + LogSanitizer.clip(160, alias) + " host=" + LogSanitizer.clip(160, request != null ? request.getHost() : null));

            if (request != null) {
              // The private key and certificate chain from the identity are handed to the WebView
              // for this request.
              request.proceed(identity.privateKey, identity.certificateChain);
            }
          }
        }

        return;
      }
      default:
        super.onReceivedClientCertRequest(view, request);
        return;
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    switch (this.kind) {
      case 0: {
        // A null error or certificate skips straight to the warning dialog.
        SslCertificate certificate = error != null ? error.getCertificate() : null;

        // The error is accepted only when the server certificate matches the configured site certificate.
        if (certificate != null && Build.VERSION.SDK_INT >= 29) {
          // getX509Certificate exists only from API 29, hence the SDK check; on older versions
          // every SSL error goes to the dialog.
          Certificate x509Certificate = certificate.getX509Certificate();
          if (!StringsKt.isBlank(session.sslCertificateAlias)) {
            Context context3 = session.requireContext();

            Certificate siteCertificate = KeyChainHelper.loadCertificate(context3, session.sslCertificateAlias);
            if (siteCertificate != null) {
              try {
                // Certificates are compared by the SHA-256 of their encoded bytes. Each digest()
                // call resets the MessageDigest, so one instance serves both hashes. Any
                // exception, such as an encoding failure, is swallowed and falls through to the
                // dialog.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");

                if (x509Certificate != null) {
                  byte[] errorBytes = x509Certificate.getEncoded();
                  if (errorBytes != null && Arrays.equals(digest.digest(errorBytes), digest.digest(siteCertificate.getEncoded()))) {
                    session.logEvent("ssl_warning_allowed_by_site_cert alias=" + LogSanitizer.clip(160, session.sslCertificateAlias) + " error=" + error.getPrimaryError());
                    if (handler != null) {
                      handler.proceed();
                    }

                    // Returns early so an accepted error does not also open the dialog.
                    return;
                  }
                }
              } catch (Throwable ignored2) {
              }
            }
          }
        }

        Integer primaryError = error != null ? Integer.valueOf(error.getPrimaryError()) : null;

        session.logEvent("ssl_warning url=" + LogSanitizer.sanitizeUrl(error != null ? error.getUrl() : null) + " error=" + primaryError + " alias=" + LogSanitizer.clip(160, session.sslCertificateAlias));

        AlertDialog.Builder builder = new AlertDialog.Builder(session.requireContext());
        String s2 = session.getString(R.string.ssl_cert_warning);

        builder.setTitle(s2);

        String reason = null;

        if (error != null) {
          // Codes 0 to 3 are SslError's not-yet-valid, expired, ID-mismatch and untrusted
          // constants. Any other value, such as the date-invalid or generic invalid code, maps to
          // the unknown-error text. A null error leaves reason null.
          switch (error.getPrimaryError()) {
            case 0:
              reason = session.getString(R.string.cert_not_yet_valid);
              break;
            case 1:
              reason = session.getString(R.string.cert_expired);
              break;
            case 2:
              reason = session.getString(R.string.cert_domain_mismatch);
              break;
            case 3:
              reason = session.getString(R.string.cert_not_trusted);
              break;
            default:
              reason = session.getString(R.string.unknown_error);
              break;
          }
        }

        builder.setMessage(session.getString(R.string.ssl_warning_blocked_message, new Object[] {reason}));
        // When the dialog is shown, this method does not answer the SslErrorHandler itself. The
        // handler and error go to both the OK listener and the cancel listener, which are built
        // with trailing arguments 1 and 0.
        builder.setPositiveButton(android.R.string.ok, new PromptCancelListener(session, error, handler, 1));

        builder.setOnCancelListener(new PromptDismissListener(session, error, handler, 0));
        builder.show();

        return;
      }
      // Non-zero kinds use the base WebViewClient, which cancels the load on an SSL error.
      default:
        super.onReceivedSslError(view, handler, error);
        return;
    }
  }
}
