/*
 * Builds the function-key screen in onCreate and loads its data in onResume. onCreate gets
 * MainViewModel from this activity's ViewModelProvider and inflates the layout. It wraps the root
 * and the three required views in FnManagerBinding, then sets up the toolbar, insets and a
 * RecyclerView backed by adapter. Finally it observes the view model's deviceFns LiveData.
 * onResume passes the intent's device id to the view model and launches DeviceFetchJob, so it
 * relies on onCreate having set mainViewModel first.
 */
package com.quarazo.telnet.client.ui.fn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.BaseActivity;
import unnamed.DeviceFetchJob;
import unnamed.DeviceListAdapter;
import unnamed.FnManagerBinding;
import unnamed.ItemTouchListenerImpl;
import unnamed.MainViewModel;
import unnamed.MultiActionFunction;

/**
 * Screen that lists the function keys of one device from the shared MainViewModel. The device id
 * comes from the launching intent and is reapplied on every resume.
 */
public final class FnManagerActivity extends BaseActivity {
    /**
     * Created with this activity, installed on the RecyclerView in onCreate and given the item
     * touch listener there.
     */
    public final DeviceListAdapter adapter = new DeviceListAdapter(this);
    public FnManagerBinding binding;
    /**
     * Stays -1 until the first onResume, and is -1 again whenever the intent has no deviceId
     * extra, since that is the getIntExtra default.
     */
    public int deviceId = -1;
    public final ArrayList items = new ArrayList<>();
    /**
     * Assigned once in onCreate; later reads throw Kotlin's uninitialized-property exception if it
     * is still null.
     */
    public MainViewModel mainViewModel;

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.fn_config);
        return string;
    }

    @Override
    public final boolean shouldShowUpNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model provider of this activity's store with its default factory
        ViewModelProvider provider = new ViewModelProvider(this);
        // Used only for its qualified name, which is null for local and anonymous classes and then
        // leads to the IllegalArgumentException at the end of this method.
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the default-key prefix plus the qualified name, so this returns the
            // instance that plain get(MainViewModel.class) would, created on first request and
            // kept across configuration changes.
            this.mainViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), MainViewModel.class);
            // Inflated with no parent and without attaching, because this root is handed to
            // setContentView below.
            View view = getLayoutInflater().inflate(R.layout.activity_fn_manager, null, false);
            // missingId always holds the id being looked up, so the exception names the view that
            // was absent; for example, a layout without rcv_data fails after missingId has moved
            // to rcv_data.
            int missingId = R.id.ll_not_device;
            LinearLayout notDeviceLayout = (LinearLayout) view.findViewById(R.id.ll_not_device);
            if (notDeviceLayout != null) {
                missingId = R.id.rcv_data;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        LinearLayout rootView = (LinearLayout) view;
                        // Built only after all three lookups succeed, and the inflated root is
                        // reused as the content view.
                        this.binding = new FnManagerBinding(rootView, notDeviceLayout, recyclerView, toolbar);
                        setContentView(rootView);
                        FnManagerBinding toolbarBinding = this.binding;
                        if (toolbarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        setupToolbar((MaterialToolbar) toolbarBinding.fourth);
                        FnManagerBinding rootBinding = this.binding;
                        if (rootBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearLayout root = (LinearLayout) rootBinding.first;
                        BaseActivity.applyInsetsListener(root);
                        FnManagerBinding layoutBinding = this.binding;
                        if (layoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layoutBinding.third.setLayoutManager(new LinearLayoutManager(this));
                        FnManagerBinding adapterBinding = this.binding;
                        if (adapterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView dataView = (RecyclerView) adapterBinding.third;
                        XAdapter deviceAdapter = this.adapter;
                        dataView.setAdapter(deviceAdapter);
                        FnManagerBinding enabledBinding = this.binding;
                        if (enabledBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        enabledBinding.third.setEnabled(false);
                        deviceAdapter.setOnItemTouchListener(new ItemTouchListenerImpl(20, this));
                        MainViewModel viewModel = this.mainViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                            throw null;
                        }
                        // The observer is tied to this activity's lifecycle, so
                        // MultiActionFunction gets each deviceFns value only while the activity is
                        // started and is removed on destroy.
                        LiveData devices = viewModel.deviceFns;
                        MultiActionFunction onDevicesChanged = new MultiActionFunction(4, this);
                        devices.observe(this, onDevicesChanged::invoke);
                        return;
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns missingId into a
            // readable name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume and kept in the field; a missing extra yields -1, which is
        // passed on unchanged.
        int id = this.deviceId = getIntent().getIntExtra("deviceId", -1);
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        // The view model receives the id before the fetch below is launched.
        mainViewModel.setDeviceId(id);
        MainViewModel mainViewModel2 = this.mainViewModel;
        if (mainViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
        }
        int currentDeviceId = this.deviceId;
        // Running in the view model's scope on the IO dispatcher keeps the work off the main
        // thread and ties cancellation to clearing the view model, not to pausing; each resume
        // starts another job.
        CoroutineScope scope = ViewModelKt.getViewModelScope(mainViewModel2);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Loads the function-key rows of the device with this id in the view model's scope
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new DeviceFetchJob(mainViewModel2, currentDeviceId, null, 1));
    }
}
