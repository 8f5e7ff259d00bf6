/*
 * Declares an abstract BindingBase subclass that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBinding extends BindingBase {
}
