/*
 * Static helpers for back-invoked callbacks. createCallback wraps a popup controller, registers
 * the wrapper on the dispatcher and returns it, and unregisterCallback takes that returned object
 * to remove it again.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(Object dispatcher, PopupController popupController) {
        // A null controller throws here, before any wrapper is created or registered.
        Objects.requireNonNull(popupController);
        OnBackInvokedCallbackWrapper onBackInvokedCallbackWrapper = new OnBackInvokedCallbackWrapper(0, popupController);
        BackInvokedApi33.q((OnBackInvokedDispatcher) dispatcher, onBackInvokedCallbackWrapper);
        return onBackInvokedCallbackWrapper;
    }

    public static void unregisterCallback(Object dispatcher, Object callbackObject) {
        // The stored object is turned back into a platform callback before removal, so it has to
        // be the object createCallback returned.
        OnBackInvokedCallback callback = BackInvokedApi33.e(callbackObject);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }
}
