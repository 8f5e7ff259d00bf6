/*
 * Holds saved state (name lists, an array of records, an index, a title and two typed lists) and
 * writes it into a Parcel. CREATOR, built as ParcelableCreatorFactory(7), reads it back, and its
 * read order must match this write order field for field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableCreatorFactory(7);
    public ArrayList activeNames;
    public ArrayList removedNames;
    public FormItem[] records;
    public int index;
    public String title;
    public ArrayList stateNames;
    public ArrayList fragments;
    public ArrayList activeFragments;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.activeNames);
        parcel.writeStringList(this.removedNames);
        // The flags passed to writeToParcel are forwarded, so each record writes itself under the
        // same parcel flags.
        parcel.writeTypedArray(this.records, i);
        parcel.writeInt(this.index);
        parcel.writeString(this.title);
        parcel.writeStringList(this.stateNames);
        parcel.writeTypedList(this.fragments);
        parcel.writeTypedList(this.activeFragments);
    }
}
