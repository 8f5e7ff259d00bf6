/*
 * Abstract set whose size comes from subclasses through computeSize; the int constructor ignores
 * its argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, CollectionMarker {
   public SizedAbstractSet() {
   }

   public abstract int computeSize();

   @Override
   public final int size() {
      return this.computeSize();
   }

   public SizedAbstractSet(int ignored) {
   }
}
