/*
 * Mutable holder of three public int fields, with no behavior.
 */
package unnamed;

public final class IntTriple {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
}
