/*
 * Keeps per-index counts in an int array held by a StateHolder, and replaces the whole array on
 * each update.
 */
package unnamed;

import java.util.Set;

public final class IndexCounter{

  public final StateHolder counts;

  public IndexCounter(int n) {
    int[] counts = new int[n];
    this.counts =
        new StateHolder(counts);
  }


  public void incrementAll( Set<Integer> indexes) {
    if (indexes.isEmpty()) {
      return;
    }

    // Each pass copies the current array with 1 added at every listed index, and the loop repeats
    // until updateState accepts the expected old value paired with the new one. Example: [0, 2, 5]
    // with {1, 7} becomes [0, 3, 5]; index 7 is out of range and ignored.
    while (true) {
      StateHolder stateHolder =
          this.counts;

      Object expect = stateHolder.getValue();
      int[] oldCounts = (int[]) expect;
      int[] newCounts = new int[oldCounts.length];
      for (int i = 0; i < newCounts.length; i++) {
        boolean didUpdate = indexes.contains(i);
        newCounts[i] = didUpdate ? oldCounts[i] + 1 : oldCounts[i];
      }

      // a null value is stored as the sentinel symbol
      SentinelSymbol nullSymbol = CoroutineBuilders.NULL;
      if (expect == null) {
        expect = nullSymbol;
      }
      if (stateHolder.updateState(expect, newCounts)) {
        return;
      }
    }
  }

  public IndexCounter(StateHolder counts) {
    this.counts = counts;
  }
}
