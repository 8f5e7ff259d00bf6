/*
 * Walks positions 0 to size-1 of a backing container, returning keys (kind 0) or values (kind 1)
 * of an IndexedList, or the raw elements of an ArrayStore (kind 2). size is taken from the
 * container's count at construction and is kept in step only through this iterator's remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator, KMappedMarker {
    public Object source;
    public int index;
    public int size;
    public boolean canRemove;
    public int kind;

    /**
     * Only 0 and 1 suit an IndexedList; any other kind makes next cast the source to ArrayStore.
     */
    public IndexIterator(IndexedList indexedList, int tos) {
        this(indexedList.count);
        this.kind = tos;
        this.source = indexedList;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        
        // Get value based on kind
        int currentIndex = this.index;
        int sourceKind = this.kind;
        Object sourceObj = this.source;
        Object result;
        
        switch (sourceKind) {
            case 0:
                result = ((IndexedList) sourceObj).keyAt(currentIndex);
                break;
            case 1:
                result = ((IndexedList) sourceObj).valueAt(currentIndex);
                break;
            default:
                result = ((ArrayStore) sourceObj).elements[currentIndex];
                break;
        }
        
        // Increment iterator state
        this.index++;
        this.canRemove = true;
        
        return result;
    }

    /**
     * Steps index back to the element just returned and removes it, then shrinks size, so the
     * element that slides into that slot comes next: with 3 items, next() yields index 0, remove()
     * deletes it, and the old second item is now at index 0 with size 2. A second remove without
     * next only logs a warning.
     */
    @Override
    public final void remove() {
        if (this.canRemove) {
            this.index--;
            
            int sourceKind = this.kind;
            Object sourceObj = this.source;
            
            switch (sourceKind) {
                case 0:
                    ((IndexedList) sourceObj).removeAt(this.index);
                    break;
                case 1:
                    ((IndexedList) sourceObj).removeAt(this.index);
                    break;
                default:
                    ((ArrayStore) sourceObj).removeAt(this.index);
                    break;
            }
            
            // Update iterator state
            this.size--;
            this.canRemove = false;
        } else {
            Logger.warn("Call next() before removing an element.");
        }
    }

    public IndexIterator(ArrayStore y) {
        this(y.count);
        this.kind = 2;
        this.source = y;
    }

    /**
     * Leaves kind 0 and source null; the other constructors set both after delegating here.
     */
    public IndexIterator(int size) {
        this.size = size;
    }
}
