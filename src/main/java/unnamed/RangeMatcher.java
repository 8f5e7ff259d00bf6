/*
 * Tests value and otherValue against min and max using bit groups in flags. In each 3-bit group, 1
 * allows greater, 2 allows equal and 4 allows less. The groups at shifts 0, 4, 8 and 12 cover
 * value against min, value against max, otherValue against min and otherValue against max.
 */
package unnamed;

public final class RangeMatcher {

    public int flags;
    public int min;
    public int max;
    public int value;
    public int otherValue;

    public final boolean matches() {
        int i4;
        // An all-zero group imposes no test, and a non-empty group fails unless the bit for the
        // actual outcome is set. Example: with flags 0x30 and value equal to max, the outcome bit
        // is 2 << 4 = 0x20, which is set, so the check passes.
        if ((this.flags & 7) != 0) {
            int i5 = this.value;
            int i6 = this.min;
            int i7 = i5 > i6 ? 1 : i5 == i6 ? 2 : 4;
            if ((this.flags & i7) == 0) {
                return false;
            }
        }
        if ((this.flags & 112) != 0) {
            int i8 = this.value;
            int i9 = this.max;
            int i10 = i8 > i9 ? 1 : i8 == i9 ? 2 : 4;
            if ((this.flags & (i10 << 4)) == 0) {
                return false;
            }
        }
        if ((this.flags & 1792) != 0) {
            int i11 = this.otherValue;
            int i12 = this.min;
            int i13 = i11 > i12 ? 1 : i11 == i12 ? 2 : 4;
            if ((this.flags & (i13 << 8)) == 0) {
                return false;
            }
        }
        if ((this.flags & 28672) != 0) {
            int i14 = this.otherValue;
            int i15 = this.max;
            if (i14 > i15) {
                i4 = 1;
            } else if (i14 == i15) {
                i4 = 2;
            } else {
                i4 = 4;
            }
            if ((this.flags & (i4 << 12)) == 0) {
                return false;
            }
        }
        return true;
    }
}
