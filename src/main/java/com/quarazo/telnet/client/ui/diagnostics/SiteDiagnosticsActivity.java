/*
 * Runs the site diagnostics screen. onCreate looks up the target, DNS, TCP and progress views plus
 * five buttons, and wires each button to SiteDiagnosticsClickListener with its own index. It then
 * starts two coroutines in the activity's lifecycle scope on the default background dispatcher,
 * one through loadDeviceEntity and one through ConnectCoroutine, so both are cancelled when the
 * activity is destroyed. bindDevice takes a HostDeviceEntity and hands it to ActionCoroutine.
 */
package com.quarazo.telnet.client.ui.diagnostics;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarazo.telnet.client.R;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.ActionCoroutine;
import unnamed.BaseActivity;
import unnamed.ConnectCoroutine;
import unnamed.ExportPackageCoroutineKt;
import unnamed.SiteDiagnosticsClickListener;

public final class SiteDiagnosticsActivity extends BaseActivity {
    public static final int defaultDeviceId;
    public int deviceId;
    public Button runButton;
    public Button closeButton;
    public Button exportPackageButton;
    public Button connectButton;
    public TextView targetView;
    public TextView dnsStatusView;
    public TextView dnsDetailView;
    public TextView tcpStatusView;
    public TextView tcpLatencyView;
    public ProgressBar progressBar;

    static {
        defaultDeviceId = 0;
    }

    @Override
    public final String getScreenTitle() {
        // Localized title returned through the getScreenTitle override.
        String string = getString(R.string.site_diagnostics_title);
        return string;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_site_diagnostics);
        View root = findViewById(R.id.root);
        applyInsetsListener(root);
        // Defaults to 0, not -1, when the deviceId extra is absent.
        this.deviceId = getIntent().getIntExtra("deviceId", 0);
        View tvTarget = findViewById(R.id.tv_target);
        this.targetView = (TextView) tvTarget;
        View tvTcpStatus = findViewById(R.id.tv_tcp_status);
        this.tcpStatusView = (TextView) tvTcpStatus;
        View tvTcpLatency = findViewById(R.id.tv_tcp_latency);
        this.tcpLatencyView = (TextView) tvTcpLatency;
        View tvDnsStatus = findViewById(R.id.tv_dns_status);
        this.dnsStatusView = (TextView) tvDnsStatus;
        View tvDnsDetail = findViewById(R.id.tv_dns_detail);
        this.dnsDetailView = (TextView) tvDnsDetail;
        View pbDiag = findViewById(R.id.pb_diag);
        this.progressBar = (ProgressBar) pbDiag;
        View btnRun = findViewById(R.id.btn_run);
        this.runButton = (Button) btnRun;
        View btnClose = findViewById(R.id.btn_close);
        this.closeButton = (Button) btnClose;
        View btnExportPackage = findViewById(R.id.btn_export_package);
        this.exportPackageButton = (Button) btnExportPackage;
        View btnConnect = findViewById(R.id.btn_connect);
        this.connectButton = (Button) btnConnect;
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new SiteDiagnosticsClickListener(this, 0));
        // A missing id leaves the field null instead of failing at lookup. For the four stored
        // buttons this surfaces here as an uninitialized-property error naming the button, while a
        // missing btn_back fails earlier with NullPointerException at its setOnClickListener.
        Button closeButton = this.closeButton;
        if (closeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        closeButton.setOnClickListener(new SiteDiagnosticsClickListener(this, 1));
        Button runButton = this.runButton;
        if (runButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnRun");
            throw null;
        }
        runButton.setOnClickListener(new SiteDiagnosticsClickListener(this, 2));
        Button exportPackageButton = this.exportPackageButton;
        if (exportPackageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnExportPackage");
            throw null;
        }
        exportPackageButton.setOnClickListener(new SiteDiagnosticsClickListener(this, 3));
        Button connectButton = this.connectButton;
        if (connectButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnConnect");
            throw null;
        }
        connectButton.setOnClickListener(new SiteDiagnosticsClickListener(this, 4));
        CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcherDefaults = Dispatchers.getDefault();
        // Dispatchers.Default runs this off the main thread, so any view change it makes must be
        // posted back to the main thread.
        BuildersKt.launch(lifecycleScope, dispatcherDefaults, CoroutineStart.DEFAULT, (scope, continuation) -> ExportPackageCoroutineKt.loadDeviceEntity(this, continuation));
        // This launch does not wait for the one above; both start at once, and their completion
        // order is not fixed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), dispatcherDefaults, CoroutineStart.DEFAULT, new ConnectCoroutine(this, null, 6));
    }

    /** Shows the loaded site, or that it is gone, as the target (ActionCoroutine 10); main thread. */
    public final void bindDevice(HostDeviceEntity entity) {
        // The coroutine body is invoked directly with Unit, so it runs on the caller's thread at
        // once instead of being launched in a scope.
        new ActionCoroutine(entity, this, null, 10).invokeSuspend(Unit.INSTANCE);
    }
}
