/*
 * Abstract receiver of list change notifications expressed as positions and counts. Subclasses
 * must handle all five change kinds, while onBatchFinished defaults to doing nothing.
 */
package unnamed;

public abstract class ListUpdateSink {

    public abstract void onDataChanged();

    public abstract void onInserted(int position, int count);

    public abstract void onRemoved(int position, int count);

    public abstract void onMoved(int fromPosition, int toPosition);

    public abstract void onChanged(int position, int count, Object payload);

    public void onBatchFinished() {
        // no-op
    }
}
