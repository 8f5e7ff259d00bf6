/*
 * Declares a context contract supporting combining, folding, and key-based lookup and removal of
 * entries.
 */
package unnamed;

public interface CoroutineContextElement {
    CoroutineContextElement combineWith(CoroutineContextElement other);

    Object fold(Object initial, FoldOperation operation);

    ContextEntry getElement(ActionHandler key);

    CoroutineContextElement withoutKey(ActionHandler key);
}
