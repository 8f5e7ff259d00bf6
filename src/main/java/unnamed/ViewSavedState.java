/*
 * Saved state for a view that adds a selected position, a page count and a nested child state to
 * the base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 视图保存状态
 */
public final class ViewSavedState extends View.BaseSavedState {
    public int selectedPosition;
    public int pageCount;
    public Parcelable childState;

    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The fields follow the base state in a fixed order, and the reading side must read them
        // in that same order.
        out.writeInt(selectedPosition);
        out.writeInt(pageCount);
        out.writeParcelable(childState, flags);
    }

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreatorFactory(12);
}
