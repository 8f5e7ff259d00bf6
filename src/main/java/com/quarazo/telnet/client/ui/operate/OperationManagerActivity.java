/*
 * Lists the operations configured for one device and offers a button to add more. onCreate obtains
 * the shared MainViewModel, inflates and checks the layout, and sets up a vertical list backed by
 * the adapter field. It also attaches an item touch listener to the adapter, observes the view
 * model's operations and wires the add button. onResume reads the device id from the launching
 * intent and asks the view model to load that device and then its operations. The loads therefore
 * run again each time the screen returns to the foreground, including after a screen opened on top
 * of it closes.
 */
package com.quarazo.telnet.client.ui.operate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.BaseActivity;
import unnamed.EncodingListAdapter;
import unnamed.MainViewModel;
import unnamed.MultiActionFunction;
import unnamed.OperationManagerBinding;
import unnamed.RecyclerTouchListener;
import unnamed.ViewActionDispatcher;

public final class OperationManagerActivity extends BaseActivity {
    /** The value deviceId holds until onResume reads the extra. */
    public static final int UNSET_VALUE = -1;
    public OperationManagerBinding binding;
    public MainViewModel mainViewModel;
    /**
     * Created with the activity, before onCreate, so it already exists when it is given to the
     * RecyclerView and the touch listener; rows use the item_host_device_operation_manager layout.
     */
    public final EncodingListAdapter adapter = new EncodingListAdapter(R.layout.item_host_device_operation_manager, 3);
    /**
     * Rewritten in every onResume; -1 before the first one and whenever the extra is missing.
     */
    public int deviceId = -1;

    @Override
    public final boolean shouldShowUpNavigation() {
        return true;
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.operation_config);
        // getClass() serves only as a null check on the resource string.
        string.getClass();
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same key as ViewModelProvider.get(Class), so the view model is shared with other lookups
        // by class in this activity's store and kept across configuration changes.
        ViewModelProvider mDefaultFactory = new ViewModelProvider(this);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String concat = modelClass.getQualifiedName();
        // The qualified name is null only for local or anonymous classes. In that case onCreate
        // throws without a content view.
        if (concat != null) {
            concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(concat);
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.mainViewModel = mDefaultFactory.get(concat, MainViewModel.class);
        View rootView = getLayoutInflater().inflate(R.layout.activity_operation_manager, null, false);
        // i tracks the view being checked. A missing view leaves its id in i for the exception at
        // the end; for example, a layout without rcv_data fails naming rcv_data.
        int i = R.id.btn_add_fn_config;
        TextView btnAddFnConfig = (TextView) rootView.findViewById(R.id.btn_add_fn_config);
        if (btnAddFnConfig != null) {
            i = R.id.ll_not_device;
            LinearLayout llNotDevice = (LinearLayout) rootView.findViewById(R.id.ll_not_device);
            if (llNotDevice != null) {
                i = R.id.rcv_data;
                RecyclerView rcvData = (RecyclerView) rootView.findViewById(R.id.rcv_data);
                if (rcvData != null) {
                    // ll_not_device is required and stored in the binding, although onCreate
                    // itself never touches it.
                    this.binding = new OperationManagerBinding((LinearLayout) rootView, btnAddFnConfig, llNotDevice, rcvData);
                    setContentView((LinearLayout) rootView);
                    OperationManagerBinding activityBinding2 = this.binding;
                    if (activityBinding2 != null) {
                        applyInsetsListener((LinearLayout) activityBinding2.root);
                        OperationManagerBinding activityBinding22 = this.binding;
                        // The layout manager is set before the adapter; a RecyclerView shows no
                        // rows without one, and LinearLayoutManager with this context stacks them
                        // vertically.
                        if (activityBinding22 != null) {
                            ((RecyclerView) activityBinding22.fourthView).setLayoutManager(new LinearLayoutManager(this));
                            OperationManagerBinding activityBinding23 = this.binding;
                            if (activityBinding23 != null) {
                                ((RecyclerView) activityBinding23.fourthView).setAdapter(this.adapter);
                                OperationManagerBinding activityBinding24 = this.binding;
                                if (activityBinding24 != null) {
                                    ((RecyclerView) activityBinding24.fourthView).setEnabled(false);
                                    // The touch listener is given this activity and attached to
                                    // the adapter, not to the RecyclerView.
                                    this.adapter.setOnItemTouchListener(new RecyclerTouchListener(0, this));
                                    MainViewModel mainViewModel = this.mainViewModel;
                                    if (mainViewModel != null) {
                                        // Observed with this activity as owner, so updates arrive
                                        // only while it is at least started and stop once it is
                                        // destroyed.
                                        mainViewModel.operations.observe(this, new MultiActionFunction(8, this)::invoke);
                                        // The add button listener is wired last, and the normal
                                        // path returns right after it.
                                        OperationManagerBinding activityBinding25 = this.binding;
                                        if (activityBinding25 != null) {
                                            ((TextView) activityBinding25.secondView).setOnClickListener(new ViewActionDispatcher(9, this));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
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
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached when any required view is missing; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so each resume uses the current intent; -1 when the
        // extra is absent, and that value is still passed to both loads.
        this.deviceId = getIntent().getIntExtra("deviceId", -1);
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel != null) {
            // The device is loaded first, then its operations, both for the same id.
            mainViewModel.loadDevice(this.deviceId);
            MainViewModel mainViewModel2 = this.mainViewModel;
            if (mainViewModel2 != null) {
                mainViewModel2.loadOperations(this.deviceId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
    }
}
