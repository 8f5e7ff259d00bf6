/*
 * Holds the views of one editor screen as final fields, filled by a constructor that only stores
 * what it is handed. The ok button and both text inputs are each stored under more than one name.
 * That way the save callback, the view dispatcher and the activity all read the same objects.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Views of activity_edit_device_fn that EditDeviceFnActivity keeps. FnSaveCallback and
 * ViewActionDispatcher name some of them differently; those names are second fields on the same
 * view.
 */
public final class EditDeviceFnBinding {
    public final LinearLayout root;
    /**
     * Typed TextView although it is used as the ok button. saveButton and statusView hold this
     * same object.
     */
    public final TextView btnOk;
    public final AppCompatEditText etData;
    /**
     * Also held by describeInput and secondaryView.
     */
    public final AppCompatEditText etDes;
    public final MaterialButtonToggleGroup toggleMappingMode;
    public final MaterialToolbar toolbar;

    /** btn_ok */
    public final TextView saveButton;
    /**
     * A second alias of btnOk, not a separate status view, so text set through it shows on the
     * button.
     */
    public final TextView statusView;
    /** et_data */
    public final AppCompatEditText dataInput;
    /** et_des */
    public final AppCompatEditText describeInput;
    /**
     * The same AppCompatEditText as etDes and describeInput.
     */
    public final AppCompatEditText secondaryView;

    /**
     * Stores six views and derives five aliases from them, with no lookups and no null checks.
     */
    public EditDeviceFnBinding(LinearLayout root, TextView btnOk, AppCompatEditText etData, AppCompatEditText etDes,
            MaterialButtonToggleGroup toggleMappingMode, MaterialToolbar toolbar) {
        this.root = root;
        this.btnOk = btnOk;
        this.etData = etData;
        this.etDes = etDes;
        this.toggleMappingMode = toggleMappingMode;
        this.toolbar = toolbar;
        this.saveButton = btnOk;
        this.statusView = btnOk;
        this.dataInput = etData;
        this.describeInput = etDes;
        this.secondaryView = etDes;
    }
}
