/*
 * Tracks saved-state providers and a restored bundle for an owner, and hooks a restarter into the
 * owner's lifecycle. attachToLifecycle must be called while the owner's lifecycle is still
 * INITIALIZED, and only once. It runs the restarter callback, registers a StateObserver, then sets
 * attached. A call in any other lifecycle state, or a second call, is reported through
 * Logger.failState, and nothing is registered.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {
    public final ViewModelKey owner;
    public final NoArgCallback restarterCallback;
    public final TextHelper restartQueue;
    public boolean initialized;
    public boolean attached;
    public boolean allowRestore;
    public Bundle restoredState;
    public final LinkedHashMap providers;

    public SavedStateRegistryController(ViewModelKey owner, NoArgCallback onRecreateRestarter) {
        this.owner = owner;
        this.restarterCallback = onRecreateRestarter;
        this.restartQueue = new TextHelper(22);
        this.providers = new LinkedHashMap();
        this.initialized = true;
    }

    public final void attachToLifecycle() {
        ViewModelKey viewModelKey = this.owner;
        if (((LifecycleRegistryImpl) viewModelKey.getLifecycle()).currentState != LifecycleState.INITIALIZED) {
            Logger.failState("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            this.restarterCallback.invoke();
            viewModelKey.getLifecycle().addObserver(new StateObserver(2, this));
            this.attached = true;
        } else {
            Logger.failState("SavedStateRegistry was already attached.");
        }
    }
}
