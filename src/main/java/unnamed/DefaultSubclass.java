/*
 * Subclass of AbstractSubclass that reports itself enabled in every case.
 */
package unnamed;

public final class DefaultSubclass extends AbstractSubclass {
    public DefaultSubclass(SubclassRegistry registry, SubclassSettings settings) {
        super(registry, settings);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
