/*
 * Read-only view of a slice of another ReadOnlyList. The constructor checks the bounds once and
 * stores the offset and length, and get shifts each index by the offset. subList builds a new view
 * on the same source rather than nesting views, so every lookup stays one step deep.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RangeList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList source;
    public final int offset;
    public final int length;

    public RangeList(ReadOnlyList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;

        int size = source.size();

        ListChecks.checkRange(fromIndex, toIndex, size);
        int length = toIndex - fromIndex;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        ListChecks.checkIndex(index, this.length);
        int effectiveIndex = offset + index;
        return this.source.get(effectiveIndex);
    }

    @Override
    public int getSize() {
        return this.length;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        ListChecks.checkRange(fromIndex, toIndex, this.length);

        // Example: a view with offset 2 given subList(1, 3) gets offset 3 and end 5, so its length
        // of 2 covers source indexes 3 and 4.
        int newOffset = this.offset + fromIndex;
        int newEnd = this.offset + toIndex;
        return new RangeList(this.source, newOffset, newEnd);
    }
}
