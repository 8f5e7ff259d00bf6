/*
 * Takes barcode text delivered by a broadcast intent and types it into the page shown in the
 * session's WebView. handleIntentScan reads the session's scan settings and resolves which suffix
 * key to simulate. It then removes line breaks from the text and builds a JavaScript snippet with
 * the values embedded as JSON string literals. It trims the snippet's indentation and hands it to
 * the WebView, where ScanInjectCallback receives the script's status string, logging each step
 * through the session. onHardwareKey only logs selected key presses, and onScan does nothing.
 */
package unnamed;

import android.view.KeyEvent;

import com.quarazo.telnet.client.ui.session.ManagedWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class IntentScanHandler implements ScanResultCallback, WebEventListener {

    /**
     * Source of all state this handler reads: the scan mode, suffix, target mode and selector, the
     * view binding holding the WebView, and the logEvent sink.
     */
    public final WebSessionFragment session;

    public IntentScanHandler(WebSessionFragment webSessionFragment) {
        this.session = webSessionFragment;
    }

    @Override // unnamed.WebEventListener
    public void onScan(String str) {
        // No-op.
    }

    @Override // unnamed.ScanResultCallback
    public void handleIntentScan(ScanBroadcastEvent scanBroadcastEvent) {
        String action = scanBroadcastEvent.action;
        String str = scanBroadcastEvent.text;
        WebSessionFragment s = this.session;
        // In KEYBOARD mode an intent scan is only logged, with its length rather than its text,
        // and nothing is injected into the page.
        if (Intrinsics.areEqual(s.scanMode, "KEYBOARD")) {
            s.logEvent("scan_ignored source=intent reason=keyboard_mode action=" + action + " chars=" + str.length());
            return;
        }
        String str2 = scanBroadcastEvent.suffix;
        // The session's suffix setting wins unless it normalizes to INHERIT; only then does the
        // suffix extra carried by the broadcast decide.
        String strNormalizeSuffix = AppDefaults.parseSuffix(s.scanSuffix);
        if (strNormalizeSuffix.equals("INHERIT")) {
            if (str2 != null) {
                String string = StringsKt.trim((CharSequence) str2).toString();
                if (string != null) {
                    // Matching ignores case and surrounding whitespace: an extra of " crlf "
                    // becomes CRLF and maps to ENTER. CR, LF and ENTER also map to ENTER and TAB
                    // maps to TAB, while any other value, or no extra at all, gives NONE.
                    String upperCase = string.toUpperCase(Locale.ROOT);
                    // Each case confirms the match with equals, so another string that shares one
                    // of these hash codes still ends as NONE.
                    switch (upperCase.hashCode()) {
                        case 2159:
                            if (upperCase.equals("CR")) {
                                strNormalizeSuffix = "ENTER";
                                break;
                            }
                            strNormalizeSuffix = "NONE";
                            break;
                        case 2426:
                            if (upperCase.equals("LF")) {
                                strNormalizeSuffix = "ENTER";
                                break;
                            }
                            strNormalizeSuffix = "NONE";
                            break;
                        case 82805:
                            if (upperCase.equals("TAB")) {
                                strNormalizeSuffix = "TAB";
                                break;
                            }
                            strNormalizeSuffix = "NONE";
                            break;
                        case 2077225:
                            if (upperCase.equals("CRLF")) {
                                strNormalizeSuffix = "ENTER";
                                break;
                            }
                            strNormalizeSuffix = "NONE";
                            break;
                        case 66129592:
                            if (upperCase.equals("ENTER")) {
                                strNormalizeSuffix = "ENTER";
                                break;
                            }
                            strNormalizeSuffix = "NONE";
                            break;
                        default:
                            strNormalizeSuffix = "NONE";
                            break;
                    }
                } else {
                    strNormalizeSuffix = "NONE";
                }
            } else {
                strNormalizeSuffix = "NONE";
            }
        }
        // Logs the action, the extras joined by |, the text length, mode, target and resolved
        // suffix before anything touches the page.
        s.logEvent("scan_received source=intent action=" + action + " extras=" + String.join("|", scanBroadcastEvent.extras) + " chars=" + str.length() + " mode=" + s.scanMode + " target=" + s.scanTargetMode + " suffix=" + strNormalizeSuffix);
        // Line breaks are removed anywhere in the text, not just at its end, so "AB\r\nC" is
        // injected as "ABC"; any Enter or Tab effect comes only from the resolved suffix.
        String strRemoveChars = str.replace("\r", "").replace("\n", "");
        // Each value becomes a quoted, escaped JSON string, which is also a valid JavaScript
        // string literal, so quotes or backslashes in the scanned text or selector stay inside the
        // literal.
        String jSONObject = JSONObject.quote(strRemoveChars);
        String jSONObject2 = JSONObject.quote(s.scanTargetMode);
        String jSONObject3 = JSONObject.quote(s.scanTargetSelector);
        String jSONObject4 = JSONObject.quote(strNormalizeSuffix);
        // Only whether a selector is set is logged, not the selector itself, and only the text
        // length, not the text.
        s.logEvent("scan_inject_start chars=" + strRemoveChars.length() + " targetMode=" + s.scanTargetMode + " selectorConfigured=" + (!StringsKt.isBlank(s.scanTargetSelector)) + " suffix=" + strNormalizeSuffix);
        // The script picks a target in a fixed order. CSS_SELECTOR mode uses only the configured
        // selector, returning selector_missing, selector_invalid or selector_not_found. Otherwise
        // it takes the focused element if writable, then, unless in ACTIVE_ONLY mode, the first
        // visible enabled text input, textarea or contenteditable, else no_input. fill replaces
        // the selection: "12345" with 2..4 selected and data "AB" gives "12AB5", cursor at 4. It
        // sets this through the prototype's value setter and fires input events. finish then sends
        // the suffix keys and, for ENTER, submits the enclosing form.
        String str3 = "\n            (function() {\n                var data = " + jSONObject + ";\n                var targetMode = " + jSONObject2 + ";\n                var configuredSelector = " + jSONObject3 + ";\n                var suffix = " + jSONObject4 + ";\n\n                function isVisible(el) {\n                    if (!el) return false;\n                    var style = window.getComputedStyle ? window.getComputedStyle(el) : null;\n                    if (style && (style.display === 'none' || style.visibility === 'hidden')) return false;\n                    var rect = el.getBoundingClientRect ? el.getBoundingClientRect() : null;\n                    return !rect || rect.width > 0 || rect.height > 0;\n                }\n\n                function isWritable(el) {\n                    if (!el || !isVisible(el)) return false;\n                    if (el.isContentEditable) return true;\n                    var tag = (el.tagName || '').toUpperCase();\n                    if (tag === 'TEXTAREA') return !el.disabled && !el.readOnly;\n                    if (tag !== 'INPUT') return false;\n                    var type = (el.getAttribute('type') || 'text').toLowerCase();\n                    var blocked = {'button':1,'checkbox':1,'color':1,'file':1,'hidden':1,'image':1,'radio':1,'range':1,'reset':1,'submit':1};\n                    return !blocked[type] && !el.disabled && !el.readOnly;\n                }\n\n                function setNativeValue(el, value) {\n                    if (el.isContentEditable) {\n                        el.focus();\n                        document.execCommand('selectAll', false, null);\n                        document.execCommand('insertText', false, value);\n                        return;\n                    }\n                    var tag = (el.tagName || '').toUpperCase();\n                    var proto = tag === 'TEXTAREA' ? window.HTMLTextAreaElement.prototype : window.HTMLInputElement.prototype;\n                    var descriptor = Object.getOwnPropertyDescriptor(proto, 'value');\n                    if (descriptor && descriptor.set) {\n                        descriptor.set.call(el, value);\n                    } else {\n                        el.value = value;\n                    }\n                }\n\n                function fireInputEvents(el) {\n                    try {\n                        el.dispatchEvent(new InputEvent('beforeinput', {bubbles:true, cancelable:true, inputType:'insertText', data:data}));\n                    } catch (_) {}\n                    el.dispatchEvent(new Event('input', {bubbles:true}));\n                    el.dispatchEvent(new Event('change', {bubbles:true}));\n                }\n\n                function finish(el) {\n                    if (suffix === 'NONE') return 'filled';\n                    var key = suffix === 'TAB' ? 'Tab' : 'Enter';\n                    var code = suffix === 'TAB' ? 'Tab' : 'Enter';\n                    var keyCode = suffix === 'TAB' ? 9 : 13;\n                    try {\n                        el.dispatchEvent(new KeyboardEvent('keydown', {bubbles:true, key:key, code:code, keyCode:keyCode, which:keyCode}));\n                        el.dispatchEvent(new KeyboardEvent('keypress', {bubbles:true, key:key, code:code, keyCode:keyCode, which:keyCode}));\n                        el.dispatchEvent(new KeyboardEvent('keyup', {bubbles:true, key:key, code:code, keyCode:keyCode, which:keyCode}));\n                    } catch (_) {}\n                    if (suffix === 'TAB') return 'filled_tab';\n                    var form = el.form || (el.closest ? el.closest('form') : null);\n                    if (form) {\n                        if (typeof form.requestSubmit === 'function') {\n                            form.requestSubmit();\n                        } else {\n                            form.dispatchEvent(new Event('submit', {bubbles:true, cancelable:true}));\n                            if (typeof form.submit === 'function') form.submit();\n                        }\n                        return 'filled_submit';\n                    }\n                    return 'filled_enter';\n                }\n\n                function fill(el, mode) {\n                    el.focus();\n                    var oldValue = el.isContentEditable ? (el.innerText || '') : (el.value || '');\n                    var start = typeof el.selectionStart === 'number' ? el.selectionStart : oldValue.length;\n                    var end = typeof el.selectionEnd === 'number' ? el.selectionEnd : oldValue.length;\n                    var next = oldValue.substring(0, start) + data + oldValue.substring(end);\n                    setNativeValue(el, next);\n                    if (typeof el.setSelectionRange === 'function') {\n                        var pos = start + data.length;\n                        try { el.setSelectionRange(pos, pos); } catch (_) {}\n                    }\n                    fireInputEvents(el);\n                    return mode + ':' + (el.name || el.id || el.getAttribute('aria-label') || el.tagName) + ':' + finish(el);\n                }\n\n                var active = document.activeElement;\n                if (targetMode === 'CSS_SELECTOR') {\n                    if (!configuredSelector) return 'selector_missing';\n                    var selected;\n                    try { selected = document.querySelector(configuredSelector); } catch (_) { return 'selector_invalid'; }\n                    if (!selected || !isWritable(selected)) return 'selector_not_found';\n                    return fill(selected, 'selector');\n                }\n\n                if (isWritable(active)) {\n                    return fill(active, 'active');\n                }\n\n                if (targetMode === 'ACTIVE_ONLY') return 'no_active_input';\n\n                var selector = [\n                    'input:not([type])',\n                    'input[type=\"text\"]',\n                    'input[type=\"search\"]',\n                    'input[type=\"number\"]',\n                    'input[type=\"tel\"]',\n                    'input[type=\"url\"]',\n                    'input[type=\"email\"]',\n                    'input[type=\"password\"]',\n                    'textarea',\n                    '[contenteditable=\"true\"]'\n                ].join(',');\n                var inputs = document.querySelectorAll(selector);\n                for (var i = 0; i < inputs.length; i++) {\n                    if (isWritable(inputs[i])) {\n                        return fill(inputs[i], 'first');\n                    }\n                }\n                return 'no_input';\n            })();\n        ";
        // Strip the common leading indentation and the blank first/last lines from the script
        List listLines = StringsKt.lines(str3);
        // Only non-blank lines take part in measuring indentation, so the empty separator lines
        // inside the script do not force the common indent to zero.
        ArrayList arrayList = new ArrayList();
        Iterator it = listLines.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!StringsKt.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        // For each kept line, counts the leading whitespace characters; a line of whitespace only
        // would count as its full length.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str4 = (String) it2.next();
            int length = str4.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!CharsKt.isWhitespace(str4.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = str4.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // The common indent is the smallest count, or 0 when no line is non-blank. Here the
        // (function() { line has 12 spaces and the body lines more, so 12 characters come off
        // every line.
        Integer numMinOf = (Integer) CollectionsKt.minOrNull((Iterable<Integer>) arrayList2);
        int iIntValue = numMinOf != null ? numMinOf.intValue() : 0;
        // Used only as the initial StringBuilder capacity, since the trimmed result is never
        // longer than the original.
        int iLength = str3.length();
        listLines.size();
        int i2 = 0;
        // Index of the last line, used together with index 0 to recognise the leading and trailing
        // lines.
        int size = listLines.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = listLines.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            int i3 = i2 + 1;
            // Guards the running index against int overflow.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str5 = (String) next2;
            // The first and last lines are dropped when blank, removing the empty line after the
            // opening newline and the indentation-only line at the end. Every other line, blank
            // interior ones included, loses iIntValue characters, and drop yields an empty string
            // when a line is shorter.
            String strDropFirst = ((i2 == 0 || i2 == size) && StringsKt.isBlank(str5)) ? null : StringsKt.drop(str5, iIntValue);
            if (strDropFirst != null) {
                arrayList3.add(strDropFirst);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(iLength);
        // Rejoined with \n, the script now starts directly with (function() {.
        sb.append(String.join("\n", arrayList3));
        String string2 = sb.toString();
        WebSessionBinding viewBinding = s.viewBinding;
        // Throws NullPointerException here if the binding is null, before the WebView is touched.
        viewBinding.getClass();
        // evaluateJavascript runs the script in the page asynchronously; ScanInjectCallback
        // receives its returned status string along with the cleaned text and resolved suffix.
        viewBinding.webView.evaluateJavascript(string2, new ScanInjectCallback(s, strRemoveChars, strNormalizeSuffix));
    }

    /**
     * Logs only key-down events for Enter, numpad Enter, Tab and F1 through F12; every other key
     * and every key-up passes without a log entry.
     */
    public void onHardwareKey(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_TAB || (KeyEvent.KEYCODE_F1 <= keyCode && keyCode <= KeyEvent.KEYCODE_F12))) {
            String str = "hardware_key keyCode=" + keyCode + " action=" + keyEvent.getAction();
            this.session.logEvent(str);
        }
    }
}
