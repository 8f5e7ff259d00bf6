/*
 * Shows the saved host devices in a grid and turns a chosen or externally requested device into a
 * running session. onCreate binds the layout, counts down the trial launches kept in SPUtils,
 * wires the adapter to the view model's devices LiveData, and starts a connect-by-id coroutine
 * when the launching intent carries connectDeviceId; onNewIntent does the same for later intents.
 * connectDevice checks the trial and the local-network permission, records usage and registers
 * runtime options. For ssh and the telnet family it then saves a HostBean and opens
 * ConsoleActivity; web devices open SessionContainerActivity. requestPasswordThen puts an action
 * behind a password dialog when a global or per-device password is set, and onResume and onPause
 * register and drop the scan and connectivity receivers as a pair.
 */
package com.quarazo.telnet.client.ui.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.session.SessionContainerActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.talrelix.ConsoleActivity;
import org.talrelix.bean.HostBean;
import org.talrelix.service.HostRuntimeOptions;
import org.talrelix.transport.TransportFactory;
import org.talrelix.util.HostDatabase;
import org.talrelix.util.ScanIntentExtractor;

import unnamed.AppHolder;
import unnamed.BaseActivity;
import unnamed.ColumnSpanLookup;
import unnamed.ConnectByIdCoroutine;
import unnamed.ConnectivityReceiver;
import unnamed.DatabaseFactory;
import unnamed.DeviceTouchListener;
import unnamed.HostDeviceAdapter;
import unnamed.HostDeviceDao;
import unnamed.MainBinding;
import unnamed.MainMenuHandler;
import unnamed.MainViewModel;
import unnamed.MultiActionFunction;
import unnamed.NewDeviceClickListener;
import unnamed.PasswordConfirmListener;
import unnamed.ScanIntentReceiver;

/**
 * 设备列表首页
 */
public final class MainActivity extends BaseActivity {

    /**
     * Grid adapter built with the item_host_device row layout; its statusMap starts as an empty
     * map before any status is supplied.
     */
    public final HostDeviceAdapter adapter;

    /**
     * Obtained in onCreate from ViewModelProvider; its devices LiveData feeds the list and refresh
     * is called on every onResume.
     */
    public MainViewModel mainViewModel;

    /**
     * Holds the seven views looked up in onCreate; it is set only when every one of them is found,
     * otherwise onCreate throws.
     */
    public MainBinding binding;

    /**
     * DAO from the database for AppHolder's Application rather than for this activity, fetched
     * once at construction.
     */
    public final HostDeviceDao hostDeviceDao;

    /**
     * Guards the one-time list and click-listener setup in onCreate; it starts false on each new
     * instance.
     */
    public boolean initialized;

    public final LinkedHashMap pendingMap = new LinkedHashMap();

    public final LinkedHashSet pendingSet = new LinkedHashSet();

    /**
     * True when the intent that created this instance carried a connectDeviceId above zero;
     * onNewIntent does not update it.
     */
    public boolean connectFromIntent;

    public ConnectivityReceiver connectivityReceiver;

    /**
     * Requests one runtime permission; connectDevice uses it for ACCESS_LOCAL_NETWORK. It is
     * registered in the constructor because result launchers must be registered before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher permissionLauncher;

    /**
     * The device whose connect was stopped by the local-network permission request; it is set only
     * in connectDevice.
     */
    public HostDeviceEntity pendingDevice;

    public ScanIntentReceiver scanReceiver;

    /**
     * Starts activities for a result; registered in the constructor for the same reason as
     * permissionLauncher.
     */
    public final ActivityResultLauncher resultLauncher;

    public MainActivity() {
        HostDeviceAdapter deviceAdapter = new HostDeviceAdapter(R.layout.item_host_device);
        deviceAdapter.statusMap = MapsKt.emptyMap();
        this.adapter = deviceAdapter;
        Application application = AppHolder.getApplication();
        this.hostDeviceDao = DatabaseFactory.getDatabase(application).hostDeviceDaoDao();
        // The MainMenuHandler callbacks differ only by their mode argument: 0 receives the
        // permission result, 1 the activity result, and 2 is used for toolbar menu clicks in
        // onCreate.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainMenuHandler(this, 0));
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainMenuHandler(this, 1));
    }

    /**
     * Runs action at once when neither a global password hash nor a device config password is set.
     * Otherwise it shows a password dialog and hands the input field, both flags, the device and
     * action to PasswordConfirmListener.
     */
    public final void requestPasswordThen(HostDeviceEntity device, kotlin.jvm.functions.Function0 action) {
        SPUtils prefs = SPUtils.getInstance();
        String passwordHash = prefs.getString("settings_password_hash", "");
        // An absent hash reads as the empty default, so only a stored non-empty hash counts as a
        // global password.
        boolean hasGlobalPassword = passwordHash.length() > 0;
        // isBlank treats a whitespace-only config password as unset, so "  " with no global hash
        // runs action without a dialog.
        boolean configBlank = kotlin.text.StringsKt.isBlank(device.getConfigPassword());
        boolean hasConfigPassword = !configBlank;
        if (!hasGlobalPassword && configBlank) {
            action.invoke();
        } else {
            EditText input = new EditText(this);
            // Class text with the password variation masks the typed characters.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            String hint;

            // Hint choice: both passwords set gives the global hint, only the global hash gives
            // the site hint, and only the config password gives the config hint.
            if (hasGlobalPassword && !configBlank) {
                hint = this.getString(R.string.password_input_hint_global);
            } else if (hasGlobalPassword) {
                hint = this.getString(R.string.password_input_hint_site);
            } else {
                hint = this.getString(R.string.password_input_hint_config);
            }

            input.setHint(hint);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String title = this.getString(R.string.verify_card_permission);
            builder.setTitle(title);
            builder.setView(input);
            builder.setPositiveButton(this.getString(R.string.confirm), new PasswordConfirmListener(input, hasConfigPassword, device, hasGlobalPassword, action, this));
            // A null listener means Cancel just dismisses the dialog; action is not invoked from
            // this method on that path.
            builder.setNegativeButton(this.getString(R.string.cancel), null);
            builder.show();
        }
    }

    /**
     * Starts a session for device. The trial and permission checks run before any side effect.
     * After them, the usage counters and HostRuntimeOptions.register run for every protocol,
     * including an unrecognised one that reaches the default case and launches nothing.
     */
    public final void connectDevice(HostDeviceEntity device) {
        device.getName();
        device.getProtocolType();
        device.getAddress();
        device.getPort();

        // Not activated: connections are allowed only while the trial counter lasts
        if (!MainViewModel.isActivated()) {
            // With no stored user_count the default of 30 lets the connection through; onCreate
            // lowers the count, and once it reaches 0 an unactivated app refuses to connect.
            if (SPUtils.getInstance().getInt("user_count", 30) <= 0) {
                Log.w("MainActivity", "connectDevice blocked: app not activated");
                ToastUtils.showLong(this.getString(R.string.app_not_activated), new Object[0]);
                return;
            }
        }

        // On API 37 and above, when the permission is not granted (0 is the granted result), the
        // device is remembered, the request is launched and this call returns without connecting.
        if (Build.VERSION.SDK_INT >= 37 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_LOCAL_NETWORK") != 0) {
            this.pendingDevice = device;
            this.permissionLauncher.launch("android.permission.ACCESS_LOCAL_NETWORK");
            return;
        }

        // Per-site usage statistics
        int deviceId = device.getId();
        // Ids of 0 or below are not counted. Example: device 7 with a stored count of 2 gets
        // site_usage_count_7 = 3, and site_last_used_7 gets the current epoch milliseconds.
        if (deviceId > 0) {
            SPUtils prefs = SPUtils.getInstance();
            String key = "site_usage_count_" + deviceId;
            prefs.put(key, prefs.getInt(key, 0) + 1);
            prefs.put("site_last_used_" + deviceId, System.currentTimeMillis());
        }

        // A trimmed, lowercased copy is used only for the scheme test; the routes below use the
        // original address.
        String address = StringsKt.trim((CharSequence) device.getAddress()).toString().toLowerCase(Locale.ROOT);
        String protocol;
        if (!Intrinsics.areEqual(device.getProtocolType(), "web") && (StringsKt.startsWith(address, "http://", false) || StringsKt.startsWith(address, "https://", false))) {
            Log.w("MainActivity", "connectDevice auto-correct: proto=" + device.getProtocolType() + " addr looks like HTTP, forcing web route");
            protocol = "web";
        } else {
            protocol = device.getProtocolType();
        }

        // Runtime options are registered under the device name before the protocol switch, so they
        // are set even when the switch launches nothing.
        HostRuntimeOptions.register(device.getName(), device.getAutoLoginRules(), device.getSiteLogMaxMb(), device.getSshTunnelEnabled() == 1, device.getSshTunnelHost(), device.getSshTunnelPort(), device.getSshTunnelUsername(), device.getSshTunnelPasswordDecrypted(this), device.getTeAnswerback(), device.getTeTelnetNegotiation(), device.getKeyType(), device.getConnectTimeoutSeconds());
        // Fallback font size used when the device's own size is 0 or negative.
        int defaultFontSize = 10;
        // telnet, tn3270 and tn5250 break out to the shared code after the switch; ssh and web
        // launch and return inside it; any other value returns without launching.
        switch (protocol) {
            case "telnet":
                break;
            case "tn3270":
                break;
            case "tn5250":
                break;
            case "ssh": {
                HostDatabase database = HostDatabase.get(this);
                String sshAddress = device.getAddress();
                int sshPort = device.getPort();
                String sshUser = device.getUsername();
                String sshName = device.getName();
                Uri sshUri = Uri.parse("ssh://" + sshUser + "@" + Uri.encode(sshAddress) + ':' + sshPort + "/#" + sshName);
                int fontSize = device.getFontSize() > 0 ? device.getFontSize() : defaultFontSize;
                // Reuses the stored HostBean matching this URI when one exists; otherwise a new
                // bean is filled in.
                HostBean host = TransportFactory.findHost(database, sshUri);
                if (host == null) {
                    host = new HostBean();
                }
                // Every field is overwritten from the device, so the saved bean reflects the
                // current device settings whether it was found or new.
                host.setProtocol("ssh");
                host.setHostname(device.getAddress());
                host.setUsername(device.getUsername());
                host.setPassword(device.getPasswordDecrypted(this));
                host.setFontSize(fontSize);
                host.setPostLogin(device.getPostLogin());
                host.setAutoWrap(device.getAutoWrap() == 1);
                host.setPort(device.getPort());
                host.setNickname(device.getName());
                host.setEncoding(device.getCharacterEncoding());
                host.setIsReconnectEnabled(device.getAutoReconnect() == 1);
                host.setTerminalFgColor(device.getTerminalFgColor());
                host.setTerminalBgColor(device.getTerminalBgColor());
                host.setSslCertificateAlias(device.getSslCertificateAlias());
                host.setInputSoundEnabled(device.getInputSoundEnabled() == 1);
                host.setAlarmSoundEnabled(device.getAlarmSoundEnabled() == 1);
                host.setEnterMode(device.getTeEnterMode());
                copyReconnectSettings(host, device);
                database.saveHost(host);

                Intent intent = new Intent(this, ConsoleActivity.class);
                intent.setData(sshUri);
                intent.putExtra("deviceId", device.getId());
                intent.putExtra("terminal_type", device.getKeyType());
                intent.putExtra("isReconnect", device.getAutoReconnect() == 1);
                intent.putExtra("auto_form_mode", device.getAutoFormMode());
                intent.putExtra("native_mode", device.getNativeMode() == 1);
                intent.putExtra("connect_timeout", device.getConnectTimeoutSeconds());
                intent.putExtra("font_size", fontSize);
                // Clamped to 2..24 sp; for example, 30 becomes 24 and 0 becomes 2.
                intent.putExtra("form_control_extra_sp", RangesKt.coerceIn(device.getFormControlExtraSp(), 2, 24));
                // Clamped to 0..12 dp; for example, -1 becomes 0 and 20 becomes 12.
                intent.putExtra("form_gap_dp", RangesKt.coerceIn(device.getFormGapDp(), 0, 12));
                intent.putExtra("te_auto_fit_80_columns", device.getTeAutoFit80Columns() == 1);
                intent.putExtra("show_function_key_bar", device.getShowFunctionKeyBar() == 1);
                intent.putExtra("site_scanner_enabled", device.getSiteScannerEnabled() == 1);
                intent.putExtra("session_immersive_mode", device.getSessionImmersiveMode() == 1);
                intent.putExtra("terminal_fg_color", device.getTerminalFgColor());
                intent.putExtra("terminal_bg_color", device.getTerminalBgColor());
                intent.putExtra("ssl_certificate_alias", device.getSslCertificateAlias());
                intent.putExtra("input_sound_enabled", device.getInputSoundEnabled() == 1);
                intent.putExtra("alarm_sound_enabled", device.getAlarmSoundEnabled() == 1);
                intent.putExtra("te_enter_mode", device.getTeEnterMode());
                putReconnectExtras(intent, device);
                this.startActivity(intent);
                return;
            }
            case "web": {
                // Web sessions pass only the device id; none of the terminal settings go into this
                // intent.
                Intent intent = new Intent(this, SessionContainerActivity.class);
                intent.putExtra("deviceId", device.getId());
                this.startActivity(intent);
                return;
            }
            // Unknown types launch nothing, although the usage counters and runtime options were
            // already written above.
            default:
                return;
        }

        // telnet, tn3270 and tn5250 share the telnet console route
        HostDatabase database = HostDatabase.get(this);
        String siteAddress = device.getAddress();
        int sitePort = device.getPort();
        String siteName = device.getName();
        Uri siteUri = Uri.parse("telnet://" + Uri.encode(siteAddress) + ":" + sitePort + "/#" + siteName);
        int fontSize = device.getFontSize() > 0 ? device.getFontSize() : defaultFontSize;
        HostBean host = TransportFactory.findHost(database, siteUri);
        if (host == null) {
            host = new HostBean();
        }
        // The bean protocol is "telnet" for tn3270 and tn5250 as well. The configured type travels
        // separately in the configured_protocol_type extra, which the ssh intent does not carry.
        host.setProtocol("telnet");
        host.setHostname(device.getAddress());
        host.setUsername(device.getUsername());
        host.setPassword(device.getPasswordDecrypted(this));
        host.setFontSize(fontSize);
        host.setPostLogin(device.getPostLogin());
        host.setAutoWrap(device.getAutoWrap() == 1);
        host.setPort(device.getPort());
        host.setNickname(device.getName());
        host.setEncoding(device.getCharacterEncoding());
        host.setIsReconnectEnabled(device.getAutoReconnect() == 1);
        host.setTerminalFgColor(device.getTerminalFgColor());
        host.setTerminalBgColor(device.getTerminalBgColor());
        host.setSslCertificateAlias(device.getSslCertificateAlias());
        host.setInputSoundEnabled(device.getInputSoundEnabled() == 1);
        host.setAlarmSoundEnabled(device.getAlarmSoundEnabled() == 1);
        host.setEnterMode(device.getTeEnterMode());
        copyReconnectSettings(host, device);
        database.saveHost(host);

        Intent consoleIntent = new Intent(this, ConsoleActivity.class);
        consoleIntent.putExtra("deviceId", device.getId());
        consoleIntent.putExtra("configured_protocol_type", device.getProtocolType());
        consoleIntent.putExtra("terminal_type", device.getKeyType());
        consoleIntent.putExtra("isReconnect", device.getAutoReconnect() == 1);
        consoleIntent.putExtra("auto_form_mode", device.getAutoFormMode());
        consoleIntent.putExtra("native_mode", device.getNativeMode() == 1);
        consoleIntent.putExtra("connect_timeout", device.getConnectTimeoutSeconds());
        consoleIntent.putExtra("font_size", fontSize);
        consoleIntent.putExtra("form_control_extra_sp", RangesKt.coerceIn(device.getFormControlExtraSp(), 2, 24));
        consoleIntent.putExtra("form_gap_dp", RangesKt.coerceIn(device.getFormGapDp(), 0, 12));
        consoleIntent.putExtra("te_auto_fit_80_columns", device.getTeAutoFit80Columns() == 1);
        consoleIntent.putExtra("show_function_key_bar", device.getShowFunctionKeyBar() == 1);
        consoleIntent.putExtra("site_scanner_enabled", device.getSiteScannerEnabled() == 1);
        consoleIntent.putExtra("session_immersive_mode", device.getSessionImmersiveMode() == 1);
        consoleIntent.putExtra("terminal_fg_color", device.getTerminalFgColor());
        consoleIntent.putExtra("terminal_bg_color", device.getTerminalBgColor());
        consoleIntent.putExtra("ssl_certificate_alias", device.getSslCertificateAlias());
        consoleIntent.putExtra("input_sound_enabled", device.getInputSoundEnabled() == 1);
        consoleIntent.putExtra("alarm_sound_enabled", device.getAlarmSoundEnabled() == 1);
        consoleIntent.putExtra("te_enter_mode", device.getTeEnterMode());
        putReconnectExtras(consoleIntent, device);
        consoleIntent.setData(siteUri);
        this.startActivity(consoleIntent);
        device.getId();
        siteUri.toString();
    }

    /**
     * Binds the views, lowers the trial count, does the one-time list setup, then configures the
     * toolbar and, on a cold start only, connects to a device named by the intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        String qualifiedName = MainViewModel.class.getCanonicalName();
        if (qualifiedName != null) {
            // The key matches ViewModelProvider's default key, so this gives the same instance a
            // by-class lookup would. A null qualified name (local or anonymous class) goes to the
            // error at the end instead.
            this.mainViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), MainViewModel.class);
            // Inflated without a parent; the root must be a CoordinatorLayout, because it is cast
            // to one and set as the content view.
            View view = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
            // missingId is advanced just before each lookup, so when a lookup returns null it
            // holds that view's id for the exception thrown after the nested checks.
            int missingId = R.id.btn_add_device;
            MaterialButton addButton = (MaterialButton) view.findViewById(R.id.btn_add_device);
            if (addButton != null) {
                missingId = R.id.fab_add;
                FloatingActionButton fabAdd = (FloatingActionButton) view.findViewById(R.id.fab_add);
                if (fabAdd != null) {
                    missingId = R.id.ll_not_device;
                    LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.ll_not_device);
                    if (emptyLayout != null) {
                        missingId = R.id.rcv_data;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
                        if (recyclerView != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tv_empty_version;
                                TextView versionView = (TextView) view.findViewById(R.id.tv_empty_version);
                                if (versionView != null) {
                                    this.binding = new MainBinding(addButton, fabAdd, emptyLayout, recyclerView, root, toolbar, versionView);
                                    this.setContentView(root);
                                    BaseActivity.applyInsetsListener((CoordinatorLayout) this.binding.root);

                                    // Trial countdown: each launch consumes one use
                                    SPUtils prefs = SPUtils.getInstance();
                                    // Example: 30 becomes 29 and 1 becomes 0; 0 or a negative
                                    // value is written as 0, so the stored count never drops below
                                    // zero. This runs on every onCreate, including one for a
                                    // recreated activity.
                                    int userCount = prefs.getInt("user_count", 30);
                                    if (userCount > 1) {
                                        SPUtils.getInstance().put("user_count", userCount - 1);
                                    } else {
                                        SPUtils.getInstance().put("user_count", 0);
                                    }

                                    if (!this.initialized) {
                                        this.initialized = true;
                                        int spanCount;
                                        // Column count by width: 1200 dp and up gives 3, 600 to
                                        // 1199 gives 2, and below 600 gives 1, so 800 dp gives 2.
                                        // ColumnSpanLookup is given the same count.
                                        if (this.getResources().getConfiguration().screenWidthDp >= 1200) {
                                            spanCount = 3;
                                        } else if (this.getResources().getConfiguration().screenWidthDp >= 600) {
                                            spanCount = 2;
                                        } else {
                                            spanCount = 1;
                                        }
                                        RecyclerView deviceList = (RecyclerView) this.binding.rcvData;
                                        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
                                        manager.setSpanSizeLookup(new ColumnSpanLookup(this, spanCount));
                                        deviceList.setLayoutManager(manager);
                                        XAdapter deviceAdapter = this.adapter;
                                        this.binding.rcvData.setAdapter(deviceAdapter);
                                        this.binding.rcvData.setEnabled(true);
                                        this.binding.emptyView.setVisibility(View.GONE);
                                        MutableLiveData<List<HostDeviceEntity>> devices = this.mainViewModel.devices;
                                        MultiActionFunction onDevices = new MultiActionFunction(6, this);
                                        // The observer is tied to this activity's lifecycle, so
                                        // device lists arrive only while it is at least started,
                                        // and the subscription ends when it is destroyed.
                                        devices.observe(this, onDevices::invoke);
                                        // Both the in-list add button and the floating button get
                                        // a NewDeviceClickListener, told apart by the 0 or 1
                                        // argument.
                                        this.binding.btnAddDevice.setOnClickListener(new NewDeviceClickListener(this, 0));
                                        this.binding.fabAdd.setOnClickListener(new NewDeviceClickListener(this, 1));
                                        deviceAdapter.setOnItemTouchListener(new DeviceTouchListener(this));
                                    }

                                    this.binding.toolbar.setTitle(this.getScreenTitle());
                                    this.binding.toolbar.setOverflowIcon(this.getDrawable(R.drawable.ic_more_vert_white));
                                    this.binding.toolbar.setOnMenuItemClickListener(new MainMenuHandler(this, 2));
                                    Intent intent = this.getIntent();
                                    // A connectDeviceId of 0, a negative value or an absent extra
                                    // (read as -1) means no connect request.
                                    this.connectFromIntent = intent != null && intent.getLongExtra("connectDeviceId", -1L) > 0L;
                                    // A cold start from the diagnostics screen's connect connects once,
                                    // as onNewIntent does for a running home screen; a screen made
                                    // again (turned) does not.
                                    if (savedInstanceState == null && this.connectFromIntent) {
                                        // ConnectByIdCoroutine runs on the IO dispatcher in the
                                        // lifecycle scope, so it is cancelled if the activity is
                                        // destroyed first.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                new ConnectByIdCoroutine(this, intent.getLongExtra("connectDeviceId", -1L), null));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Reached when any lookup above returned null; getResourceName turns missingId into
            // the resource name used in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Reached only when getCanonicalName returned null.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * 处理来自外部Intent的连接请求
     */
    @Override
    public final void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see this one, then starts a connect
        // for a connectDeviceId above 0. There is no saved-state check here, and connectFromIntent
        // is left unchanged.
        super.onNewIntent(intent);
        this.setIntent(intent);
        long deviceId = intent.getLongExtra("connectDeviceId", -1L);
        if (deviceId > 0L) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectByIdCoroutine(this, deviceId, null));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any receiver still held is unregistered first, and any exception, such as for one that
        // is not registered, is swallowed so onResume carries on. onPause nulls both fields, so
        // this step only acts if a receiver is still set.
        ScanIntentReceiver oldScanReceiver = this.scanReceiver;
        if (oldScanReceiver != null) {
            try {
                this.unregisterReceiver(oldScanReceiver);
            } catch (Exception ignored) {
            }
        }

        ConnectivityReceiver oldConnectivityReceiver = this.connectivityReceiver;
        if (oldConnectivityReceiver != null) {
            try {
                this.unregisterReceiver(oldConnectivityReceiver);
            } catch (Exception ignored) {
            }
        }

        // Scans on the home screen are taken (and logged by the receiver) but go nowhere.
        this.scanReceiver = new ScanIntentReceiver(event -> { });//重新实例化一个ScanIntentReceiver广播接收器
        IntentFilter scanFilter = new IntentFilter();
        // Every action from ScanIntentExtractor.defaultActions is added to a single filter, so one
        // receiver takes all of them.
        Iterator<String> actions = ScanIntentExtractor.defaultActions().iterator();

        while (actions.hasNext()) {
            scanFilter.addAction(actions.next());
        }

        scanFilter.addCategory("android.intent.category.DEFAULT");
        int sdkInt = Build.VERSION.SDK_INT;
        ScanIntentReceiver newScanReceiver = this.scanReceiver;
        // From API 34, runtime-registered receivers must declare whether they are exported: the
        // scan receiver takes other apps' broadcasts, the connectivity one only the system's.
        // Older versions use the plain call.
        if (sdkInt >= 34) {
            this.registerReceiver(newScanReceiver, scanFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(newScanReceiver, scanFilter);
        }

        this.connectivityReceiver = new ConnectivityReceiver();
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ConnectivityReceiver newConnectivityReceiver = this.connectivityReceiver;
        if (sdkInt >= 34) {
            this.registerReceiver(newConnectivityReceiver, connectivityFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(newConnectivityReceiver, connectivityFilter);
        }

        // Asks the view model to refresh each time the screen resumes, after both receivers are
        // registered.
        this.mainViewModel.refresh();
    }

    @Override
    public final String getScreenTitle() {
        return this.getString(R.string.system);
    }

    @Override
    public final boolean shouldShowUpNavigation() {
        return false;
    }

    /**
     * Copies the five reconnect and keepalive values into intent extras; both console routes call
     * it, so the ssh and telnet intents carry the same keys.
     */
    public static void putReconnectExtras(Intent intent, HostDeviceEntity device) {
        intent.putExtra("reconnect_max_retries", device.getReconnectMaxRetries());
        intent.putExtra("reconnect_base_delay_ms", device.getReconnectBaseDelayMs());
        intent.putExtra("reconnect_max_delay_ms", device.getReconnectMaxDelayMs());
        intent.putExtra("keepalive_idle_seconds", device.getKeepAliveIdleSeconds());
        intent.putExtra("keepalive_interval_seconds", device.getKeepAliveIntervalSeconds());
    }

    /**
     * Writes the same five values as putReconnectExtras onto the HostBean before it is saved, so
     * the stored host and the launch intent agree.
     */
    public static void copyReconnectSettings(HostBean host, HostDeviceEntity device) {
        host.setReconnectMaxRetries(device.getReconnectMaxRetries());
        host.setReconnectBaseDelayMs(device.getReconnectBaseDelayMs());
        host.setReconnectMaxDelayMs(device.getReconnectMaxDelayMs());
        host.setKeepAliveIdleSeconds(device.getKeepAliveIdleSeconds());
        host.setKeepAliveIntervalSeconds(device.getKeepAliveIntervalSeconds());
    }

    @Override
    public final void onPause() {
        // Drops both receivers while the screen is not in the foreground and clears the fields, so
        // onResume starts from null; unregister errors are ignored as in onResume.
        super.onPause();
        ScanIntentReceiver oldScanReceiver = this.scanReceiver;
        if (oldScanReceiver != null) {
            try {
                this.unregisterReceiver(oldScanReceiver);
            } catch (Exception ignored) {
            }
        }

        this.scanReceiver = null;
        ConnectivityReceiver oldConnectivityReceiver = this.connectivityReceiver;
        if (oldConnectivityReceiver != null) {
            try {
                this.unregisterReceiver(oldConnectivityReceiver);
            } catch (Exception ignored) {
            }
        }

        this.connectivityReceiver = null;
    }
}
