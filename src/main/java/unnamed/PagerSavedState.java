/*
 * Parcelable saved state for a pager, carrying the current position and an adapter's own saved
 * state on top of the base state. The Parcel constructor reads in the order writeToParcel writes
 * (base, position, adapterState), so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends SavedStateBase {

    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelCreatorFactory(11);

    public int position;

    public Parcelable adapterState;

    public ClassLoader loader;

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Without a supplied loader, the class's own loader is used to read adapterState, and that
        // loader is kept in loader.
        classLoader = classLoader == null ? PagerSavedState.class.getClassLoader() : classLoader;
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
        this.loader = classLoader;
    }

    /**
     * This form leaves position at 0 and adapterState and loader null until they are set.
     */
    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final String toString() {
        return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + this.position + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }
}
