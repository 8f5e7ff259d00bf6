/*
 * Builds the QR configuration screen. It gets an activity-scoped MainViewModel, inflates the
 * layout and checks that each required child exists before wrapping them in a QrConfigBinding. It
 * then wires the three buttons to QrConfigClickListener instances that differ only by index, and
 * observes deviceData. The deviceId intent extra picks the mode: a positive id keeps the
 * single-device button and shows the single hint, while a missing, zero or negative id hides that
 * button and shows the all-devices hint. Scan results come back through scanLauncher, which is
 * registered at construction and handed to ResultDispatcher.
 */
package com.quarazo.telnet.client.ui.config;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.BaseActivity;
import unnamed.HostStatusHelper;
import unnamed.MainViewModel;
import unnamed.MultiActionFunction;
import unnamed.QrConfigBinding;
import unnamed.QrConfigClickListener;
import unnamed.ResultDispatcher;

public final class QrConfigActivity extends BaseActivity {
    /**
     * Constant 0, assigned once in the static block below.
     */
    public static final int defaultValue;

    /**
     * Holds the inflated views; it is assigned in onCreate only after every required child is
     * found, so it stays null until then.
     */
    public QrConfigBinding binding;
    /**
     * Fetched from this activity's ViewModelStore, so the same instance survives configuration
     * changes of this activity.
     */
    public MainViewModel mainViewModel;
    /**
     * Stays -1 until onCreate reads the deviceId extra, and keeps -1 when the extra is absent,
     * which the positive check treats as all-devices mode.
     */
    public int deviceId = -1;

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity reaches STARTED, as AndroidX requires; ScanContract results go to ResultDispatcher
     * with index 7 and this activity.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(
            new ScanContract(),
            new ResultDispatcher(7, this));

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
        // Kotlin's qualified name builds the store key; it is null for local and anonymous
        // classes, which is why those are rejected just below.
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key is the one ViewModelProvider.get(Class) builds itself, so any class-based
        // lookup of MainViewModel in this store gets this same instance.
        this.mainViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, MainViewModel.class);

        View view = getLayoutInflater().inflate(R.layout.activity_qr_config, null, false);
        // Each required child is looked up in turn; the first missing id is reported
        int missingId = R.id.btn_generate_all;
        // missingId is advanced just before each lookup, so if, say, tv_hint returns null, the
        // final throw names tv_hint's resource name.
        MaterialButton btnGenerateAll = (MaterialButton) view.findViewById(R.id.btn_generate_all);
        if (btnGenerateAll != null) {
            missingId = R.id.btn_generate_single;
            MaterialButton btnGenerateSingle = (MaterialButton) view.findViewById(R.id.btn_generate_single);
            if (btnGenerateSingle != null) {
                missingId = R.id.btn_scan_import;
                MaterialButton btnScanImport = (MaterialButton) view.findViewById(R.id.btn_scan_import);
                if (btnScanImport != null) {
                    missingId = R.id.iv_qr_code;
                    ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
                    if (ivQrCode != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tv_hint;
                            TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
                            if (tvHint != null) {
                                missingId = R.id.tv_qr_status;
                                TextView tvQrStatus = (TextView) view.findViewById(R.id.tv_qr_status);
                                if (tvQrStatus != null) {
                                    // The layout's root must be a LinearLayout; any other root
                                    // type fails this cast with ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new QrConfigBinding(root, btnGenerateAll, btnGenerateSingle, btnScanImport,
                                            ivQrCode, toolbar, tvHint, tvQrStatus);
                                    // The root becomes the content view here, before
                                    // applyInsetsListener and setupToolbar receive views from the
                                    // same tree.
                                    setContentView(root);
                                    QrConfigBinding qrConfigBinding = this.binding;
                                    if (qrConfigBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LinearLayout linearLayout = qrConfigBinding.root;
                                    applyInsetsListener(linearLayout);
                                    QrConfigBinding toolbarBinding = this.binding;
                                    if (toolbarBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    setupToolbar(toolbarBinding.toolbar);
                                    QrConfigBinding singleButtonBinding = this.binding;
                                    if (singleButtonBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The three buttons share QrConfigClickListener; the second
                                    // argument (0 single, 1 all, 2 scan) is the only thing that
                                    // tells their clicks apart.
                                    singleButtonBinding.btnGenerateSingle.setOnClickListener(new QrConfigClickListener(this, 0));
                                    QrConfigBinding allButtonBinding = this.binding;
                                    if (allButtonBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    allButtonBinding.btnGenerateAll.setOnClickListener(new QrConfigClickListener(this, 1));
                                    QrConfigBinding scanButtonBinding = this.binding;
                                    if (scanButtonBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    scanButtonBinding.btnScanImport.setOnClickListener(new QrConfigClickListener(this, 2));
                                    MainViewModel mainViewModel = this.mainViewModel;
                                    if (mainViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                        throw null;
                                    }
                                    // LiveData delivers to this observer only once the activity is
                                    // at least STARTED, which is after onCreate returns, so
                                    // deviceId below is already set when the first value arrives.
                                    mainViewModel.deviceData.observe(this, new MultiActionFunction(9, this)::invoke);
                                    // Example: an extra of 12 passes the check below and keeps the
                                    // single button. No extra gives -1 and an extra of 0 gives 0;
                                    // both take the all-devices branch.
                                    int intExtra = getIntent().getIntExtra("deviceId", -1);
                                    this.deviceId = intExtra;
                                    if (intExtra > 0) {
                                        // The branch below uses View.GONE, which also removes the
                                        // button's space from the layout.
                                        QrConfigBinding visibilityBinding = this.binding;
                                        if (visibilityBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Set explicitly so the button shows regardless of the
                                        // visibility declared in the layout.
                                        visibilityBinding.btnGenerateSingle.setVisibility(View.VISIBLE);
                                        QrConfigBinding hintBinding = this.binding;
                                        if (hintBinding != null) {
                                            hintBinding.tvHint.setText(getString(R.string.qr_hint_single));
                                            // Returning here skips the all-devices setup below and
                                            // the missing-view throw at the end.
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    QrConfigBinding visibilityBinding = this.binding;
                                    if (visibilityBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    visibilityBinding.btnGenerateSingle.setVisibility(View.GONE);
                                    QrConfigBinding hintBinding = this.binding;
                                    if (hintBinding != null) {
                                        // Both branches set the hint, so tv_hint always shows one
                                        // of the two mode hints once onCreate completes.
                                        hintBinding.tvHint.setText(getString(R.string.qr_hint_all));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final String getScreenTitle() {
        // Overrides BaseActivity's getScreenTitle with the localized QR distribution title.
        String string = getString(R.string.qr_config_distribution_title);
        return string;
    }
}
