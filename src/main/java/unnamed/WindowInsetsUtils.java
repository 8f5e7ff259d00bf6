/*
 * Reads the decor view's root WindowInsets, wraps them, gives the wrapper and the root view to its
 * implementation, applies them to the root, then finishes. Returns null when getRootWindowInsets
 * gives none.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {
  public static WindowInsetsHolder applyRootInsets(View decorView) {
    WindowInsets platformInsets = decorView.getRootWindowInsets();
    if (platformInsets == null) {
      return null;
    }
    WindowInsetsHolder compat = WindowInsetsHolder.fromWindowInsets(platformInsets, null);
    InsetsCompat insets = compat.impl;
    insets.setWindowInsets(compat);
    View rootView = decorView.getRootView();
    insets.setRootView(rootView);
    insets.applyToRoot(rootView);
    insets.finish();
    return compat;
  }
}
