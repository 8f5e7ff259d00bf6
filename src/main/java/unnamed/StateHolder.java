/*
 * Holds one state value that is written under the object's lock and read through an atomic field
 * updater. updateState uses an odd sequence to mark an update in progress.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends AndroidCompatUtils {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state$volatile");
    private volatile Object _state$volatile;
    public int sequence;

    public StateHolder(Object initialState) {
        this._state$volatile = initialState;
    }

    public final Object getValue() {
        // NULL_VALUE marks a stored null, and getValue maps it back to null.
        StateSymbol nullMarker = StateSymbols.NULL_VALUE;
        Object obj = stateUpdater.get(this);
        return obj == nullMarker ? null : obj;
    }

    public final boolean updateState(Object obj, Object newState) {
        int sequence;
        synchronized (this) {
            AtomicReferenceFieldUpdater<StateHolder, Object> atomicReferenceFieldUpdater = stateUpdater;
            Object fieldGet = atomicReferenceFieldUpdater.get(this);
            // A null expected value makes the update unconditional. Otherwise the update fails
            // when the current state differs.
            if (obj != null && !AppUtils.areEqual(fieldGet, obj)) {
                return false;
            }
            if (AppUtils.areEqual(fieldGet, newState)) {
                return true;
            }
            atomicReferenceFieldUpdater.set(this, newState);
            int current = this.sequence;
            // an odd sequence means another update is already in progress
            if ((current & 1) != 0) {
                // Adding 2 keeps the count odd and tells the thread in the loop below that the
                // state changed again.
                this.sequence = current + 2;
                return true;
            }
            sequence = current + 1;
            this.sequence = sequence;
        }
        // Example: sequence 4 became 5 above. A concurrent update makes it 7, so this loop reads 7
        // and adopts it, then reads 7 again and stores 8.
        while (true) {
            synchronized (this) {
                int sequence2 = this.sequence;
                if (sequence2 == sequence) {
                    this.sequence = sequence + 1;
                    return true;
                }
                sequence = sequence2;
            }
        }
    }
}
