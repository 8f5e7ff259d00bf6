/*
 * Holds a source sequence together with a count that must be non-negative. The constructor rejects
 * negative counts through Logger.throwIllegalArgument, and iteration is handed to a
 * ReadOnlyIterator built from this object.
 */
package unnamed;

import java.util.Iterator;

public final class TakeIterable implements ValueSequence {
    public final ValueSequence source;
    public final int count;

    public TakeIterable(ValueSequence source, int count) {
        if (count >= 0) {
            this.source = source;
            this.count = count;
        } else {
            Logger.throwIllegalArgument(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(this);
    }
}
