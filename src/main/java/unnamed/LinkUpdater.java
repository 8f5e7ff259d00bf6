/*
 * Provides the compare-and-set and plain-store hooks that CoroutineBuilders declares, using a
 * monitor lock on the Cell instead of atomic instructions. Each compare-and-set locks the cell,
 * compares one field by reference, writes only on a match, and returns whether it wrote; setNext
 * and setThread store without locking.
 */
package unnamed;

public final class LinkUpdater extends CoroutineBuilders {
    @Override
    public final boolean compareAndSetFirst(Cell cell, State expected) {
        // No new state is passed in, so a successful match always leaves the cell CLEARED.
        State cleared = State.CLEARED;
        synchronized (cell) {
            if (cell.state != expected) {
                return false;
            }
            cell.state = cleared;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetLast(Cell cell, Node atomicRef, Node atomicRef2) {
        synchronized (cell) {
            if (cell.node != atomicRef) {
                return false;
            }
            cell.node = atomicRef2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(Cell cell, Object obj, Object obj2) {
        synchronized (cell) {
            if (cell.value != obj) {
                return false;
            }
            cell.value = obj2;
            return true;
        }
    }

    @Override
    public final void setNext(Node atomicRef, Node v) {
        atomicRef.next = v;
    }

    @Override
    public final void setThread(Node atomicContinuation, Thread v) {
        atomicContinuation.thread = v;
    }
}
