/*
 * Read-only map entry that pairs an observer key with its state, with next and previous linking
 * entries into a doubly linked chain. Two entries are equal only if their keys are equal by
 * equals() and their values are the same object. hashCode is the key hash times 31 plus the value
 * hash, and setValue always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class SafeMapNode implements Map.Entry, ReadOnlyMarker {

    public final TrackedObserver key;
    public final ObserverState value;
    public SafeMapNode next;
    public SafeMapNode previous;
    public boolean supportRemoved;

    public SafeMapNode(TrackedObserver obj, ObserverState obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof SafeMapNode)) {
            SafeMapNode other = (SafeMapNode) obj;
            if (this.key.equals(other.key) && this.value == other.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        return "Entry(key=" + this.key + ", value=" + this.value + ")";
    }
}
