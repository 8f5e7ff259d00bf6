/*
 * Read-only, random-access list over an enum constant array, where each constant is expected at
 * the index equal to its ordinal. contains, indexOf and lastIndexOf do not scan. Each reads the
 * slot at the argument's ordinal and succeeds only if that slot holds the very same instance.
 * get() runs the shared element-index check against the array length before reading.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList extends ReadOnlyList implements EnumEntriesView, RandomAccess, Serializable {

    public final Enum[] entries;

    public EnumList(Enum[] enumArr) {
        super(0);
        // getClass() acts as a null check, so a null array fails here with NullPointerException.
        enumArr.getClass();
        this.entries = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        Enum enumR;
        if (obj instanceof Enum) {
            Enum enumR2 = (Enum) obj;
            int ordinal = enumR2.ordinal();
            Enum[] enumArr = this.entries;
            enumArr.getClass();
            // An ordinal outside the array means not found. The identity check then rejects a
            // constant of another enum type whose ordinal happens to fall inside the range.
            if (ordinal < 0 || ordinal >= enumArr.length) {
                enumR = null;
            } else {
                enumR = enumArr[ordinal];
            }
            if (enumR == enumR2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        ListChecks companion = ReadOnlyList.Companion;
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        companion.getClass();
        ListChecks.checkElementIndex(i, length);
        return enumArr[i];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        Enum enumR;
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum enumR2 = (Enum) obj;
        int ordinal = enumR2.ordinal();
        Enum[] enumArr = this.entries;
        enumArr.getClass();
        if (ordinal < 0 || ordinal >= enumArr.length) {
            enumR = null;
        } else {
            enumR = enumArr[ordinal];
        }
        if (enumR == enumR2) {
            return ordinal;
        }
        return -1;
    }

    /**
     * Gives the same answer as indexOf, because the lookup goes by ordinal rather than by
     * scanning.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        Enum enumR;
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum enumR2 = (Enum) obj;
        int ordinal = enumR2.ordinal();
        Enum[] enumArr = this.entries;
        enumArr.getClass();
        if (ordinal < 0 || ordinal >= enumArr.length) {
            enumR = null;
        } else {
            enumR = enumArr[ordinal];
        }
        if (enumR == enumR2) {
            return ordinal;
        }
        return -1;
    }
}
