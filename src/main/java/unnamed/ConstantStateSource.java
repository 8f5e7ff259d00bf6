/*
 * Wraps one fixed state object: getState always returns the instance given to the constructor, and
 * isMutable always reports false.
 */
package unnamed;

public final class ConstantStateSource implements StateSource {
   public final StateHolder2 state;

   public ConstantStateSource(StateHolder2 state) {
      this.state = state;
   }

   @Override
   public final boolean isMutable() {
      return false;
   }

   @Override
   public final StateHolder2 getState() {
      return this.state;
   }
}
