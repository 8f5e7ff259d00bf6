/*
 * A live Map.Entry view onto one slot of ImmutableMap's parallel key and value arrays. It records
 * the map's modification count when created, and every key or value read compares against that
 * count, so the entry fails fast once the map changes. setValue also requires the map to be
 * mutable and creates the values array if it does not exist yet.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Objects;

public final class HashMapEntry implements Map.Entry, KMappedMarker {
    public final ImmutableMap map;
    public final int index;
    public final int expectedModCount;

    public HashMapEntry(ImmutableMap map, int index) {
        this.map = map;
        this.index = index;
        // Snapshot compared on each access by checkForComodification.
        this.expectedModCount = map.modificationCount;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares against any Map.Entry implementation, by key and value.
        if (other instanceof Map.Entry) {
            Map.Entry that = (Map.Entry) other;
            return AppUtils.areEqual(that.getKey(), this.getKey())
                    && AppUtils.areEqual(that.getValue(), this.getValue());
        } else {
            return false;
        }
    }

    @Override
    public final Object getKey() {
        this.checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        this.checkForComodification();
        Object[] values = this.map.values;
        return values[this.index];
    }

    @Override
    public final int hashCode() {
        // Follows the Map.Entry contract: the key hash XOR the value hash, with null hashing to 0.
        Object key = this.getKey();
        int k = Objects.hashCode(key);
        Object value = this.getValue();
        int v = Objects.hashCode(value);
        return k ^ v;
    }

    @Override
    public final Object setValue(Object value) {
        this.checkForComodification();
        // Checked after the comodification test, so a stale entry reports concurrent modification
        // first.
        this.map.checkMutable();

        Object[] values = this.map.values;
        // Creates the values array on first write, sized to the keys array, so index stays in
        // range.
        if (values == null) {
            int size = this.map.keys.length;
            if (size < 0) {
                String ERROR = "capacity must be non-negative.";
                Logger.error(ERROR);
                return null;
            }
            values = new Object[size];
            this.map.values = values;
        }

        int i = this.index;

        Object oldValue = values[i];
        values[i] = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }

    public final void checkForComodification() {
        if (this.map.modificationCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }
}
