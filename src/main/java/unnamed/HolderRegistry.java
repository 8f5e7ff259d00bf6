package unnamed;

import android.util.SparseArray;

import com.quarazo.telnet.client.components.adapter.core.RVHolder;

import java.lang.ref.WeakReference;

/** The holders an XAdapter last bound, by position, held weakly so recycled holders can go. */
public final class HolderRegistry {
    /** position -> WeakReference of the RVHolder bound there. */
    public SparseArray holders;

    /** The holder last bound at the position, or null when none is left. */
    public final RVHolder getHolder(int position) {
        WeakReference<RVHolder> reference = (WeakReference<RVHolder>) holders.get(position);
        return reference == null ? null : reference.get();
    }
}
