/*
 * A time-ordered task that lives in a TimedRecord heap: compareTo orders tasks by nanoTime,
 * schedule inserts the task while holding its own lock and then the record's lock, and remove
 * takes it out again and marks it with the DISPOSED sentinel so it can never be scheduled or
 * attached again. The _heap field links the two sides, and index holds the task's slot for
 * removeAt.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, HeapEntry {
    /**
     * Holds the owning TimedRecord, null before attachment, or CoroutineBuilders.DISPOSED after
     * remove; volatile so the unsynchronized read in setHeap sees the latest value.
     */
    private volatile Object _heap;
    public long nanoTime;
    public int index;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
        this.index = -1;
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object obj = this._heap;
            Sentinel sentinel = CoroutineBuilders.DISPOSED;
            if (obj != sentinel) {
                HeapRef heapRef = obj instanceof TimedRecord ? (TimedRecord) obj : null;
                if (heapRef != null) {
                    synchronized (heapRef) {
                        Object current = this._heap;
                        // Re-read under the heap lock because _heap may have changed between the
                        // first read and acquiring the lock.
                        if ((current instanceof HeapRef ? (HeapRef) current : null) != null) {
                            heapRef.removeAt(this.index);
                        }
                    }
                }
                // Set even when no heap was found, so a task removed before scheduling is still
                // disposed and later schedule calls return 2.
                this._heap = sentinel;
            }
        }
    }

    // Returns 0 when scheduled, 1 when the queue is already completed, 2 when this task was disposed
    public final int schedule(long now, TimedRecord timedRecord, TaskQueue taskQueue) {
        synchronized (this) {
            if (this._heap != CoroutineBuilders.DISPOSED) {
                synchronized (timedRecord) {
                    DelayedTask[] items = timedRecord.items;
                    DelayedTask delayedTask = items == null ? null : items[0];
                    if (TaskQueue.IS_COMPLETED.get(taskQueue) == 0) {
                        if (delayedTask == null) {
                            timedRecord.timeNow = now;
                        } else {
                            long firstTime = delayedTask.nanoTime;
                            // Differences instead of direct comparisons keep ordering correct if
                            // nanoTime values wrap around. Example: now=100, earliest task at 80,
                            // timeNow=50 gives now=80 and timeNow advances to 80; timeNow only
                            // moves forward.
                            if (firstTime - now < 0) {
                                now = firstTime;
                            }
                            if (now - timedRecord.timeNow > 0) {
                                timedRecord.timeNow = now;
                            }
                        }
                        long ownTime = this.nanoTime;
                        long queueTime = timedRecord.timeNow;
                        // A task due before timeNow is pulled up to it, so with timeNow=80 a task
                        // at 70 is stored as 80.
                        if (ownTime - queueTime < 0) {
                            this.nanoTime = queueTime;
                        }
                        timedRecord.add(this);
                        return 0;
                    }
                    return 1;
                }
            }
        }
        return 2;
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask delayedTask = (DelayedTask) other;
        long diff = this.nanoTime - delayedTask.nanoTime;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(TimedRecord timedRecord) {
        if (this._heap != CoroutineBuilders.DISPOSED) {
            this._heap = timedRecord;
            return;
        }
        CoroutineErrors.throwIllegalArgument("Failed requirement.");
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
