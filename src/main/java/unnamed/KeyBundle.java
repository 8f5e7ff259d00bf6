/*
 * Pairs a KeyWrapper and a KeyMaterial as two final public fields, with no other logic.
 */
package unnamed;

public final class KeyBundle {
    public final KeyMaterial webKey;
    public final KeyWrapper wrappingKey;

    public KeyBundle(final KeyWrapper wrappingKey, final KeyMaterial webKey) {
        this.webKey = webKey;
        this.wrappingKey = wrappingKey;
    }
}
