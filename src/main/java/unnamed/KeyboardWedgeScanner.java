/*
 * Session provider for a generic keyboard-wedge scanner that needs no setup: init does nothing,
 * and isSupported and isConnected return true for any context and any state.
 */
package unnamed;

import android.content.Context;

public final class KeyboardWedgeScanner implements SessionProvider {
    @Override
    public final ScannerType getProvider() {
        return ScannerType.KEYBOARD_WEDGE;
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final boolean isSupported(Context context) {
        return true;
    }

    @Override
    public final String getTag() {
        return "键盘 Wedge 扫码器（通用）";
    }

    @Override
    public final boolean isConnected() {
        return true;
    }
}
