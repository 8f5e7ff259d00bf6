/*
 * Exposes a platform WindowInsets through the base insets API. The consumed check and both consume
 * calls go straight to the platform object, and stable insets are read from it once and then
 * cached.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsApi21Impl extends WindowInsetsBase {
   /**
    * Null until first read or set; setStableInsets replaces the cached value, and getStableInsets
    * then returns that instead of the platform's values.
    */
   public EdgeInsets stableInsets = null;

   public WindowInsetsApi21Impl(WindowInsetsHolder host, WindowInsets insets) {
      super(host, insets);
   }

   @Override
   public WindowInsetsHolder consumeStableInsets() {
      return WindowInsetsHolder.fromWindowInsets(this.platformInsets.consumeStableInsets(), null);
   }

   @Override
   public WindowInsetsHolder consumeSystemWindowInsets() {
      return WindowInsetsHolder.fromWindowInsets(this.platformInsets.consumeSystemWindowInsets(), null);
   }

   @Override
   public final EdgeInsets getStableInsets() {
      if (this.stableInsets == null) {
         WindowInsets insets = this.platformInsets;
         this.stableInsets = EdgeInsets.of(insets.getStableInsetLeft(), insets.getStableInsetTop(), insets.getStableInsetRight(), insets.getStableInsetBottom());
      }

      return this.stableInsets;
   }

   @Override
   public boolean isConsumed() {
      return this.platformInsets.isConsumed();
   }

   @Override
   public void setStableInsets(EdgeInsets stableInsets) {
      this.stableInsets = stableInsets;
   }
}
