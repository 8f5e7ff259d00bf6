/*
 * An immutable key/value pair that also carries next and prev links, so entries can be strung into
 * a doubly linked chain while still presenting the Map.Entry view. Equality and hashing use both
 * the key and the wrapped value, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class ChainEntry implements Map.Entry {
    public ChainEntry next;
    public ChainEntry prev;
    public final Object key;
    public final EntryValue value;

    public ChainEntry(Object obj, EntryValue entryVal) {
        this.key = obj;
        this.value = entryVal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChainEntry)) {
            return false;
        }
        ChainEntry chainEntry = (ChainEntry) obj;
        // Both keys and both values must be non-null here, or equals throws a
        // NullPointerException.
        return this.key.equals(chainEntry.key) && this.value.equals(chainEntry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of key and value hashes follows the Map.Entry hashCode rule, so equal entries hash
        // alike.
        int keyHash = this.key.hashCode();
        return this.value.hashCode() ^ keyHash;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
