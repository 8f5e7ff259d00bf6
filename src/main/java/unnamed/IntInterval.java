/*
 * Integer interval whose equality uses only its endpoints and ignores the step, so every empty
 * interval equals every other.
 */
package unnamed;

public final class IntInterval extends IntProgression {
    public static final IntInterval EMPTY = new IntInterval(1, 0, 1);

    public IntInterval(int minD, int maxD, int mstep) {
        super(minD, maxD, mstep);
    }

    @Override
    public boolean equals(Object rh) {
        if (rh instanceof IntInterval) {
            // Two empty intervals are equal whatever their bounds, so 1..0 equals 5..2; otherwise
            // first and last must both match.
            if (!isEmpty() || !((IntInterval) rh).isEmpty()) {
                IntProgression rhr = (IntInterval) rh;
                int rha = rhr.first;
                int lha = this.first;
                int rhb = rhr.last;
                if (lha != rha || last != rhb) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // All empty intervals share -1, which keeps the hash consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        return first * 31 + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
