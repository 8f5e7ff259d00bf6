/*
 * Keeps the registered menu providers and the lifecycle observers tied to them. It passes menu
 * item selections to the providers in turn and asks the host to redraw its menu when a provider is
 * removed.
 */
package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final Runnable onInvalidateMenu;
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    public final HashMap providerLifecycles = new HashMap();

    public MenuHostHelper(Runnable runnable) {
        this.onInvalidateMenu = runnable;
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Iterator it = this.menuProviders.iterator();
        while (it.hasNext()) {
            // Providers are asked in list order, and the first one to handle the item stops the
            // loop; false means none did.
            if (((FragmentMenuProvider) ((MenuItemProvider) it.next())).host.handleMenuItem(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeMenuProvider(MenuItemProvider provider) {
        this.menuProviders.remove(provider);
        LifecycleContainer container = (LifecycleContainer) this.providerLifecycles.remove(provider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        // The invalidate runnable runs even when the provider was not registered.
        this.onInvalidateMenu.run();
    }
}
