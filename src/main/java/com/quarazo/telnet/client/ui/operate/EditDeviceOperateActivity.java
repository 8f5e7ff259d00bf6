/*
 * Shows a form for one device operation's name and data, in add, edit or copy mode taken from the
 * launching intent's "type" extra. onCreate obtains the shared MainViewModel, inflates and checks
 * the layout, wires the OK button and observes the view model's saveResult. In edit or copy mode
 * it also starts a background load of the operation whose id came in the intent, and sets the edit
 * title on the action bar. Any other type keeps the add title. The mode, device id and operation
 * id are kept in public fields.
 */
package com.quarazo.telnet.client.ui.operate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.quarazo.telnet.client.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.BaseActivity;
import unnamed.DeviceOperationLoader;
import unnamed.EditOperateBinding;
import unnamed.MainViewModel;
import unnamed.MultiActionFunction;
import unnamed.ViewActionDispatcher;

public final class EditDeviceOperateActivity extends BaseActivity {
    public EditOperateBinding binding;
    public MainViewModel mainViewModel;
    /**
     * Mode from the intent, and "add" until onCreate reads the extra; it is only ever compared
     * with "edit" and "copy".
     */
    public String type = "add";
    /**
     * Read from the intent only in edit or copy mode; in add mode it stays -1.
     */
    public int deviceOperationId = -1;
    public int deviceId = -1;

    @Override
    public final String getScreenTitle() {
        String string;
        string = getString(R.string.action_add_fn_config);
        // getClass() serves only as a null check on the resource string.
        string.getClass();
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        // The key built below matches the one ViewModelProvider.get(Class) uses, so this activity
        // shares one MainViewModel instance with any lookup by class in its store, and that
        // instance survives configuration changes.
        ViewModelProvider mDefaultFactory = new ViewModelProvider(this);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String concat = modelClass.getQualifiedName();
        // The qualified name is null only for local or anonymous classes. In that case onCreate
        // throws before any content view is set.
        if (concat != null) {
            concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(concat);
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.mainViewModel = mDefaultFactory.get(concat, MainViewModel.class);
        // Inflated without a parent; the casts below require the root to be a LinearLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_edit_device_operation, null, false);
        // i always holds the id being checked, so the exception at the end names the first missing
        // view. Example: with btn_ok and et_operation_data present but no et_operation_name, the
        // checks fall through with i set to et_operation_name.
        int i = R.id.btn_ok;
        TextView btnOk = (TextView) rootView.findViewById(R.id.btn_ok);
        if (btnOk != null) {
            i = R.id.et_operation_data;
            AppCompatEditText etOperationData = (AppCompatEditText) rootView.findViewById(R.id.et_operation_data);
            if (etOperationData != null) {
                i = R.id.et_operation_name;
                AppCompatEditText etOperationName = (AppCompatEditText) rootView.findViewById(R.id.et_operation_name);
                if (etOperationName != null) {
                    i = R.id.tv_operation_data;
                    // Both labels must exist in the layout, but neither is kept in the binding.
                    if (((AppCompatTextView) rootView.findViewById(R.id.tv_operation_data)) != null) {
                        i = R.id.tv_operation_name;
                        if (((AppCompatTextView) rootView.findViewById(R.id.tv_operation_name)) != null) {
                            // setContentView runs only after every required view is found, so a
                            // broken layout fails before anything is shown.
                            this.binding = new EditOperateBinding((LinearLayout) rootView, btnOk, etOperationData, etOperationName);
                            setContentView((LinearLayout) rootView);
                            EditOperateBinding activityBinding2 = this.binding;
                            if (activityBinding2 != null) {
                                applyInsetsListener((LinearLayout) activityBinding2.root);
                                EditOperateBinding activityBinding22 = this.binding;
                                if (activityBinding22 != null) {
                                    ((TextView) activityBinding22.secondView).setOnClickListener(new ViewActionDispatcher(7, this));
                                    MainViewModel mainViewModel = this.mainViewModel;
                                    if (mainViewModel != null) {
                                        // Observed with this activity as owner, so updates arrive
                                        // only while it is at least started and stop once it is
                                        // destroyed.
                                        mainViewModel.saveResult.observe(this, new MultiActionFunction(1, this)::invoke);
                                        String stringExtra = getIntent().getStringExtra("type");
                                        // String.valueOf turns a missing extra into the text
                                        // "null", which matches neither "edit" nor "copy", so such
                                        // a launch behaves as add.
                                        this.type = String.valueOf(stringExtra);
                                        // -1 when the intent carries no device id.
                                        this.deviceId = getIntent().getIntExtra("deviceId", -1);
                                        if (Intrinsics.areEqual(this.type, "edit") || Intrinsics.areEqual(this.type, "copy")) {
                                            this.deviceOperationId = getIntent().getIntExtra("deviceOperationId", -1);
                                            MainViewModel mainViewModel2 = this.mainViewModel;
                                            if (mainViewModel2 != null) {
                                                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel2);
                                                // The load runs on the IO dispatcher in the view
                                                // model's scope, so it is cancelled only when the
                                                // view model is cleared, not when the activity is
                                                // recreated; each onCreate in edit or copy mode
                                                // starts another load.
                                                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeviceOperationLoader(mainViewModel2, this.deviceOperationId, null, 3));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                                throw null;
                                            }
                                        }
                                        // The same mode test picks the title, so "copy" also gets
                                        // the edit title.
                                        if (!Intrinsics.areEqual(this.type, "edit") && !Intrinsics.areEqual(this.type, "copy")) {
                                            string = getString(R.string.action_add_fn_config);
                                            string.getClass();
                                        } else {
                                            string = getString(R.string.action_edit_fn_config);
                                            string.getClass();
                                        }
                                        ActionBar supportActionBar = getSupportActionBar();
                                        // Without a support action bar no title is set; onCreate
                                        // returns either way.
                                        if (supportActionBar != null) {
                                            supportActionBar.setTitle(string);
                                            return;
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached whenever a findViewById check fails; getResourceName turns the id left in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
