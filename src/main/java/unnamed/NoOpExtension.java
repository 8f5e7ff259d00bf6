/*
 * Concrete, empty subclass of BaseExtension with no fields or overrides.
 */
package unnamed;

public final class NoOpExtension extends BaseExtension {}
