/*
 * Iterates the entries, keys or values of an ImmutableMap by index; kind 0 yields entries, 1
 * yields keys and any other value yields values. Each next call checks that the map's modCount
 * still equals the value saved at construction, returns the slot at index, records it in
 * lastReturned and calls advance again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator extends IteratorBase implements Iterator, MappedMarker {
    public final int kind;

    public CollectionIterator(ImmutableMap builder, int kind) {
        super(0);
        this.kind = kind;
        this.map = builder;
        // -1 means no element has been returned yet.
        this.lastReturned = -1;
        // Saved so checkForComodification can detect changes to the map after the iterator was
        // made.
        this.expectedModCount = builder.modCount;
        advance();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            default:
                checkForComodification();
                int valueIndex = this.index;
                ImmutableMap valueMap = (ImmutableMap) this.map;
                if (valueIndex >= valueMap.size) {
                    throw new NoSuchElementException();
                }
                this.index = valueIndex + 1;
                this.lastReturned = valueIndex;
                Object[] values = valueMap.values;
                // getClass forces a NullPointerException here if the values array was never
                // allocated.
                values.getClass();
                Object value = values[this.lastReturned];
                advance();
                return value;
            case 1:
                checkForComodification();
                int keyIndex = this.index;
                ImmutableMap keyMap = (ImmutableMap) this.map;
                if (keyIndex >= keyMap.size) {
                    throw new NoSuchElementException();
                }
                this.index = keyIndex + 1;
                this.lastReturned = keyIndex;
                Object[] keys = keyMap.keys;
                Object key = keys[keyIndex];
                advance();
                return key;
            case 0:
                checkForComodification();
                int entryIndex = this.index;
                ImmutableMap entryMap = (ImmutableMap) this.map;
                if (entryIndex >= entryMap.size) {
                    throw new NoSuchElementException();
                }
                this.index = entryIndex + 1;
                this.lastReturned = entryIndex;
                // The entry holds the map and slot index rather than copies of the key and value.
                HashMapEntry entry = new HashMapEntry(entryMap, entryIndex);
                advance();
                return entry;
        }
    }
}
