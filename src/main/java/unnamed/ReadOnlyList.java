/*
 * Base class for read-only lists: the index-based add, addAll, remove and set throw
 * UnsupportedOperationException. Equality, hashing and searches are built on iterator and
 * listIterator, which return ReadOnlyIterator and ReadOnlyListIterator over this list, so
 * subclasses get them from their size and elements.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractListBase implements List {
    private static final int maxArraySize = 2147483639;
    public static final ListChecks Companion = new ListChecks();

    public ReadOnlyList() {}

    @Override
    public void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object obj) {
        // Any List with equal elements in the same order counts as equal, whatever its class.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        ListChecks listChecks = Companion;
        Collection collection = (Collection) obj;
        listChecks.getClass();
        // Sizes are compared first, so the paired loop below never advances the other iterator
        // past its end.
        if (size() != collection.size()) {
            return false;
        }
        Iterator it = collection.iterator();
        Iterator it2 = iterator();
        while (it2.hasNext()) {
            if (!AppUtils.areEqual(it2.next(), it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Companion.getClass();
        Iterator it = iterator();
        // Same formula as List.hashCode: start at 1, multiply by 31 and add each element's hash,
        // with null counting 0; for elements 1 and 2 that is (1*31+1)*31+2 = 994, wrapping on int
        // overflow.
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (AppUtils.areEqual(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Starts past the last element and walks backward, so the first match is the last
        // occurrence; after previous() returns it, nextIndex() is that element's index.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (AppUtils.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int i, int i2) {
        return new RangeList(this, i, i2);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public ReadOnlyList(int i) {}
}
