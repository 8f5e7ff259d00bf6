/*
 * Reacts to spinner selections for one of two targets chosen by kind: a DropDownPreference for
 * kind 0 or a DropDownPopup for any other kind. Nothing happens when nothing is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final Object target;

    public SpinnerItemSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                DropDownPreference dpp = (DropDownPreference) this.target;
                // A negative position is ignored; the entry at position in b goes to the change
                // listener only if it differs from c, and reaches f only if callChangeListener
                // accepts it.
                if (position >= 0) {
                    String selectedValue = dpp.b[position].toString();
                    if (!selectedValue.equals(dpp.c) && dpp.callChangeListener(selectedValue)) {
                        dpp.f(selectedValue);
                    }
                }
                return;

            default:
                // A real selection makes the popup's list show its selection highlight again.
                if (position != -1) {
                    ListViewWrapper list = ((DropDownPopup) this.target).dropDownList;
                    if (list != null) {
                        list.setListSelectionHidden(false);
                    }
                }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    private final void onNothingSelectedPreference(AdapterView parent) {
    }

    private final void onNothingSelectedPopup(AdapterView parent) {
    }
}
