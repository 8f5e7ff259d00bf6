/*
 * Carries a map of string keys to Bundles alongside a parent saved state through a Parcel. The
 * write side emits the parent state, then the entry count, then a string array of keys, then a
 * typed array of bundles. The Parcel constructor reads them back in exactly that order, so both
 * sides must change together. A state built from a Parcelable starts with an empty map.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelableCreator(4);
    public final StateArray states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count comes first because both arrays are pre-sized from it, and each array read
        // fills an array of the written length.
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new StateArray(readInt);
        // Keys and bundles pair up by index, so keys[1] goes with bundles[1].
        for (readInt = 0; readInt < keys.length; readInt++) {
            this.states.put(keys[readInt], bundles[readInt]);
        }
    }

    @Override
    public final String toString() {
        String toHexString = Integer.toHexString(System.identityHashCode(this));
        StateArray stateArray = this.states;
        return "ExtendableSavedState{" + toHexString + " states=" + stateArray + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        StateArray stateArray = this.states;
        int size = stateArray.size;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Entries are split into parallel arrays by index so the reading constructor can pair them
        // again.
        for (int index = 0; index < size; index++) {
            keys[index] = (String) stateArray.keyAt(index);
            bundles[index] = (Bundle) stateArray.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new StateArray(0);
    }
}
