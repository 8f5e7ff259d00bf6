/*
 * Wraps a mutable ArrayList tied to an owner. Iteration uses the list's own fail-fast iterator, so
 * changing the list during a for-each throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemCollection implements Iterable {
    public final CollectionOwner owner;
    public final ArrayList items = new ArrayList<>();

    public ItemCollection(CollectionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
