/*
 * Searches a view tree for a view carrying unhandled-key listeners. It enters only views present
 * as keys in dispatchMap, recursing through child views before looking at the view's own listener
 * tag.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.quarazo.telnet.client.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
    public static final ArrayList POOL = new ArrayList<>();

    public WeakReference reference;
    public SparseArray sparseTags;
    public WeakHashMap dispatchMap;

    public final View findTarget(View view) {
        WeakHashMap dispatchMap = this.dispatchMap;
        // A null map, or a view missing from it, ends the search at that view with null, and its
        // subtree is not visited.
        if (dispatchMap != null && dispatchMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;

                // Children are tried from the highest index down, and the first non-null result is
                // returned at once.
                for(int index = group.getChildCount() - 1; index >= 0; --index) {
                    View target = this.findTarget(group.getChildAt(index));
                    if (target != null) {
                        return target;
                    }
                }
            }

            // Only when no child produced a result is the view's own listener list, stored as a
            // view tag, consulted; a null or empty list yields null.
            ArrayList listeners = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                int last = listeners.size() - 1;
                if (last >= 0) {
                    // a registered listener ends in the helper's error
                    throw ThrowHelper.listElementError(listeners, last);
                }
            }
        }

        return null;
    }
}
