/*
 * Property accessor contract exposing the current value, its getter and the underlying delegate
 * object.
 */
package unnamed;

public interface PropertyDelegate extends PropertyAccessor, Action {
   Object get();

   PropertyGetter getGetter();

   Object getDelegate();
}
