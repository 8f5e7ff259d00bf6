/*
 * Passes every KeyListener call straight to the wrapped listener, except key-down. For key-down,
 * the two delete keys can be handled by StyleAttributes.handleMetaKey before the wrapped listener
 * sees them.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable keyListener, int states) {
        this.delegate.clearMetaKeyState(view, keyListener, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable listener, int keyCode, KeyEvent event) {
        // Delete and forward delete are offered to the meta-key handler first; when it
        // consumes the key, the delegate is skipped.
        boolean consumed;
        switch (keyCode) {
            // The third argument is false for KEYCODE_DEL and true for KEYCODE_FORWARD_DEL; that
            // is the only difference between the two cases.
            case KeyEvent.KEYCODE_DEL -> consumed = StyleAttributes.handleMetaKey(listener, event, false);
            case KeyEvent.KEYCODE_FORWARD_DEL -> consumed = StyleAttributes.handleMetaKey(listener, event, true);
            default -> consumed = false;
        }
        if (consumed) {
            // A key handled here is not passed on, so it still needs adjustMetaAfterKeypress to
            // reset or prime the meta state, such as Shift, the way the framework's own listeners
            // do after a key.
            MetaKeyKeyListener.adjustMetaAfterKeypress(listener);
            return true;
        } else {
            return this.delegate.onKeyDown(view, listener, keyCode, event);
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable listener, KeyEvent event) {
        return this.delegate.onKeyOther(view, listener, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable listener, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, listener, keyCode, event);
    }
}
