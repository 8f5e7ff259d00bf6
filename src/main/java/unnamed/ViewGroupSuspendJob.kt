package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Yields this view first, then every view below it when it is a ViewGroup.
 */
fun View.withDescendants(): Sequence<View> = sequence {
    yield(this@withDescendants)
    if (this@withDescendants is ViewGroup) {
        // descendants covers every depth, not only direct children.
        yieldAll(this@withDescendants.descendants)
    }
}
