/*
 * Mutable holder of a start and end value that records the last raw input and, when reversed is
 * set, stores the pair swapped.
 */
package unnamed;

public final class SizeRange {
    public int startValue;

    public int endValue;

    public int inputStart;
    public int inputEnd;

    public int explicitStart;

    public int explicitEnd;

    public boolean reversed;

    public boolean hasValue;

    public final void update(int start, int end) {
        inputStart = start;
        inputEnd = end;
        hasValue = true;

        // Integer.MIN_VALUE means "not set" and leaves the current value untouched
        if (reversed) {
            // For example, with reversed true, update(10, Integer.MIN_VALUE) keeps startValue and
            // sets endValue to 10.
            if (end != Integer.MIN_VALUE) {
                startValue = end;
            }
            if (start != Integer.MIN_VALUE) {
                endValue = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                startValue = start;
            }
            if (end != Integer.MIN_VALUE) {
                endValue = end;
            }
        }
    }
}
