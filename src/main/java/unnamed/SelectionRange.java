/*
 * Mutable holder for a start and end position plus two flags.
 */
package unnamed;

public final class SelectionRange {
    public int start;
    public int end;
    public boolean reversed;
    public boolean anchored;
}
