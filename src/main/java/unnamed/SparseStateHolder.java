/*
 * Keeps one BackoffState per integer key, creating it on first lookup and reusing it afterwards.
 * statesByKey must be set before getOrCreateState is called.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseStateHolder {
    public SparseArray statesByKey;
    public int count;
    public Set observers;

    public final BackoffState getOrCreateState(int key) {
        SparseArray statesByKey = this.statesByKey;
        BackoffState state = (BackoffState) statesByKey.get(key);
        if (state == null) {
            state = new BackoffState();
            statesByKey.put(key, state);
        }
        return state;
    }
}
