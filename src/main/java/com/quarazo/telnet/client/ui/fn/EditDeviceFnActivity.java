/*
 * Edits one function mapping of a device. onCreate obtains MainViewModel, checks the layout's
 * required children and builds an EditDeviceFnBinding. It then observes deviceFns with
 * FnSaveCallback and starts a DeviceFetchJob in the ViewModel's scope for the deviceId taken from
 * the intent. The mapping-mode toggle group drives setMappingMode, which reconfigures the data
 * field for TEXT, HEX or SEQUENCE input while keeping the cursor in range. selectModeButton
 * changes the mode from code so that the toggle and the field stay in step, and the OK button goes
 * to ViewActionDispatcher.
 */
package com.quarazo.telnet.client.ui.fn;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.BaseActivity;
import unnamed.EditDeviceFnBinding;
import unnamed.EditDeviceFnHolder;
import unnamed.FnSaveCallback;
import unnamed.DeviceFetchJob;
import unnamed.MainViewModel;
import unnamed.MappingMode;
import unnamed.ViewActionDispatcher;

public final class EditDeviceFnActivity extends BaseActivity {
    /**
     * Stays -1 until onCreate reads the extra, and keeps -1 when the extra is absent; that value
     * is still passed to DeviceFetchJob.
     */
    public int deviceId = -1;
    public MainViewModel mainViewModel;
    public boolean loaded;
    public HostDeviceFnEntity device;
    /**
     * Empty rather than null when the deviceFnName extra is missing, so readers need no null
     * check.
     */
    public String deviceFnName = "";
    public EditDeviceFnBinding binding;
    /**
     * Starts as TEXT, matching the selectModeButton(TEXT) call in onCreate; setMappingMode updates
     * it before touching any view.
     */
    public MappingMode mappingMode = MappingMode.TEXT;
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public final String getScreenTitle() {
        // Localized title returned through the getScreenTitle override.
        String string = getString(R.string.action_edit_fn_config);
        return string;
    }

    /**
     * Needs the binding built by onCreate. It saves the selection start, replaces the input type,
     * key listener, filters and hint for the mode, then puts the cursor back. Example: with no
     * cursor, getSelectionStart gives -1, which is clamped to 0; a saved 9 on 6 characters becomes
     * 6, because setSelection past the end throws IndexOutOfBoundsException.
     */
    public final void setMappingMode(MappingMode mode) {
        this.mappingMode = mode;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatEditText etData = (AppCompatEditText) binding.etData;
        int selectionStart = etData.getSelectionStart();
        if (selectionStart < 0) {
            selectionStart = 0;
        }
        // Clears any validation error from the previous mode so it does not carry over into the
        // new one.
        etData.setError(null);
        // A null mode throws NullPointerException at this switch; the default branch covers enum
        // values beyond the three listed.
        switch (mode) {
            case TEXT -> {
                etData.setInputType(524289);
                etData.setKeyListener(TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE));
                // The empty filter array removes the AllCaps filter that HEX installs, so
                // switching back to text keeps lower-case input.
                etData.setFilters(new InputFilter[0]);
                etData.setHint(getString(R.string.fn_mapping_hint_text));
            }
            case HEX -> {
                etData.setInputType(528385);
                // Only the 22 hex characters can be typed, and AllCaps then upper-cases letters,
                // so typing "ff" stores "FF".
                etData.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFabcdef"));
                etData.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                etData.setHint(getString(R.string.fn_mapping_hint_hex));
            }
            case SEQUENCE -> {
                etData.setInputType(524289);
                etData.setKeyListener(TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE));
                etData.setFilters(new InputFilter[0]);
                // SEQUENCE configures the field exactly like TEXT; only the hint differs.
                etData.setHint(getString(R.string.fn_mapping_hint_sequence));
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        CharSequence text = etData.getText();
        etData.setSelection(Math.min(selectionStart, text != null ? text.length() : 0));
    }

    /**
     * Maps the mode to its toggle button id and makes that button the checked one.
     */
    public final void selectModeButton(MappingMode mode) {
        int desiredId;
        switch (mode) {
            case TEXT -> desiredId = R.id.btn_mode_text;
            case HEX -> desiredId = R.id.btn_mode_hex;
            case SEQUENCE -> desiredId = R.id.btn_mode_sequence;
            default -> throw new NoWhenBranchMatchedException();
        }
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Checking the button fires the toggle listener, which applies the mode
        if (binding.toggleMappingMode.getCheckedButtonId() != desiredId) {
            binding.toggleMappingMode.check(desiredId);
        } else {
            // Calling check on the id that is already checked would not change the group's state,
            // so the mode is applied directly here; otherwise mappingMode and the field could fall
            // out of step with the checked button.
            setMappingMode(mode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity; the explicit DefaultKey string is what get(Class) uses, so this
        // is the same instance any class-based lookup in this activity's store receives.
        ViewModelProvider provider = new ViewModelProvider(this);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.mainViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, MainViewModel.class);

        View view = getLayoutInflater().inflate(R.layout.activity_edit_device_fn, null, false);
        // Each required child is looked up in turn; the first missing id is reported
        int missingId = R.id.btn_mode_hex;
        // The mode buttons, ll_data, ll_des, tv_data and tv_des are only checked for presence, and
        // the binding keeps just the root, OK button, both edit texts, toggle group and toolbar.
        // missingId moves ahead before each test, so a layout lacking et_des makes the final throw
        // name et_des.
        if ((MaterialButton) view.findViewById(R.id.btn_mode_hex) != null) {
            missingId = R.id.btn_mode_sequence;
            if ((MaterialButton) view.findViewById(R.id.btn_mode_sequence) != null) {
                missingId = R.id.btn_mode_text;
                if ((MaterialButton) view.findViewById(R.id.btn_mode_text) != null) {
                    missingId = R.id.btn_ok;
                    TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
                    if (btnOk != null) {
                        missingId = R.id.et_data;
                        AppCompatEditText etDataView = (AppCompatEditText) view.findViewById(R.id.et_data);
                        if (etDataView != null) {
                            missingId = R.id.et_des;
                            AppCompatEditText etDes = (AppCompatEditText) view.findViewById(R.id.et_des);
                            if (etDes != null) {
                                missingId = R.id.ll_data;
                                if ((LinearLayout) view.findViewById(R.id.ll_data) != null) {
                                    missingId = R.id.ll_des;
                                    if ((LinearLayout) view.findViewById(R.id.ll_des) != null) {
                                        missingId = R.id.toggle_mapping_mode;
                                        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) view.findViewById(
                                                R.id.toggle_mapping_mode);
                                        if (toggleGroup != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                            if (toolbar != null) {
                                                missingId = R.id.tv_data;
                                                if ((AppCompatTextView) view.findViewById(R.id.tv_data) != null) {
                                                    missingId = R.id.tv_des;
                                                    if ((AppCompatTextView) view.findViewById(R.id.tv_des) != null) {
                                                        // The root must be a LinearLayout, or this cast
                                                        // throws ClassCastException.
                                                        LinearLayout root = (LinearLayout) view;
                                                        this.binding = new EditDeviceFnBinding(root, btnOk, etDataView, etDes,
                                                                toggleGroup, toolbar);
                                                        setContentView(root);
                                                        setupToolbar((MaterialToolbar) binding.toolbar);
                                                        applyInsetsListener((LinearLayout) binding.root);
                                                        // The listener is added before
                                                        // selectModeButton(TEXT) so that the check call it
                                                        // may make is delivered to it.
                                                        binding.toggleMappingMode.addOnButtonCheckedListener(new EditDeviceFnHolder(this));
                                                        selectModeButton(MappingMode.TEXT);
                                                        ((TextView) binding.btnOk).setOnClickListener(new ViewActionDispatcher(6, this));
                                                        MainViewModel viewModel = this.mainViewModel;
                                                        if (viewModel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                                            throw null;
                                                        }
                                                        LiveData deviceFns = viewModel.deviceFns;
                                                        FnSaveCallback callback = new FnSaveCallback(this, 0);
                                                        Observer observer = callback::invoke;
                                                        // FnSaveCallback first runs only once the activity
                                                        // is STARTED, which is after onCreate has set
                                                        // deviceId and deviceFnName below.
                                                        deviceFns.observe(this, observer);
                                                        this.deviceId = getIntent().getIntExtra("deviceId", -1);
                                                        String stringExtra = getIntent().getStringExtra("deviceFnName");
                                                        this.deviceFnName = stringExtra != null ? stringExtra : "";
                                                        AppCompatEditText etData = (AppCompatEditText) binding.etData;
                                                        CharSequence text = etData.getText();
                                                        // Puts the cursor at the end of any text already in
                                                        // the field, or at 0 when getText returns null.
                                                        etData.setSelection(text != null ? text.length() : defaultValue);
                                                        MainViewModel vm = this.mainViewModel;
                                                        if (vm == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                                            throw null;
                                                        }
                                                        int id = this.deviceId;
                                                        CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                                                        // The job runs in viewModelScope on the default
                                                        // dispatcher, so it is not tied to this activity
                                                        // instance and continues across configuration
                                                        // changes until the ViewModel is cleared.
                                                        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new DeviceFetchJob(vm, id, null, 1));
                                                        // Successful setup returns here; only a failed
                                                        // lookup falls through to the throw.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the id
        // held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
