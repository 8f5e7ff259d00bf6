/*
 * Immutable snapshot of a history list and the position of its current entry, checked at
 * construction. Either the list is empty and the index is -1, or the index lies within the list;
 * anything else throws IllegalArgumentException, so a three-item list with index 3 is rejected
 * with bounds 0..2 in the message. The no-argument constructor builds the valid empty state.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory(List mergedHistory, int currentIndex) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        if (mergedHistory.isEmpty() && currentIndex == -1) {
            return;
        }
        if (!mergedHistory.isEmpty() && currentIndex >= 0 && currentIndex < mergedHistory.size()) {
            return;
        }
        throw new IllegalArgumentException("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '" + currentIndex + "', bounds = '" + new IntInterval(0, mergedHistory.size() - 1, 1) + "'.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || NavigationEventHistory.class != other.getClass()) return false;
        NavigationEventHistory history = (NavigationEventHistory) other;
        return currentIndex == history.currentIndex && AppUtils.areEqual(mergedHistory, history.mergedHistory);
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares the index and the list.
        return mergedHistory.hashCode() + currentIndex * 31;
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + currentIndex + ", mergedHistory=" + mergedHistory + ")";
    }

    // Default constructor (empty history)
    public NavigationEventHistory() {
        this(EmptyLists.EMPTY, -1);
    }
}
