package unnamed;

import android.content.Context;

/**
 * The object a web page sees as window.AndroidBridge. The first commit names no method the pages
 * call, so it offers none.
 */
public final class NativeBridge {
    public final Context context;

    public NativeBridge(Context context) {
        this.context = context;
    }
}
