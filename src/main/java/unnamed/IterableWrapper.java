/*
 * Holds a source object and an owning context and hands both to a new iterator on each iterator()
 * call. The kind picks the iterator class: 0 is set by the CharSequence constructor and rejects a
 * null source through getClass. Kinds 1 and 2 select mapping and filtering, and any other value
 * selects generating.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements LazySequence {
    public final Object source;
    public final ExecutionContext owner;
    public final int kind;

    public IterableWrapper(CharSequence source, MatchFunction owner) {
        this.kind = 0;
        source.getClass();
        this.source = source;
        this.owner = owner;
    }

    public IterableWrapper(DatabaseAction action, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.owner = action;
    }
    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new DelimitedIterator(this);
            case 1:
                return new MappingIterator(this);
            case 2:
                return new FilteringIterator(this);
            default:
                return new GeneratingIterator(this);
        }
    }
}
