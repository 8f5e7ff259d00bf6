/*
 * Saved state that stores a SparseArray of Parcelables next to its parent state. Keys and values
 * are written as two parallel arrays after a count. The reading constructor must consume the
 * fields in the same order that writeToParcel produces them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends StatefulAbstractSavedState {

    public static final Parcelable.Creator<SparseParcelable> CREATOR = new ParcelCreatorFactory(3);
    public SparseArray parcelableMap;

    public SparseParcelable(Parcel input, ClassLoader classLoader) {
        super(input, classLoader);
        // Reads in write order: count, key array, value array.
        int size = input.readInt();
        // The array is sized from the count that was read, so readIntArray finds matching lengths.
        int[] keys = new int[size];
        input.readIntArray(keys);
        Parcelable[] values = input.readParcelableArray(classLoader);
        this.parcelableMap = new SparseArray(size);
        for (int index = 0; index < size; ++index) {
            // Pairs each key with the value at the same index, for example keys [4,9] and values
            // [a,b] give 4→a and 9→b.
            this.parcelableMap.append(keys[index], values[index]);
        }
    }

    @Override
    public final void writeToParcel(Parcel output, int flags) {
        super.writeToParcel(output, flags);
        // A null map is written as size 0 with two empty arrays, so reading it back gives an empty
        // map rather than null.
        int size = this.parcelableMap != null ? this.parcelableMap.size() : 0;
        output.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int index = 0; index < size; ++index) {
            keys[index] = this.parcelableMap.keyAt(index);
            values[index] = (Parcelable) this.parcelableMap.valueAt(index);
        }
        output.writeIntArray(keys);
        output.writeParcelableArray(values, flags);
    }

    public SparseParcelable(Parcelable superState) {
        // This constructor leaves parcelableMap null, and writeToParcel handles that case.
        super(superState);
    }
}
