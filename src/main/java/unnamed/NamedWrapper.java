/*
 * Node type that adds nothing to AbstractNode; it passes its parent and string straight to the
 * base constructor.
 */
package unnamed;

public final class NamedWrapper extends AbstractNode {
    public NamedWrapper(ParentNode parentNode, String str) {
        super(parentNode, str);
    }
}
