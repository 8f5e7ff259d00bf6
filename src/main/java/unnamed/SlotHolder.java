/*
 * An IndexedBase subtype that only passes its index to the base constructor.
 */
package unnamed;

public final class SlotHolder extends IndexedBase {
    public SlotHolder(int index) {
        super(index);
    }
}
