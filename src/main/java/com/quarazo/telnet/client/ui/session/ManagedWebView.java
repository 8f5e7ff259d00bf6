/*
 * A WebView that reports what happens in it to an optional event listener while keeping the
 * WebView's own behaviour. Each hooked method calls the WebView implementation. When a listener is
 * set, the method casts it to IntentScanHandler and either writes a line to that handler's session
 * log or passes hardware keys to onHardwareKey. The listener is a plain mutable field, so events
 * before it is set go unreported. Any listener set must be an IntentScanHandler, or the hooks
 * throw ClassCastException.
 */
package com.quarazo.telnet.client.ui.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.IntentScanHandler;
import unnamed.LogSanitizer;
import unnamed.WebEventListener;

public final class ManagedWebView extends WebView {
    /**
     * Null until set; every hook checks it before use.
     */
    public WebEventListener eventListener;

    public ManagedWebView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attributes become null and the style 0.
        this(context, null, 0, 6, null);
    }

    public final WebEventListener getEventListener() {
        return this.eventListener;
    }

    public ManagedWebView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public final void setEventListener(WebEventListener webEventListener) {
        this.eventListener = webEventListener;
    }

    public ManagedWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void loadUrl(String str) {
        // getClass() throws NullPointerException for a null URL before anything is logged or
        // loaded.
        str.getClass();
        // The URL is passed through LogSanitizer before it is logged, so the log holds the
        // sanitized text; the load itself uses the URL as given.
        WebEventListener webEventListener = this.eventListener;
        if (webEventListener != null) {
            ((IntentScanHandler) webEventListener).session.logEvent("webview_load_url url=".concat(LogSanitizer.sanitize(str)));
        }
        super.loadUrl(str);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        editorInfo.getClass();
        // super runs first, so the inputType and imeOptions logged are the values the WebView
        // wrote into editorInfo.
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        WebEventListener webEventListener = this.eventListener;
        if (webEventListener != null) {
            ((IntentScanHandler) webEventListener).session.logEvent("input_connection type=" + editorInfo.inputType + " ime=" + editorInfo.imeOptions);
        }
        return onCreateInputConnection;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        keyEvent.getClass();
        // Key down and key up both reach onHardwareKey, so the handler sees each press and each
        // release; the WebView still handles the key, and its result is returned.
        WebEventListener webEventListener = this.eventListener;
        if (webEventListener != null) {
            ((IntentScanHandler) webEventListener).onHardwareKey(keyCode, keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        keyEvent.getClass();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEvent.getAction();
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        keyEvent.getClass();
        WebEventListener webEventListener = this.eventListener;
        if (webEventListener != null) {
            ((IntentScanHandler) webEventListener).onHardwareKey(keyCode, keyEvent);
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        WebEventListener webEventListener = this.eventListener;
        if (webEventListener != null) {
            IntentScanHandler intentScanHandler = (IntentScanHandler) webEventListener;
            // Only vertical changes are logged; a purely horizontal scroll leaves scrollY equal to
            // oldScrollY and is skipped.
            if (scrollY != oldScrollY) {
                intentScanHandler.session.logEvent("scroll y=" + scrollY + " oldY=" + oldScrollY);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // Moves and cancels are not logged.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            WebEventListener webEventListener = this.eventListener;
            if (webEventListener != null) {
                ((IntentScanHandler) webEventListener).session.logEvent("touch action=" + event.getAction());
            }
        }
        return super.onTouchEvent(event);
    }

    public ManagedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attributeSet with null and bit 4 replaces defStyleAttr with
        // 0; other bits have no effect.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
