/*
 * Edits one host device record. onCreate inflates the form, checks that each required view is
 * present, wires the listeners and, for edit or copy, asks MainViewModel to load the stored
 * entity. Form state lives in two places: public fields such as protocol, colours, encoding and
 * scan options, which refreshForm pushes into the widgets, and the widgets themselves, which
 * saveDevice reads back. saveDevice validates its inputs in a fixed order, stops at the first
 * failure with a toast, then builds a HostDeviceEntity, launches the insert or update on the IO
 * dispatcher and finishes. Up navigation goes through confirmExit, which asks before leaving when
 * hasUnsavedChanges is set.
 */
package com.quarazo.telnet.client.ui.add;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.security.PasswordEncryptor;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.talrelix.service.TerminalManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AppDefaults;
import unnamed.BaseActivity;
import unnamed.BridgeDisconnector;
import unnamed.CheckedChangeListener;
import unnamed.ClickListener;
import unnamed.ColorPaletteInitializer;
import unnamed.ColorPickListener;
import unnamed.DialogButtonListener;
import unnamed.EditDeviceBinding;
import unnamed.EditDeviceCallback;
import unnamed.EncodingSelectorFragment;
import unnamed.MainViewModel;
import unnamed.ProtocolTypeSheet;
import unnamed.ResultDispatcher;
import unnamed.SaveDeviceRoutine;
import unnamed.SeekBarListener;
import unnamed.TelnetOptions;
import unnamed.TerminalTypeFragment;
import unnamed.TextChangeWatcher;
import unnamed.TouchListener;
import unnamed.ViewClickListener;

/**
 * The working copy of each setting is kept in public fields, and every listener helper wired in
 * onCreate is built with this activity. binding and mainViewModel stay null until onCreate assigns
 * them, so the form methods below can only run after onCreate has completed its view lookups.
 */
public final class EditDeviceActivity extends BaseActivity {

    /**
     * Assigned once in onCreate, after every lookup has succeeded. Each use below checks it for
     * null first and throws UninitializedPropertyAccessException when a method runs before
     * onCreate has set it.
     */
    public EditDeviceBinding binding;
    /**
     * Obtained from ViewModelProvider in onCreate under the default key. It supplies deviceData,
     * which is observed for the loaded entity, and loadDevice. Its viewModelScope carries the save
     * coroutines that saveDevice launches.
     */
    public MainViewModel mainViewModel;

    /**
     * Gates confirmExit. When false, up navigation finishes at once; when true, it shows the save,
     * discard and cancel dialog. markDirty sets it only while isNewDevice is true, and saveDevice
     * clears it just before finish().
     */
    public boolean hasUnsavedChanges;

    /**
     * Holds "add", "edit" or "copy", taken from the intent extra "type"; a missing extra counts as
     * "add". Only "edit" puts deviceId on the saved entity and shows llFnConfig for non-web
     * protocols. "add" and "copy" both save a new record without an id.
     */
    public String mode = "add";
    /**
     * Read from the "deviceId" extra only for edit and copy, and stays -1 when the extra is
     * missing. saveDevice copies it into the entity only in edit mode, where it selects the record
     * to update.
     */
    public int deviceId = -1;
    /**
     * onCreate sets this only in add mode, and only after refreshForm and attachChangeListeners
     * have run. The form's initial fill therefore happens while it is still false, so markDirty
     * ignores it.
     */
    public boolean isNewDevice;
    /**
     * Compared against "telnet", "ssh", "web", "tn3270" and "tn5250". refreshForm gives every
     * value other than "ssh" and "web" the terminal layout. saveDevice uses "web" to skip the port
     * field check, to prefix webUrlScheme and to take the port from the URL.
     */
    public String protocol = "telnet";

    /**
     * A 0/1 flag, like the int options below. refreshForm checks the matching switch only when the
     * value equals 1, while saveDevice reads the switch itself, so this field only seeds the
     * widget.
     */
    public int webLoadOverviewMode;

    public int webClearCookies;

    /**
     * While false, every refreshForm call overwrites the port text with defaultPort, replacing
     * whatever the user typed. Once true, the port field is left untouched.
     */
    public boolean portDefaulted;
    /**
     * The port that refreshForm writes into etPort while portDefaulted is false; it starts at 23.
     * For a non-web device, saveDevice falls back to 23 only when the port text does not parse,
     * and it refuses that case before reaching the fallback.
     */
    public int defaultPort = 23;

    /**
     * Shown in etCharacterType, handed to TerminalTypeFragment as the current choice, and saved
     * unchanged as the entity key type.
     */
    public String keyType = "VT220";
    /**
     * Starts as the UTF-8 charset name. It is shown in etCharacterEncoding, seeded into
     * EncodingSelectorFragment as the current choice, and saved without any conversion.
     */
    public String characterEncoding = Charsets.UTF_8.name();

    /**
     * tvFontSizeValue shows the raw value, but the seek bar takes coerceIn(8, 24) minus 8. So 10
     * gives progress 2, and 30 gives progress 16 while the label still reads 30. saveDevice stores
     * it unclamped.
     */
    public int fontSize = 10;

    /**
     * Kept within 2..24 wherever it is shown or saved. The default 6 reads "+6sp" on seek progress
     * 4, and a value of 40 reads "+24sp" and is saved as 24.
     */
    public int formControlExtraSp = 6;
    /**
     * Kept within 0..12, where seek progress equals the value. The default 4 reads "4dp" on
     * progress 4.
     */
    public int formGapDp = 4;

    /**
     * Seeds switchTeAutoFit80Columns (checked only for 1). The save reads the switch, not this
     * field.
     */
    public int teAutoFit80Columns;
    /**
     * For both colour fields, 0 means no colour chosen, and colorName shows the default label for
     * it. Both values are saved exactly as held here.
     */
    public int terminalFgColor;
    public int terminalBgColor;
    /**
     * A blank or whitespace-only alias makes refreshForm show the not-bound label. Otherwise the
     * alias itself is shown, and it is saved as is.
     */
    public String sslCertificateAlias = "";
    /**
     * Seeds switchSiteScanner, which starts checked because the default is 1. saveDevice stores
     * the switch state.
     */
    public int siteScannerEnabled = 1;
    public int webAllowHttp;
    /**
     * Seeds switchWebDomainWhitelist when it equals 1. The switch state is what gets saved.
     */
    public int domainWhitelistEnabled;
    /**
     * saveDevice stores the trimmed text of etWebDomainWhitelist rather than this field.
     */
    public String domainWhitelist = "";
    /**
     * Sound flags seed their switches, both starting checked. The switches are read back on save.
     */
    public int inputSoundEnabled = 1;
    public int alarmSoundEnabled = 1;
    /**
     * tvWebTextZoomValue shows the raw value with "%", while the seek bar takes coerceIn(80, 150)
     * minus 80, so 120 gives progress 40. saveDevice clamps the stored value to 80..150.
     */
    public int webTextZoom = 120;

    /**
     * Seeds switchWebClearCache when 1. The entity's clear-cache-on-connect flag comes from the
     * switch.
     */
    public int webClearCache;

    /**
     * saveDevice stores the trimmed etWebUserAgent text, not this field.
     */
    public String webUserAgent = "";

    /**
     * The three web flags start at 1 and seed their switches. The saved values come from the
     * switches.
     */
    public int webMultiWindow = 1;
    public int webNetworkPrompt = 1;
    public int webUseWideViewport = 1;

    /**
     * refreshForm trims and upper-cases this value. Only "INTENT" shows the intent label;
     * "KEYBOARD" and any other text show the keyboard passthrough label. saveDevice stores
     * AppDefaults.parseScanMode of the raw field.
     */
    public String webScanMode = "KEYBOARD";
    /**
     * Saved through AppDefaults.parseSuffix; it is not shown by refreshForm.
     */
    public String webScanSuffix = "INHERIT";

    /**
     * Saved through AppDefaults.parseTargetMode; it is not shown by refreshForm.
     */
    public String webScanTargetMode = "ACTIVE_OR_FIRST";

    /**
     * Trimmed and cut to its first 256 characters before it is saved as the scan target selector.
     */
    public String webScanSelector = "";

    public String webUrlScheme = "https://";

    /**
     * saveDevice takes the answerback and LU name from their EditTexts, trimmed, not from these
     * two fields.
     */
    public String teAnswerback = "";
    public String teLuName = "";
    /**
     * Seeds switchTeAutoEnter when 1. The save reads the switch.
     */
    public int teAutoEnter;
    /**
     * Passed through normalizeLineEnding both for the enter-mode label and for saving, so anything
     * other than LF or CRLF, null included, counts as CR.
     */
    public String lineEnding = "CR";
    /**
     * Starts at 1, which checks switchTeTapToMoveCursor in refreshForm. The saved value comes from
     * the switch.
     */
    public int teTapToMoveCursor = 1;
    /**
     * saveDevice takes the negotiation text from etTeTelnetNegotiation through
     * TelnetOptions.normalizeOptionPolicy, not from this field.
     */
    public String teTelnetNegotiation = "";

    /**
     * saveDevice passes whatever this holds, null included, to BridgeDisconnector as the previous
     * entity alongside the newly built one when an edit is saved.
     */
    public HostDeviceEntity existingEntity;

    /**
     * A palette of kotlin Pair entries: first the display name, second the color int. It is built on
     * first use.
     */
    public final Lazy colorPaletteLazy = LazyKt.lazy(new ColorPaletteInitializer(1, this));

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * to happen before the activity is started. Results are delivered to a ResultDispatcher built
     * with selector 2 and this activity.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultDispatcher(2, this)
    );

    /**
     * Returns the add-device title in every mode. onCreate replaces the action bar title
     * afterwards, setting the edit title for edit and copy and the add title otherwise.
     */
    @Override
    public final String getScreenTitle() {
        String s = getString(R.string.action_add_device);
        return s;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the key the way ViewModelProvider.get(Class) does, from the default-key prefix
        // plus the canonical class name. A class without a canonical name, such as a local or
        // anonymous class, skips everything and ends in the IllegalArgumentException at the bottom
        // of onCreate.
        ViewModelProvider vmProvider = new ViewModelProvider(this);
        String key = MainViewModel.class.getCanonicalName();
        if (key != null) {
            mainViewModel = vmProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, MainViewModel.class);

            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated with no parent and not attached. The root joins the window only at
            // setContentView, once every lookup below has passed.
            View view = layoutInflater.inflate(R.layout.activity_edit_device, null, false);
            // Every view is looked up in order; the first missing one is reported below
            int missingId = R.id.btn_ok;
            // The labeled block is left with break at the first lookup that returns null, which
            // skips building the binding. Control then falls to the NullPointerException after the
            // block, whose message uses missingId's resource name. If et_port were absent, for
            // example, the message would name R.id.et_port and no later view would be looked up.
            bindViews:
            {
                MaterialButton btnOk = (MaterialButton) view.findViewById(missingId);
                if (btnOk == null) {
                    break bindViews;
                }
                missingId = R.id.et_address;
                EditText etAddress = (EditText) view.findViewById(missingId);
                if (etAddress == null) {
                    break bindViews;
                }
                missingId = R.id.et_auto_login_rules;
                EditText etAutoLoginRules = (EditText) view.findViewById(missingId);
                if (etAutoLoginRules == null) {
                    break bindViews;
                }
                missingId = R.id.et_character_encoding;
                TextView etCharacterEncoding = (TextView) view.findViewById(missingId);
                if (etCharacterEncoding == null) {
                    break bindViews;
                }
                missingId = R.id.et_character_type;
                TextView etCharacterType = (TextView) view.findViewById(missingId);
                if (etCharacterType == null) {
                    break bindViews;
                }
                missingId = R.id.et_keepalive_idle;
                EditText etKeepaliveIdle = (EditText) view.findViewById(missingId);
                if (etKeepaliveIdle == null) {
                    break bindViews;
                }
                missingId = R.id.et_keepalive_interval;
                EditText etKeepaliveInterval = (EditText) view.findViewById(missingId);
                if (etKeepaliveInterval == null) {
                    break bindViews;
                }
                missingId = R.id.et_name;
                EditText etName = (EditText) view.findViewById(missingId);
                if (etName == null) {
                    break bindViews;
                }
                missingId = R.id.et_password;
                EditText etPassword = (EditText) view.findViewById(missingId);
                if (etPassword == null) {
                    break bindViews;
                }
                missingId = R.id.et_port;
                EditText etPort = (EditText) view.findViewById(missingId);
                if (etPort == null) {
                    break bindViews;
                }
                missingId = R.id.et_post_login;
                EditText etPostLogin = (EditText) view.findViewById(missingId);
                if (etPostLogin == null) {
                    break bindViews;
                }
                missingId = R.id.et_protocol_type;
                TextView etProtocolType = (TextView) view.findViewById(missingId);
                if (etProtocolType == null) {
                    break bindViews;
                }
                missingId = R.id.et_reconnect_base_delay;
                EditText etReconnectBaseDelay = (EditText) view.findViewById(missingId);
                if (etReconnectBaseDelay == null) {
                    break bindViews;
                }
                missingId = R.id.et_reconnect_max_delay;
                EditText etReconnectMaxDelay = (EditText) view.findViewById(missingId);
                if (etReconnectMaxDelay == null) {
                    break bindViews;
                }
                missingId = R.id.et_reconnect_max_retries;
                EditText etReconnectMaxRetries = (EditText) view.findViewById(missingId);
                if (etReconnectMaxRetries == null) {
                    break bindViews;
                }
                missingId = R.id.et_site_log_max;
                EditText etSiteLogMax = (EditText) view.findViewById(missingId);
                if (etSiteLogMax == null) {
                    break bindViews;
                }
                missingId = R.id.et_ssh_tunnel_host;
                EditText etSshTunnelHost = (EditText) view.findViewById(missingId);
                if (etSshTunnelHost == null) {
                    break bindViews;
                }
                missingId = R.id.et_ssh_tunnel_password;
                EditText etSshTunnelPassword = (EditText) view.findViewById(missingId);
                if (etSshTunnelPassword == null) {
                    break bindViews;
                }
                missingId = R.id.et_ssh_tunnel_port;
                EditText etSshTunnelPort = (EditText) view.findViewById(missingId);
                if (etSshTunnelPort == null) {
                    break bindViews;
                }
                missingId = R.id.et_ssh_tunnel_username;
                EditText etSshTunnelUsername = (EditText) view.findViewById(missingId);
                if (etSshTunnelUsername == null) {
                    break bindViews;
                }
                missingId = R.id.et_te_answerback;
                EditText etTeAnswerback = (EditText) view.findViewById(missingId);
                if (etTeAnswerback == null) {
                    break bindViews;
                }
                missingId = R.id.et_te_lu_name;
                EditText etTeLuName = (EditText) view.findViewById(missingId);
                if (etTeLuName == null) {
                    break bindViews;
                }
                missingId = R.id.et_te_telnet_negotiation;
                EditText etTeTelnetNegotiation = (EditText) view.findViewById(missingId);
                if (etTeTelnetNegotiation == null) {
                    break bindViews;
                }
                missingId = R.id.et_timeout;
                EditText etTimeout = (EditText) view.findViewById(missingId);
                if (etTimeout == null) {
                    break bindViews;
                }
                missingId = R.id.et_username;
                EditText etUsername = (EditText) view.findViewById(missingId);
                if (etUsername == null) {
                    break bindViews;
                }
                missingId = R.id.et_web_domain_whitelist;
                EditText etWebDomainWhitelist = (EditText) view.findViewById(missingId);
                if (etWebDomainWhitelist == null) {
                    break bindViews;
                }
                missingId = R.id.et_web_user_agent;
                EditText etWebUserAgent = (EditText) view.findViewById(missingId);
                if (etWebUserAgent == null) {
                    break bindViews;
                }
                missingId = R.id.ll_auto_form_mode;
                LinearLayout llAutoFormMode = (LinearLayout) view.findViewById(missingId);
                if (llAutoFormMode == null) {
                    break bindViews;
                }
                missingId = R.id.ll_auto_login_rules;
                LinearLayout llAutoLoginRules = (LinearLayout) view.findViewById(missingId);
                if (llAutoLoginRules == null) {
                    break bindViews;
                }
                missingId = R.id.ll_auto_wrap;
                LinearLayout llAutoWrap = (LinearLayout) view.findViewById(missingId);
                if (llAutoWrap == null) {
                    break bindViews;
                }
                missingId = R.id.ll_character_encoding;
                LinearLayout llCharacterEncoding = (LinearLayout) view.findViewById(missingId);
                if (llCharacterEncoding == null) {
                    break bindViews;
                }
                missingId = R.id.ll_character_type;
                LinearLayout llCharacterType = (LinearLayout) view.findViewById(missingId);
                if (llCharacterType == null) {
                    break bindViews;
                }
                missingId = R.id.ll_feedback_options;
                LinearLayout llFeedbackOptions = (LinearLayout) view.findViewById(missingId);
                if (llFeedbackOptions == null) {
                    break bindViews;
                }
                missingId = R.id.ll_fn_config;
                LinearLayout llFnConfig = (LinearLayout) view.findViewById(missingId);
                if (llFnConfig == null) {
                    break bindViews;
                }
                missingId = R.id.ll_font_size;
                LinearLayout llFontSize = (LinearLayout) view.findViewById(missingId);
                if (llFontSize == null) {
                    break bindViews;
                }
                missingId = R.id.ll_form_density;
                LinearLayout llFormDensity = (LinearLayout) view.findViewById(missingId);
                if (llFormDensity == null) {
                    break bindViews;
                }
                missingId = R.id.ll_launch_on_startup;
                LinearLayout llLaunchOnStartup = (LinearLayout) view.findViewById(missingId);
                if (llLaunchOnStartup == null) {
                    break bindViews;
                }
                missingId = R.id.ll_password;
                LinearLayout llPassword = (LinearLayout) view.findViewById(missingId);
                if (llPassword == null) {
                    break bindViews;
                }
                missingId = R.id.ll_port;
                LinearLayout llPort = (LinearLayout) view.findViewById(missingId);
                if (llPort == null) {
                    break bindViews;
                }
                missingId = R.id.ll_post_login;
                LinearLayout llPostLogin = (LinearLayout) view.findViewById(missingId);
                if (llPostLogin == null) {
                    break bindViews;
                }
                missingId = R.id.ll_protocol_type;
                LinearLayout llProtocolType = (LinearLayout) view.findViewById(missingId);
                if (llProtocolType == null) {
                    break bindViews;
                }
                missingId = R.id.ll_reconnect;
                LinearLayout llReconnect = (LinearLayout) view.findViewById(missingId);
                if (llReconnect == null) {
                    break bindViews;
                }
                missingId = R.id.ll_reconnect_options;
                LinearLayout llReconnectOptions = (LinearLayout) view.findViewById(missingId);
                if (llReconnectOptions == null) {
                    break bindViews;
                }
                missingId = R.id.ll_session_immersive;
                LinearLayout llSessionImmersive = (LinearLayout) view.findViewById(missingId);
                if (llSessionImmersive == null) {
                    break bindViews;
                }
                missingId = R.id.ll_show_function_key_bar;
                LinearLayout llShowFunctionKeyBar = (LinearLayout) view.findViewById(missingId);
                if (llShowFunctionKeyBar == null) {
                    break bindViews;
                }
                missingId = R.id.ll_site_certificate;
                LinearLayout llSiteCertificate = (LinearLayout) view.findViewById(missingId);
                if (llSiteCertificate == null) {
                    break bindViews;
                }
                missingId = R.id.ll_site_log_max;
                LinearLayout llSiteLogMax = (LinearLayout) view.findViewById(missingId);
                if (llSiteLogMax == null) {
                    break bindViews;
                }
                missingId = R.id.ll_site_scanner;
                LinearLayout llSiteScanner = (LinearLayout) view.findViewById(missingId);
                if (llSiteScanner == null) {
                    break bindViews;
                }
                missingId = R.id.ll_ssh_tunnel;
                LinearLayout llSshTunnel = (LinearLayout) view.findViewById(missingId);
                if (llSshTunnel == null) {
                    break bindViews;
                }
                missingId = R.id.ll_ssh_tunnel_fields;
                LinearLayout llSshTunnelFields = (LinearLayout) view.findViewById(missingId);
                if (llSshTunnelFields == null) {
                    break bindViews;
                }
                missingId = R.id.ll_te_advanced_options;
                LinearLayout llTeAdvancedOptions = (LinearLayout) view.findViewById(missingId);
                if (llTeAdvancedOptions == null) {
                    break bindViews;
                }
                missingId = R.id.ll_te_auto_fit_80_columns;
                LinearLayout llTeAutoFit80Columns = (LinearLayout) view.findViewById(missingId);
                if (llTeAutoFit80Columns == null) {
                    break bindViews;
                }
                missingId = R.id.ll_te_enter_mode;
                LinearLayout llTeEnterMode = (LinearLayout) view.findViewById(missingId);
                if (llTeEnterMode == null) {
                    break bindViews;
                }
                missingId = R.id.ll_terminal_bg_color;
                LinearLayout llTerminalBgColor = (LinearLayout) view.findViewById(missingId);
                if (llTerminalBgColor == null) {
                    break bindViews;
                }
                missingId = R.id.ll_terminal_colors;
                LinearLayout llTerminalColors = (LinearLayout) view.findViewById(missingId);
                if (llTerminalColors == null) {
                    break bindViews;
                }
                missingId = R.id.ll_terminal_fg_color;
                LinearLayout llTerminalFgColor = (LinearLayout) view.findViewById(missingId);
                if (llTerminalFgColor == null) {
                    break bindViews;
                }
                missingId = R.id.ll_timeout;
                LinearLayout llTimeout = (LinearLayout) view.findViewById(missingId);
                if (llTimeout == null) {
                    break bindViews;
                }
                missingId = R.id.ll_username;
                LinearLayout llUsername = (LinearLayout) view.findViewById(missingId);
                if (llUsername == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_allow_http;
                LinearLayout llWebAllowHttp = (LinearLayout) view.findViewById(missingId);
                if (llWebAllowHttp == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_display_options;
                LinearLayout llWebDisplayOptions = (LinearLayout) view.findViewById(missingId);
                if (llWebDisplayOptions == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_domain_whitelist;
                LinearLayout llWebDomainWhitelist = (LinearLayout) view.findViewById(missingId);
                if (llWebDomainWhitelist == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_runtime_options;
                LinearLayout llWebRuntimeOptions = (LinearLayout) view.findViewById(missingId);
                if (llWebRuntimeOptions == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_scan_strategy;
                LinearLayout llWebScanStrategy = (LinearLayout) view.findViewById(missingId);
                if (llWebScanStrategy == null) {
                    break bindViews;
                }
                missingId = R.id.ll_web_url_input;
                // ll_web_url_input only has to exist. The view itself is not kept, and
                // EditDeviceBinding receives no reference to it.
                if ((LinearLayout) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                // Casts the inflated top-level view, so the layout's root must be a LinearLayout;
                // any other root type throws ClassCastException here, before the remaining lookups
                // run.
                LinearLayout rootView = (LinearLayout) view;
                missingId = R.id.seekbar_font_size;
                SeekBar seekbarFontSize = (SeekBar) view.findViewById(missingId);
                if (seekbarFontSize == null) {
                    break bindViews;
                }
                missingId = R.id.seekbar_form_control_extra;
                SeekBar seekbarFormControlExtra = (SeekBar) view.findViewById(missingId);
                if (seekbarFormControlExtra == null) {
                    break bindViews;
                }
                missingId = R.id.seekbar_form_gap;
                SeekBar seekbarFormGap = (SeekBar) view.findViewById(missingId);
                if (seekbarFormGap == null) {
                    break bindViews;
                }
                missingId = R.id.seekbar_web_text_zoom;
                SeekBar seekbarWebTextZoom = (SeekBar) view.findViewById(missingId);
                if (seekbarWebTextZoom == null) {
                    break bindViews;
                }
                missingId = R.id.switch_alarm_sound;
                SwitchCompat switchAlarmSound = (SwitchCompat) view.findViewById(missingId);
                if (switchAlarmSound == null) {
                    break bindViews;
                }
                missingId = R.id.switch_auto_form_mode;
                SwitchCompat switchAutoFormMode = (SwitchCompat) view.findViewById(missingId);
                if (switchAutoFormMode == null) {
                    break bindViews;
                }
                missingId = R.id.switch_auto_wrap;
                SwitchCompat switchAutoWrap = (SwitchCompat) view.findViewById(missingId);
                if (switchAutoWrap == null) {
                    break bindViews;
                }
                missingId = R.id.switch_input_sound;
                SwitchCompat switchInputSound = (SwitchCompat) view.findViewById(missingId);
                if (switchInputSound == null) {
                    break bindViews;
                }
                missingId = R.id.switch_launch_on_startup;
                SwitchCompat switchLaunchOnStartup = (SwitchCompat) view.findViewById(missingId);
                if (switchLaunchOnStartup == null) {
                    break bindViews;
                }
                missingId = R.id.switch_reconnect;
                SwitchCompat switchReconnect = (SwitchCompat) view.findViewById(missingId);
                if (switchReconnect == null) {
                    break bindViews;
                }
                missingId = R.id.switch_session_immersive;
                SwitchCompat switchSessionImmersive = (SwitchCompat) view.findViewById(missingId);
                if (switchSessionImmersive == null) {
                    break bindViews;
                }
                missingId = R.id.switch_show_function_key_bar;
                SwitchCompat switchShowFunctionKeyBar = (SwitchCompat) view.findViewById(missingId);
                if (switchShowFunctionKeyBar == null) {
                    break bindViews;
                }
                missingId = R.id.switch_site_scanner;
                SwitchCompat switchSiteScanner = (SwitchCompat) view.findViewById(missingId);
                if (switchSiteScanner == null) {
                    break bindViews;
                }
                missingId = R.id.switch_ssh_tunnel;
                SwitchCompat switchSshTunnel = (SwitchCompat) view.findViewById(missingId);
                if (switchSshTunnel == null) {
                    break bindViews;
                }
                missingId = R.id.switch_te_auto_enter;
                SwitchCompat switchTeAutoEnter = (SwitchCompat) view.findViewById(missingId);
                if (switchTeAutoEnter == null) {
                    break bindViews;
                }
                missingId = R.id.switch_te_auto_fit_80_columns;
                SwitchCompat switchTeAutoFit80Columns = (SwitchCompat) view.findViewById(missingId);
                if (switchTeAutoFit80Columns == null) {
                    break bindViews;
                }
                missingId = R.id.switch_te_tap_to_move_cursor;
                SwitchCompat switchTeTapToMoveCursor = (SwitchCompat) view.findViewById(missingId);
                if (switchTeTapToMoveCursor == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_allow_http;
                SwitchCompat switchWebAllowHttp = (SwitchCompat) view.findViewById(missingId);
                if (switchWebAllowHttp == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_clear_cache;
                SwitchCompat switchWebClearCache = (SwitchCompat) view.findViewById(missingId);
                if (switchWebClearCache == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_clear_cookies;
                SwitchCompat switchWebClearCookies = (SwitchCompat) view.findViewById(missingId);
                if (switchWebClearCookies == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_domain_whitelist;
                SwitchCompat switchWebDomainWhitelist = (SwitchCompat) view.findViewById(missingId);
                if (switchWebDomainWhitelist == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_load_overview;
                SwitchCompat switchWebLoadOverview = (SwitchCompat) view.findViewById(missingId);
                if (switchWebLoadOverview == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_multi_window;
                SwitchCompat switchWebMultiWindow = (SwitchCompat) view.findViewById(missingId);
                if (switchWebMultiWindow == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_network_prompt;
                SwitchCompat switchWebNetworkPrompt = (SwitchCompat) view.findViewById(missingId);
                if (switchWebNetworkPrompt == null) {
                    break bindViews;
                }
                missingId = R.id.switch_web_use_wide_viewport;
                SwitchCompat switchWebUseWideViewport = (SwitchCompat) view.findViewById(missingId);
                if (switchWebUseWideViewport == null) {
                    break bindViews;
                }
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(missingId);
                if (toolbar == null) {
                    break bindViews;
                }
                missingId = R.id.tv_address;
                TextView tvAddress = (TextView) view.findViewById(missingId);
                if (tvAddress == null) {
                    break bindViews;
                }
                missingId = R.id.tv_character_encoding;
                // Like several tv_ labels below, this lookup only proves the view exists, and the
                // view is not passed to the binding.
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_character_type;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_font_size_value;
                TextView tvFontSizeValue = (TextView) view.findViewById(missingId);
                if (tvFontSizeValue == null) {
                    break bindViews;
                }
                missingId = R.id.tv_form_control_extra_value;
                TextView tvFormControlExtraValue = (TextView) view.findViewById(missingId);
                if (tvFormControlExtraValue == null) {
                    break bindViews;
                }
                missingId = R.id.tv_form_gap_value;
                TextView tvFormGapValue = (TextView) view.findViewById(missingId);
                if (tvFormGapValue == null) {
                    break bindViews;
                }
                missingId = R.id.tv_name;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_password;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_port;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_protocol_type;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_site_certificate;
                TextView tvSiteCertificate = (TextView) view.findViewById(missingId);
                if (tvSiteCertificate == null) {
                    break bindViews;
                }
                missingId = R.id.tv_te_enter_mode;
                TextView tvTeEnterMode = (TextView) view.findViewById(missingId);
                if (tvTeEnterMode == null) {
                    break bindViews;
                }
                missingId = R.id.tv_terminal_bg_color;
                TextView tvTerminalBgColor = (TextView) view.findViewById(missingId);
                if (tvTerminalBgColor == null) {
                    break bindViews;
                }
                missingId = R.id.tv_terminal_fg_color;
                TextView tvTerminalFgColor = (TextView) view.findViewById(missingId);
                if (tvTerminalFgColor == null) {
                    break bindViews;
                }
                missingId = R.id.tv_username;
                if ((TextView) view.findViewById(missingId) == null) {
                    break bindViews;
                }
                missingId = R.id.tv_web_scan_strategy;
                TextView tvWebScanStrategy = (TextView) view.findViewById(missingId);
                if (tvWebScanStrategy == null) {
                    break bindViews;
                }
                missingId = R.id.tv_web_text_zoom_value;
                TextView tvWebTextZoomValue = (TextView) view.findViewById(missingId);
                if (tvWebTextZoomValue == null) {
                    break bindViews;
                }
                missingId = R.id.tv_web_url_scheme;
                TextView tvWebUrlScheme = (TextView) view.findViewById(missingId);
                if (tvWebUrlScheme == null) {
                    break bindViews;
                }

                // Arguments must follow the exact order of EditDeviceBinding's constructor. Many
                // neighbours share a type, so swapping two of them would compile and silently bind
                // the wrong widget.
                binding = new EditDeviceBinding(btnOk, etAddress, etAutoLoginRules, etCharacterEncoding,
                        etCharacterType, etKeepaliveIdle, etKeepaliveInterval, etName, etPassword,
                        etPort, etPostLogin, etProtocolType, etReconnectBaseDelay, etReconnectMaxDelay,
                        etReconnectMaxRetries, etSiteLogMax, etSshTunnelHost, etSshTunnelPassword, etSshTunnelPort,
                        etSshTunnelUsername, etTeAnswerback, etTeLuName, etTeTelnetNegotiation, etTimeout,
                        etUsername, etWebDomainWhitelist, etWebUserAgent, llAutoFormMode, llAutoLoginRules,
                        llAutoWrap, llCharacterEncoding, llCharacterType, llFeedbackOptions,
                        llFnConfig, llFontSize, llFormDensity, llLaunchOnStartup,
                        llPassword, llPort, llPostLogin, llProtocolType,
                        llReconnect, llReconnectOptions, llSessionImmersive, llShowFunctionKeyBar,
                        llSiteCertificate, llSiteLogMax, llSiteScanner, llSshTunnel,
                        llSshTunnelFields, llTeAdvancedOptions, llTeAutoFit80Columns, llTeEnterMode,
                        llTerminalBgColor, llTerminalColors, llTerminalFgColor, llTimeout,
                        llUsername, llWebAllowHttp, llWebDisplayOptions, llWebDomainWhitelist,
                        llWebRuntimeOptions, llWebScanStrategy, rootView, seekbarFontSize, seekbarFormControlExtra,
                        seekbarFormGap, seekbarWebTextZoom, switchAlarmSound, switchAutoFormMode, switchAutoWrap,
                        switchInputSound, switchLaunchOnStartup, switchReconnect, switchSessionImmersive,
                        switchShowFunctionKeyBar, switchSiteScanner, switchSshTunnel, switchTeAutoEnter,
                        switchTeAutoFit80Columns, switchTeTapToMoveCursor, switchWebAllowHttp, switchWebClearCache,
                        switchWebClearCookies, switchWebDomainWhitelist, switchWebLoadOverview, switchWebMultiWindow,
                        switchWebNetworkPrompt, switchWebUseWideViewport, toolbar, tvAddress,
                        tvFontSizeValue, tvFormControlExtraValue, tvFormGapValue, tvSiteCertificate, tvTeEnterMode,
                        tvTerminalBgColor, tvTerminalFgColor, tvWebScanStrategy, tvWebTextZoomValue, tvWebUrlScheme);
                // The root becomes the content view only after every lookup has succeeded. A
                // missing view therefore throws before anything is shown.
                setContentView(binding.rootView);
                // The insets listener goes on the same root that was just set as content.
                BaseActivity.applyInsetsListener(binding.rootView);

                // The toolbar becomes the support action bar before the titles are set further
                // down, so getSupportActionBar returns it there.
                setupToolbar(binding.toolbar);
                // The callback is created enabled, so while it stays registered and enabled the
                // dispatcher sends back presses to it instead of the default finish. It forwards
                // itself to an EditDeviceCallback built with selector 5.
                final EditDeviceCallback backCallback = new EditDeviceCallback(this, 5);
                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        backCallback.invoke(this);
                    }
                });

                // The port field gets its own watcher with selector 1. attachChangeListeners later
                // adds the generic selector-0 watcher to every EditText in the tree, etPort
                // included, so this field ends up with both.
                binding.etPort.addTextChangedListener(new TextChangeWatcher(this, 1));

                // Encoding, key type and protocol each have a row and an inner field wired to
                // ViewClickListener with consecutive selectors: 1–2, 3–4 and 5–6. The numbers are
                // how ViewClickListener tells the targets apart.
                binding.llCharacterEncoding.setOnClickListener(new ViewClickListener(this, 1));
                binding.etCharacterEncoding.setOnClickListener(new ViewClickListener(this, 2));
                binding.llCharacterType.setOnClickListener(new ViewClickListener(this, 3));

                binding.etCharacterType.setOnClickListener(new ViewClickListener(this, 4));

                binding.llProtocolType.setOnClickListener(new ViewClickListener(this, 5));

                binding.etProtocolType.setOnClickListener(new ViewClickListener(this, 6));

                // Selectors 7 to 12 go in order to the foreground colour, background colour, site
                // certificate, enter mode, URL scheme and scan strategy targets. Changing one
                // number here sends taps to a different handler.
                binding.llTerminalFgColor.setOnClickListener(new ViewClickListener(this, 7));
                binding.llTerminalBgColor.setOnClickListener(new ViewClickListener(this, 8));
                binding.llSiteCertificate.setOnClickListener(new ViewClickListener(this, 9));
                binding.llTeEnterMode.setOnClickListener(new ViewClickListener(this, 10));
                binding.tvWebUrlScheme.setOnClickListener(new ViewClickListener(this, 11));

                binding.llWebScanStrategy.setOnClickListener(new ViewClickListener(this, 12));

                // The SSH tunnel switch is the only switch with a checked-change listener.
                // refreshForm also reads its current state to show or hide llSshTunnelFields.
                binding.switchSshTunnel.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                // Each of these eight rows forwards its taps to a ClickListener that holds the
                // row's switch. The web switches get no such row handler here.
                bindRowToggle(binding.llShowFunctionKeyBar, binding.switchShowFunctionKeyBar);
                bindRowToggle(binding.llTeAutoFit80Columns, binding.switchTeAutoFit80Columns);
                bindRowToggle(binding.llAutoWrap, binding.switchAutoWrap);
                bindRowToggle(binding.llAutoFormMode, binding.switchAutoFormMode);
                bindRowToggle(binding.llLaunchOnStartup, binding.switchLaunchOnStartup);
                bindRowToggle(binding.llSessionImmersive, binding.switchSessionImmersive);
                bindRowToggle(binding.llSiteScanner, binding.switchSiteScanner);
                bindRowToggle(binding.llReconnect, binding.switchReconnect);

                // The OK button uses selector 13 and the function-key configuration row uses
                // selector 0, which completes ViewClickListener's 0 to 13 range.
                binding.btnOk.setOnClickListener(new ViewClickListener(this, 13));
                binding.llFnConfig.setOnClickListener(new ViewClickListener(this, 0));

                // Seek bar selectors 0 to 3 follow the order font size, form control extra, form
                // gap and web text zoom.
                binding.seekbarFontSize.setOnSeekBarChangeListener(new SeekBarListener(0, this));
                binding.seekbarFormControlExtra.setOnSeekBarChangeListener(new SeekBarListener(1, this));
                binding.seekbarFormGap.setOnSeekBarChangeListener(new SeekBarListener(2, this));
                binding.seekbarWebTextZoom.setOnSeekBarChangeListener(new SeekBarListener(3, this));

                // mainViewModel was assigned at the top of onCreate; the null check keeps the
                // non-null contract before deviceData is used.
                MainViewModel observedModel = mainViewModel;
                if (observedModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                    throw null;
                }
                MutableLiveData<HostDeviceEntity> deviceData = observedModel.deviceData;
                // The observer is registered with this activity as lifecycle owner, so LiveData
                // delivers deviceData updates to an EditDeviceCallback with selector 0 only while
                // the activity is started, and drops the observer on destroy.
                deviceData.observe(this, new EditDeviceCallback(this, 0)::invoke);

                // A missing "type" extra falls back to "add". Any other unknown string also takes
                // the add branch below, because only "edit" and "copy" are tested.
                mode = getIntent().getStringExtra("type");
                if (mode == null) {
                    mode = "add";
                }
                // Edit and copy both load the stored device by id and show the edit title. Only
                // edit later writes the id into the saved entity; copy saves it as a new record.
                if (Intrinsics.areEqual(mode, "edit") || Intrinsics.areEqual(mode, "copy")) {
                    deviceId = getIntent().getIntExtra("deviceId", -1);
                    MainViewModel mvm = mainViewModel;
                    if (mvm != null) {
                        mvm.loadDevice(deviceId);
                        String title = getString(R.string.action_edit_device);
                        // getClass() on the fetched string works as a null check. It throws
                        // NullPointerException if getString returned null, before the title is
                        // set.
                        title.getClass();
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setTitle(title);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                        throw null;
                    }
                } else {
                    String title = getString(R.string.action_add_device);
                    title.getClass();
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setTitle(title);
                    }
                }

                EditDeviceBinding editDeviceBinding = binding;
                if (editDeviceBinding != null) {
                    // Applies the same rule that refreshForm repeats: the function-key row is
                    // visible only in edit mode with a non-web protocol. Here protocol still holds
                    // its initial value unless something changed it before this point.
                    editDeviceBinding.llFnConfig.setVisibility(!Intrinsics.areEqual(mode, "edit") || Intrinsics.areEqual(protocol, "web") ? View.GONE : View.VISIBLE);
                    // The widgets are filled before any change listener exists, so the setText,
                    // setChecked and setProgress calls made here cannot reach the text watchers or
                    // touch listeners added on the next line.
                    refreshForm();
                    EditDeviceBinding formBinding = binding;
                    if (formBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Listeners are attached to every view under the root, recursively, including
                    // views that refreshForm has just hidden.
                    attachChangeListeners(formBinding.rootView);
                    // Dirty tracking starts only now, and only for add. Edit and copy leave
                    // isNewDevice false here, so markDirty does nothing for them.
                    if (Intrinsics.areEqual(mode, "add")) {
                        isNewDevice = true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            // Reached only by a break out of bindViews, because the success path returns just
            // above. getResourceName turns the numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            // Reached when getCanonicalName returned null, so no key could be built for the view
            // model.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Walks the view tree depth first, visiting children in index order. Each EditText gets a
     * selector-0 text watcher, and each CompoundButton or SeekBar gets a touch listener. Switches
     * and seek bars are caught by touch rather than by change events, so programmatic updates from
     * refreshForm do not reach those listeners. Views added to the tree after this call get
     * nothing.
     */
    public final void attachChangeListeners(View view) {
        if (view instanceof EditText) {
            ((EditText) view).addTextChangedListener(new TextChangeWatcher(this, 0));
        } else if (view instanceof CompoundButton || view instanceof SeekBar) {
            view.setOnTouchListener(new TouchListener(1, this));
        }

        // EditText is not a ViewGroup, so a view either receives a listener or is descended into.
        // ViewGroups themselves get no listener, only their children.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                // The getClass() call throws NullPointerException if getChildAt returned null,
                // before the recursion runs.
                child.getClass();
                attachChangeListeners(child);
            }
        }
    }

    /**
     * Does nothing while isNewDevice is false, which is how onCreate leaves edit and copy. In add
     * mode the first call sets hasUnsavedChanges, and later calls leave it true.
     */
    public final void markDirty() {
        if (isNewDevice) {
            hasUnsavedChanges = true;
        }
    }

    /**
     * The row's click goes to a ClickListener built with selector 0, this activity and the given
     * switch. The switch's own listeners are not touched here.
     */
    public final void bindRowToggle(View row, SwitchCompat switchView) {
        row.setOnClickListener(new ClickListener(this, 0, switchView));
    }

    /**
     * Turns a colour int into a label. 0 maps to the default-colour string, and a palette match
     * returns that entry's name. Anything else becomes "#" plus six upper-case hex digits of the
     * low 24 bits, so 0xFF336699 outside the palette reads "#336699". Alpha is dropped, so two
     * colours that differ only in alpha share one hex label.
     */
    public final String colorName(int color) {
        if (color == 0) {
            String s = getString(R.string.color_default);
            return s;
        }
        kotlin.Pair match = null;
        // Linear scan through the palette, which is built on first access. The first entry whose
        // second element equals color wins, so a duplicate colour shows the earlier name.
        for (Object item : (List) colorPaletteLazy.getValue()) {
            kotlin.Pair entry = (kotlin.Pair) item;
            if (((Number) entry.getSecond()).intValue() == color) {
                match = entry;
                break;
            }
        }
        // A matched entry whose name is null falls through to the hex form instead of returning
        // null.
        if (match != null) {
            String name = (String) match.getFirst();
            if (name != null) {
                return name;
            }
        }
        return String.format("#%06X", Integer.valueOf(0xffffff & color));
    }

    /**
     * Pushes every field into the widgets, then shows or hides each section for the current
     * protocol. It only sets text, checked state, progress and visibility, so repeat calls with
     * unchanged fields give the same screen. The exception is the port text, which is rewritten
     * from defaultPort on each call while portDefaulted is false.
     */
    public final void refreshForm() {
        boolean isWeb = Intrinsics.areEqual(protocol, "web");
        boolean isTelnet = Intrinsics.areEqual(protocol, "telnet");
        // tn3270 and tn5250 share this flag. Together with telnet they form the terminal group
        // that shows the te advanced options, while the LU name field belongs to this flag alone.
        boolean isTn3270 = Intrinsics.areEqual(protocol, "tn3270") || Intrinsics.areEqual(protocol, "tn5250");
        boolean showTelnetTerminal = isTelnet || isTn3270;
        boolean showTn3270Options = isTn3270;

        // Each following null check guards binding in the same way and throws
        // UninitializedPropertyAccessException before any widget is touched if onCreate has not
        // set it.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding = binding;
        editDeviceBinding.etCharacterEncoding.setText(characterEncoding);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding2 = binding;
        editDeviceBinding2.etCharacterType.setText(keyType);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding3 = binding;
        editDeviceBinding3.etProtocolType.setText(protocol);
        // Skipped once portDefaulted is true. Otherwise the user's port text is replaced on every
        // call, protocol changes included.
        if (!portDefaulted) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                EditDeviceBinding editDeviceBinding4 = binding;
                editDeviceBinding4.etPort.setText(String.valueOf(defaultPort));
            }
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding5 = binding;
        // colorName shows the default label for 0 and falls back to hex for colours that are not
        // in the palette.
        editDeviceBinding5.tvTerminalFgColor.setText(colorName(terminalFgColor));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding6 = binding;
        editDeviceBinding6.tvTerminalBgColor.setText(colorName(terminalBgColor));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding7 = binding;
        editDeviceBinding7.tvFontSizeValue.setText(String.valueOf(fontSize));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding8 = binding;
        // Clamps to 8..24 and shifts to a zero-based progress. fontSize 5 gives progress 0 and
        // fontSize 24 gives progress 16, while the label above still shows the raw number.
        editDeviceBinding8.seekbarFontSize.setProgress(RangesKt.coerceIn(fontSize, 8, 24) - 8);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding9 = binding;
        // The label uses the clamped value too, so a stored 1 reads "+2sp" with progress 0.
        editDeviceBinding9.tvFormControlExtraValue.setText("+" + RangesKt.coerceIn(formControlExtraSp, 2, 24) + "sp");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding10 = binding;
        editDeviceBinding10.seekbarFormControlExtra.setProgress(RangesKt.coerceIn(formControlExtraSp, 2, 24) - 2);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding11 = binding;
        // The gap needs no shift because its range starts at 0; 15 reads "12dp" at progress 12.
        editDeviceBinding11.tvFormGapValue.setText(RangesKt.coerceIn(formGapDp, 0, 12) + "dp");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding12 = binding;
        editDeviceBinding12.seekbarFormGap.setProgress(RangesKt.coerceIn(formGapDp, 0, 12));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding13 = binding;
        // Int flags are compared with 1, so any other value, 2 or -1 for example, leaves the
        // switch unchecked.
        editDeviceBinding13.switchTeAutoFit80Columns.setChecked(teAutoFit80Columns == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding14 = binding;
        // isBlank treats whitespace-only aliases as unset, so "  " shows the not-bound label.
        editDeviceBinding14.tvSiteCertificate.setText(StringsKt.isBlank(sslCertificateAlias) ? getString(R.string.not_bound) : sslCertificateAlias);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding15 = binding;
        editDeviceBinding15.switchSiteScanner.setChecked(siteScannerEnabled == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding16 = binding;
        editDeviceBinding16.switchWebDomainWhitelist.setChecked(domainWhitelistEnabled == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding17 = binding;
        editDeviceBinding17.switchInputSound.setChecked(inputSoundEnabled == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding18 = binding;
        editDeviceBinding18.switchAlarmSound.setChecked(alarmSoundEnabled == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding19 = binding;
        // The label is not clamped, so 200 reads "200%" while the seek bar sits at its top
        // progress of 70.
        editDeviceBinding19.tvWebTextZoomValue.setText(webTextZoom + "%");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding20 = binding;
        editDeviceBinding20.seekbarWebTextZoom.setProgress(RangesKt.coerceIn(webTextZoom, 80, 150) - 80);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding21 = binding;
        editDeviceBinding21.switchWebClearCache.setChecked(webClearCache == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding22 = binding;
        editDeviceBinding22.switchWebClearCookies.setChecked(webClearCookies == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding23 = binding;
        editDeviceBinding23.switchWebMultiWindow.setChecked(webMultiWindow == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding24 = binding;
        editDeviceBinding24.switchWebNetworkPrompt.setChecked(webNetworkPrompt == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding25 = binding;
        editDeviceBinding25.switchWebUseWideViewport.setChecked(webUseWideViewport == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding26 = binding;
        editDeviceBinding26.switchWebLoadOverview.setChecked(webLoadOverviewMode == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding27 = binding;
        TextView tv = editDeviceBinding27.tvWebScanStrategy;

        String scanMode = webScanMode;
        String trimmedMode;
        // A null webScanMode leaves resolvedMode null, which the next line maps to "AUTO". Leading
        // and trailing spaces and letter case are ignored, so " intent " counts as "INTENT".
        String resolvedMode = (scanMode == null || (trimmedMode = StringsKt.trim(scanMode).toString()) == null) ? null : trimmedMode.toUpperCase(Locale.ROOT);
        String effective = Intrinsics.areEqual(resolvedMode, "KEYBOARD") ? "KEYBOARD" : Intrinsics.areEqual(resolvedMode, "INTENT") ? "INTENT" : "AUTO";
        // Only two labels exist. AUTO and KEYBOARD share the keyboard passthrough text, so the
        // label alone cannot tell them apart.
        if (effective.equals("INTENT")) {
            String textId = getString(R.string.web_intent_short);
            textId.getClass();
            tv.setText(textId);
        } else {
            String textId = getString(R.string.web_keyboard_passthrough_short);
            textId.getClass();
            tv.setText(textId);
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding28 = binding;
        editDeviceBinding28.tvWebUrlScheme.setText(webUrlScheme);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding29 = binding;
        editDeviceBinding29.switchTeAutoEnter.setChecked(teAutoEnter == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding30 = binding;
        // The label shows the mode and its escape sequence. " lf " becomes "LF (\n)", and an
        // unknown value such as "X" shows "CR (\r)".
        String normalizedLineEnding = normalizeLineEnding(lineEnding);
        editDeviceBinding30.tvTeEnterMode.setText(normalizedLineEnding.equals("LF") ? "LF (\\n)" : normalizedLineEnding.equals("CRLF") ? "CRLF (\\r\\n)" : "CR (\\r)");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding31 = binding;
        editDeviceBinding31.switchTeTapToMoveCursor.setChecked(teTapToMoveCursor == 1);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding32 = binding;
        View view = editDeviceBinding32.llSshTunnelFields;
        EditDeviceBinding editDeviceBinding33 = binding;
        // Follows the switch's current checked state rather than a field, so it reflects the
        // user's last toggle each time refreshForm runs.
        view.setVisibility(editDeviceBinding33.switchSshTunnel.isChecked() ? View.VISIBLE : View.GONE);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding34 = binding;
        // Recomputed on every refresh, so changing the protocol to "web" in edit mode hides the
        // function-key row again.
        editDeviceBinding34.llFnConfig.setVisibility(Intrinsics.areEqual(mode, "edit") && !isWeb ? View.VISIBLE : View.GONE);

        // Three layouts follow: "ssh", "web", and everything else. Each branch sets most sections
        // explicitly, so whichever protocol was shown before does not matter.
        if (Intrinsics.areEqual(protocol, "ssh")) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding35 = binding;
            // SSH shows credentials, port, encoding, key type, reconnect, colours, font and
            // terminal rows, post-login, auto form mode, startup, log size, immersive mode,
            // timeout, scanner and feedback.
            editDeviceBinding35.llUsername.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding36 = binding;
            editDeviceBinding36.llPassword.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding37 = binding;
            editDeviceBinding37.llPort.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding38 = binding;
            editDeviceBinding38.llCharacterEncoding.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding39 = binding;
            editDeviceBinding39.llCharacterType.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding40 = binding;
            editDeviceBinding40.llReconnect.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding41 = binding;
            editDeviceBinding41.llReconnectOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding42 = binding;
            editDeviceBinding42.llTerminalColors.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding43 = binding;
            // The site certificate row is shown only in the web branch; SSH and the terminal
            // branch both hide it.
            editDeviceBinding43.llSiteCertificate.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding44 = binding;
            editDeviceBinding44.llFontSize.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding45 = binding;
            editDeviceBinding45.llTeAutoFit80Columns.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding46 = binding;
            editDeviceBinding46.llShowFunctionKeyBar.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding47 = binding;
            editDeviceBinding47.llFormDensity.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding48 = binding;
            editDeviceBinding48.llAutoWrap.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding49 = binding;
            editDeviceBinding49.llPostLogin.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding50 = binding;
            editDeviceBinding50.llAutoFormMode.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding51 = binding;
            editDeviceBinding51.llLaunchOnStartup.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding52 = binding;
            editDeviceBinding52.llSiteLogMax.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding53 = binding;
            editDeviceBinding53.llSessionImmersive.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding54 = binding;
            // Auto-login rules and the SSH tunnel row are hidden for SSH. Only telnet shows them,
            // in the last branch.
            editDeviceBinding54.llAutoLoginRules.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding55 = binding;
            editDeviceBinding55.llSshTunnel.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding56 = binding;
            editDeviceBinding56.llTimeout.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding57 = binding;
            editDeviceBinding57.llSiteScanner.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding58 = binding;
            editDeviceBinding58.llFeedbackOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding59 = binding;
            // Each of the three branches hides llWebAllowHttp and llWebDomainWhitelist, so neither
            // row is visible for any protocol after a refresh.
            editDeviceBinding59.llWebAllowHttp.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding60 = binding;
            editDeviceBinding60.llWebDomainWhitelist.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding61 = binding;
            editDeviceBinding61.llWebDisplayOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding62 = binding;
            editDeviceBinding62.llWebRuntimeOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding63 = binding;
            // SSH hides the te advanced options. The LU name and negotiation fields inside are
            // also hidden by the block after the branches.
            editDeviceBinding63.llTeAdvancedOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding64 = binding;
            // SSH uses the address title and hint strings, the same pair as the terminal branch.
            editDeviceBinding64.tvAddress.setText(getString(R.string.action_edit_title_address));

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding65 = binding;
            editDeviceBinding65.etAddress.setHint(getString(R.string.action_edit_hint_address));

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding66 = binding;
            TextView textView = editDeviceBinding66.tvWebUrlScheme;
            // The scheme prefix label shows only for web, where saveDevice may prefix it to the
            // address.
            textView.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(protocol, "web")) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding67 = binding;
            editDeviceBinding67.llUsername.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding68 = binding;
            editDeviceBinding68.llPassword.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding69 = binding;
            // The port row is hidden because, for web, saveDevice ignores the port field and takes
            // the port from the URL or from the scheme default.
            editDeviceBinding69.llPort.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding70 = binding;
            editDeviceBinding70.llCharacterEncoding.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding71 = binding;
            editDeviceBinding71.llCharacterType.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding72 = binding;
            editDeviceBinding72.llReconnect.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding73 = binding;
            editDeviceBinding73.llReconnectOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding74 = binding;
            editDeviceBinding74.llTerminalColors.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding75 = binding;
            editDeviceBinding75.llSiteCertificate.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding76 = binding;
            editDeviceBinding76.llFontSize.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding77 = binding;
            editDeviceBinding77.llTeAutoFit80Columns.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding78 = binding;
            editDeviceBinding78.llShowFunctionKeyBar.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding79 = binding;
            editDeviceBinding79.llFormDensity.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding80 = binding;
            editDeviceBinding80.llAutoWrap.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding81 = binding;
            editDeviceBinding81.llPostLogin.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding82 = binding;
            editDeviceBinding82.llAutoFormMode.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding83 = binding;
            editDeviceBinding83.llLaunchOnStartup.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding84 = binding;
            editDeviceBinding84.llSiteLogMax.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding85 = binding;
            editDeviceBinding85.llSessionImmersive.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding86 = binding;
            editDeviceBinding86.llAutoLoginRules.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding87 = binding;
            editDeviceBinding87.llSshTunnel.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding88 = binding;
            editDeviceBinding88.llTimeout.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding89 = binding;
            // Matches the rule applied just before the branches, where the function-key row is
            // hidden whenever the protocol is web.
            editDeviceBinding89.llFnConfig.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding90 = binding;
            editDeviceBinding90.llSiteScanner.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding91 = binding;
            editDeviceBinding91.llFeedbackOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding92 = binding;
            editDeviceBinding92.llWebAllowHttp.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding93 = binding;
            editDeviceBinding93.llWebDomainWhitelist.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding94 = binding;
            editDeviceBinding94.llWebDisplayOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding95 = binding;
            editDeviceBinding95.llWebRuntimeOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding96 = binding;
            editDeviceBinding96.llTeAdvancedOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding97 = binding;
            // Web uses the URL title. The hint is a literal string set below, not a resource.
            editDeviceBinding97.tvAddress.setText(getString(R.string.action_edit_title_url));

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding98 = binding;
            TextView textView2 = editDeviceBinding98.tvWebUrlScheme;
            textView2.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding99 = binding;
            editDeviceBinding99.etAddress.setHint("example.com:18080/wms-mobile");
        } else {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding83 = binding;
            editDeviceBinding83.llUsername.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding84 = binding;
            editDeviceBinding84.llPassword.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding85 = binding;
            editDeviceBinding85.llPort.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding86 = binding;
            editDeviceBinding86.llCharacterEncoding.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding87 = binding;
            editDeviceBinding87.llCharacterType.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding88 = binding;
            editDeviceBinding88.llReconnect.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding89 = binding;
            editDeviceBinding89.llReconnectOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding90 = binding;
            editDeviceBinding90.llTerminalColors.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding91 = binding;
            editDeviceBinding91.llSiteCertificate.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding92 = binding;
            editDeviceBinding92.llFontSize.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding93 = binding;
            editDeviceBinding93.llTeAutoFit80Columns.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding94 = binding;
            editDeviceBinding94.llShowFunctionKeyBar.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding95 = binding;
            editDeviceBinding95.llFormDensity.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding96 = binding;
            editDeviceBinding96.llAutoWrap.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding97 = binding;
            editDeviceBinding97.llPostLogin.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding98 = binding;
            editDeviceBinding98.llAutoFormMode.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding99 = binding;
            editDeviceBinding99.llLaunchOnStartup.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding100 = binding;
            editDeviceBinding100.llSiteLogMax.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding101 = binding;
            editDeviceBinding101.llSessionImmersive.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding102 = binding;
            // Auto-login rules and the SSH tunnel row appear only for plain telnet, which matches
            // saveDevice counting the tunnel only for telnet.
            editDeviceBinding102.llAutoLoginRules.setVisibility(Intrinsics.areEqual(protocol, "telnet") ? View.VISIBLE : View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding103 = binding;
            editDeviceBinding103.llSshTunnel.setVisibility(Intrinsics.areEqual(protocol, "telnet") ? View.VISIBLE : View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding104 = binding;
            editDeviceBinding104.llTimeout.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding105 = binding;
            editDeviceBinding105.llSiteScanner.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding106 = binding;
            editDeviceBinding106.llFeedbackOptions.setVisibility(View.VISIBLE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding107 = binding;
            editDeviceBinding107.llWebAllowHttp.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding108 = binding;
            editDeviceBinding108.llWebDomainWhitelist.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding109 = binding;
            editDeviceBinding109.llWebDisplayOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding110 = binding;
            editDeviceBinding110.llWebRuntimeOptions.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding111 = binding;
            // Te advanced options show for telnet, tn3270 and tn5250, and stay hidden for an
            // unrecognised protocol.
            editDeviceBinding111.llTeAdvancedOptions.setVisibility(showTelnetTerminal ? View.VISIBLE : View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding112 = binding;
            // The LU name field is shown only for tn3270 and tn5250, so telnet shows the
            // negotiation field without it.
            editDeviceBinding112.etTeLuName.setVisibility(showTn3270Options ? View.VISIBLE : View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding113 = binding;
            editDeviceBinding113.etTeTelnetNegotiation.setVisibility(showTelnetTerminal ? View.VISIBLE : View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding114 = binding;
            editDeviceBinding114.tvAddress.setText(getString(R.string.action_edit_title_address));

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding115 = binding;
            editDeviceBinding115.etAddress.setHint(getString(R.string.action_edit_hint_address));

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding116 = binding;
            TextView textView3 = editDeviceBinding116.tvWebUrlScheme;
            textView3.setVisibility(View.GONE);
        }
        // The SSH and web branches never touch these two fields, so this hides them for those
        // protocols and for unknown values. Telnet-group layouts keep what the last branch set.
        if (!showTelnetTerminal) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding117 = binding;
            editDeviceBinding117.etTeLuName.setVisibility(View.GONE);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding118 = binding;
            editDeviceBinding118.etTeTelnetNegotiation.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog list from the palette names in order, then appends the custom-colour
     * label. A tapped index below the palette size names that palette entry, and an index equal to
     * the palette size is the custom item. ColorPickListener receives the tapped index together
     * with forFg.
     */
    public final void showColorPicker(final boolean forFg) {
        List defaults = (List) colorPaletteLazy.getValue();
        ArrayList<String> rawNames = new ArrayList<>(defaults.size());
        for (Object item : defaults) {
            kotlin.Pair entry = (kotlin.Pair) item;
            rawNames.add((String) entry.getFirst());
        }
        // CollectionsKt.plus returns a new list with the extra item, and toArray turns it into the
        // String[] that setItems takes as a CharSequence array.
        String[] names = (String[]) CollectionsKt.plus((java.util.Collection) rawNames, (Object) getString(R.string.custom_color_label))
                .toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // forFg picks the foreground or background title. It is also passed to the listener so the
        // pick is applied to the matching colour.
        String titleText = getString(forFg ? R.string.edit_select_fg_color : R.string.edit_select_bg_color);
        builder.setTitle(titleText);
        builder.setItems((CharSequence[]) names, new ColorPickListener(this, forFg));
        builder.show();
    }

    /**
     * With no unsaved changes this finishes immediately. Otherwise it offers save, discard and
     * cancel, where save goes to DialogButtonListener selector 0 and discard to selector 1.
     */
    public final void confirmExit() {
        if (!hasUnsavedChanges) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.unsaved_changes_title);
        builder.setTitle(title);
        builder.setMessage(getString(R.string.unsaved_changes_message));
        builder.setPositiveButton(getString(R.string.save), new DialogButtonListener(this, 0));
        builder.setNegativeButton(getString(R.string.discard), new DialogButtonListener(this, 1));
        // With a null listener the neutral button only dismisses the dialog, leaving the form open
        // and hasUnsavedChanges unchanged.
        builder.setNeutralButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Checks run in this order: name, non-blank address, SSH username, address format, port, log
     * size, tunnel host and username, tunnel port, telnet negotiation. The first failure shows a
     * toast and returns without saving or finishing. After all checks pass, it builds the entity,
     * launches the save and finishes.
     */
    public final void saveDevice() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding8 = binding;
        // The name is trimmed only for the blank check; entity.setName later stores the untrimmed
        // text.
        String title = StringsKt.trim(editDeviceBinding8.etName.getText().toString()).toString();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditDeviceBinding editDeviceBinding9 = binding;
        String rawAddress = StringsKt.trim(editDeviceBinding9.etAddress.getText().toString()).toString();

        String effectiveAddress = rawAddress;
        if (Intrinsics.areEqual(protocol, "web") && !StringsKt.startsWith(rawAddress, "http://", true) && !StringsKt.startsWith(rawAddress, "https://", true)) {
            effectiveAddress = webUrlScheme + rawAddress;
        }

        // The name is checked before the address, so when both are empty only the name message
        // appears.
        if (StringsKt.isBlank(title)) {
            ToastUtils.showLong(getString(R.string.edit_name_required), new Object[0]);
            return;
        }
        if (StringsKt.isBlank(effectiveAddress)) {
            ToastUtils.showLong(getString(R.string.edit_address_required), new Object[0]);
            return;
        }
        // A username is required only for SSH. For the other protocols the username text is still
        // saved as typed.
        if (Intrinsics.areEqual(protocol, "ssh")) {
            EditDeviceBinding editDeviceBinding10 = binding;
            if (editDeviceBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String trimmedUsername = StringsKt.trim(editDeviceBinding10.etUsername.getText().toString()).toString();
            if (StringsKt.isBlank(trimmedUsername)) {
                ToastUtils.showLong(getString(R.string.edit_username_required), new Object[0]);
                return;
            }
        }

        // Validates the address; it ends up null when a message was shown
        String addressToValidate = StringsKt.trim(effectiveAddress).toString();
        // The loop ends in one of two ways. An unlabeled break leaves addressToValidate holding
        // the accepted address. Every toast path, and each break out of rejected, reaches the null
        // assignment below instead. The continue advances idx one character at a time until the
        // end of the text or the first whitespace.
        int idx = 0;
        while (true) {
            rejected:
            {
                if (idx < addressToValidate.length()) {
                    // The input is already trimmed, so only inner whitespace is refused: "my host"
                    // fails, while " host " passes as "host".
                    if (!CharsKt.isWhitespace(addressToValidate.charAt(idx))) {
                        idx++;
                        continue;
                    }
                    ToastUtils.showLong(getString(R.string.edit_address_no_space), new Object[0]);
                } else {
                    boolean hasScheme = StringsKt.startsWith(addressToValidate, "http://", true) || StringsKt.startsWith(addressToValidate, "https://", true);
                    if (!Intrinsics.areEqual(protocol, "web")) {
                        if (!hasScheme && !StringsKt.contains(addressToValidate, "://", false)) {
                            if (!StringsKt.contains(addressToValidate, "/", false) && !StringsKt.contains(addressToValidate, "?", false) && !StringsKt.contains(addressToValidate, "#", false)) {
                                break;
                            }
                            ToastUtils.showLong(getString(R.string.edit_address_no_path), new Object[0]);
                        } else {
                            ToastUtils.showLong(getString(R.string.edit_web_ip_only), new Object[0]);
                        }
                    } else if (StringsKt.contains(addressToValidate, "://", false) && !hasScheme) {
                        ToastUtils.showLong(getString(R.string.edit_web_scheme_only), new Object[0]);
                    } else {
                        // Prefixes webUrlScheme only when the text still lacks an http or https
                        // prefix. The parsed scheme is checked right after, so a prefix that is
                        // not http or https is refused there.
                        if (!hasScheme) {
                            addressToValidate = webUrlScheme + addressToValidate;
                        }
                        Uri parsedUri;
                        try {
                            // A parse exception is turned into the invalid-address toast, and
                            // break rejected then leads to the null assignment.
                            parsedUri = Uri.parse(addressToValidate);
                        } catch (Exception e) {
                            ToastUtils.showLong(getString(R.string.edit_web_address_invalid), new Object[0]);
                            break rejected;
                        }
                        String scheme = parsedUri.getScheme();
                        String lowerScheme;
                        if (scheme != null) {
                            lowerScheme = scheme.toLowerCase(Locale.ROOT);
                        } else {
                            lowerScheme = null;
                        }
                        // The scheme is lower-cased with Locale.ROOT before the comparison, so the
                        // result does not depend on the device language.
                        if (!Intrinsics.areEqual(lowerScheme, "http") && !Intrinsics.areEqual(lowerScheme, "https")) {
                            ToastUtils.showLong(getString(R.string.edit_web_http_https_required), new Object[0]);
                        } else {
                            String host = parsedUri.getHost();
                            if (host != null && !StringsKt.isBlank(host)) {
                                // Uri gives -1 here when the authority has no port. The text-based
                                // check below compares against this value.
                                int effectivePort = parsedUri.getPort();
                                // The port is re-read from the raw authority text so that it can
                                // be compared with Uri's own result. A null authority is accepted
                                // without a port check.
                                String encodedAuthority = Uri.parse(addressToValidate).getEncodedAuthority();
                                if (encodedAuthority == null) {
                                    break;
                                }
                                // User info up to the last '@' is dropped, so "user@h:81" is
                                // checked as "h:81". Text without '@' is kept whole.
                                String hostPort = StringsKt.substringAfterLast(encodedAuthority, '@', encodedAuthority);
                                badPort:
                                {
                                    String portStr;
                                    // Bracketed IPv6 literal. The port is whatever follows ']'
                                    // after a single ':'. A missing ']' goes to the bad-port
                                    // message, and text after ']' that does not start with ':' is
                                    // accepted without a port. "[::1]:8080" yields "8080".
                                    if (StringsKt.startsWith(hostPort, "[", false)) {
                                        int end = StringsKt.indexOf(hostPort, ']', 0, false);
                                        if (end == -1) {
                                            break badPort;
                                        }
                                        String after = hostPort.substring(end + 1);
                                        if (!StringsKt.startsWith(after, ":", false)) {
                                            break;
                                        }
                                        portStr = StringsKt.drop(after, 1);
                                    } else {
                                        // Otherwise the last ':' splits host from port, and no
                                        // colon means no port, so the address is accepted.
                                        // "h:8080" yields "8080", while "h:" yields "", which
                                        // fails to parse and is refused.
                                        int end = StringsKt.lastIndexOf(hostPort, ':', StringsKt.getLastIndex(hostPort), false);
                                        if (end == -1) {
                                            break;
                                        }
                                        portStr = hostPort.substring(end + 1);
                                    }
                                    Integer intPort = StringsKt.toIntOrNull(portStr);
                                    if (intPort != null) {
                                        int port = intPort;
                                        // The address is accepted only when the port text parses,
                                        // lies in 1..65535 and equals Uri's port. "h:70000" and
                                        // "h:8x" both end at the port-invalid message.
                                        if (1 <= port && port < 65536 && effectivePort == port) {
                                            break;
                                        }
                                    }
                                }
                                ToastUtils.showLong(getString(R.string.edit_web_port_invalid), new Object[0]);
                            } else {
                                ToastUtils.showLong(getString(R.string.edit_web_host_required), new Object[0]);
                            }
                        }
                    }
                }
            }
            // Every rejection path ends here. The null makes the check below return without
            // saving.
            addressToValidate = null;
            break;
        }
        if (addressToValidate == null) {
            return;
        }
        // rawAddress now holds the checked text, with any scheme prefix added above, so the saved
        // address and the web port come from this form.
        rawAddress = addressToValidate;

        EditDeviceBinding editDeviceBinding11 = binding;
        if (editDeviceBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The port text is read for every protocol but ignored for web. "2323" passes, while "0",
        // "65536" and "" go to the invalid-port toast at the end, which includes the raw text in
        // its message.
        String portStr = StringsKt.trim(editDeviceBinding11.etPort.getText().toString()).toString();
        Integer portNum = StringsKt.toIntOrNull(portStr);
        if (Intrinsics.areEqual(protocol, "web") || (portNum != null && 1 <= portNum.intValue() && portNum.intValue() < 65536)) {

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditDeviceBinding editDeviceBinding12 = binding;
            String rawMaxStr = StringsKt.trim(editDeviceBinding12.etSiteLogMax.getText().toString()).toString();
            Integer maxVal = StringsKt.toIntOrNull(rawMaxStr);
            // A blank or non-numeric log size falls back to 50. Values outside 1..1024 skip the
            // whole save block and reach the log-size toast.
            int logMax = maxVal != null ? maxVal : 50;

            if (1 <= logMax && logMax < 1025) {

                boolean tunnelEnabled = false;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding14 = binding;
                // The tunnel counts only when its switch is on and the protocol is telnet, which
                // matches refreshForm showing the tunnel row only for telnet.
                if (editDeviceBinding14.switchSshTunnel.isChecked() && Intrinsics.areEqual(protocol, "telnet")) {
                    tunnelEnabled = true;
                }
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding15 = binding;
                String tunnelPortRaw = StringsKt.trim(editDeviceBinding15.etSshTunnelPort.getText().toString()).toString();
                Integer tunnelPortNum = StringsKt.toIntOrNull(tunnelPortRaw);
                // A non-numeric tunnel port becomes 22. The range is checked only when the tunnel
                // is enabled, and the port is stored either way.
                int tunnelPort = tunnelPortNum != null ? tunnelPortNum : 22;
                if (tunnelEnabled) {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditDeviceBinding editDeviceBinding16 = binding;
                    String s2 = StringsKt.trim(editDeviceBinding16.etSshTunnelHost.getText().toString()).toString();
                    // Host and username are required for an enabled tunnel, and both failures
                    // share one message. The tunnel password may be empty.
                    if (StringsKt.isBlank(s2)) {
                        ToastUtils.showLong(getString(R.string.edit_tunnel_required), new Object[0]);
                        return;
                    }
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditDeviceBinding editDeviceBinding17 = binding;
                    String tunnelUser = StringsKt.trim(editDeviceBinding17.etSshTunnelUsername.getText().toString()).toString();
                    if (StringsKt.isBlank(tunnelUser)) {
                        ToastUtils.showLong(getString(R.string.edit_tunnel_required), new Object[0]);
                        return;
                    }
                }
                // An enabled tunnel's port must be 1..65535, so typing "0" or "70000" aborts here.
                if (tunnelEnabled && (1 > tunnelPort || tunnelPort >= 65536)) {
                    ToastUtils.showLong(getString(R.string.edit_tunnel_port_invalid), new Object[0]);
                    return;
                }

                String telnetNegotiation;
                try {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditDeviceBinding editDeviceBinding18 = binding;
                    // An IllegalArgumentException from normalizeOptionPolicy becomes a toast and
                    // an abort. Its return value is what setTeTelnetNegotiation stores later.
                    telnetNegotiation = TelnetOptions.normalizeOptionPolicy(editDeviceBinding18.etTeTelnetNegotiation.getText().toString());
                } catch (IllegalArgumentException e) {
                    ToastUtils.showLong(getString(R.string.edit_telnet_negotiation_invalid), new Object[0]);
                    return;
                }

                // All checks have passed at this point; the code from here builds the entity and
                // saves it without further validation.
                HostDeviceEntity entity = new HostDeviceEntity();

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding19 = binding;
                // The untrimmed name is stored, even though only the trimmed text was validated.
                entity.setName(editDeviceBinding19.etName.getText().toString());
                entity.setAddress(rawAddress);

                // Parsed once here to take the web port from the checked address.
                Uri parsedWebUri = Uri.parse(rawAddress);
                String parsedProtocol;
                if (!Intrinsics.areEqual(protocol, "web") && (StringsKt.startsWith(rawAddress, "http://", true) || StringsKt.startsWith(rawAddress, "https://", true))) {
                    parsedProtocol = "web";
                } else {
                    parsedProtocol = protocol;
                }
                entity.setProtocolType(parsedProtocol);

                entity.setPort(Intrinsics.areEqual(parsedProtocol, "web") ? parsedWebUri.getPort() > 0 ? parsedWebUri.getPort() : StringsKt.startsWith(rawAddress, "https://", true) ? 443 : 80 : portNum != null ? portNum.intValue() : 23);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding20 = binding;
                entity.setUsername(editDeviceBinding20.etUsername.getText().toString());

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding21 = binding;
                // The password is encrypted through PasswordEncryptor with this activity as
                // context, and the flag marks the stored value as encrypted. An empty password
                // still goes through encrypt.
                entity.setPassword(PasswordEncryptor.INSTANCE.encrypt(editDeviceBinding21.etPassword.getText().toString(), this));
                entity.setPasswordEncrypted(1);

                entity.setKeyType(keyType);

                // getClass() throws NullPointerException for a null encoding before it is stored.
                String str = characterEncoding;
                str.getClass();
                entity.setCharacterEncoding(str);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding22 = binding;
                entity.setAutoReconnect(editDeviceBinding22.switchReconnect.isChecked() ? 1 : 0);
                entity.setFontSize(fontSize);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding23 = binding;
                entity.setAutoWrap(editDeviceBinding23.switchAutoWrap.isChecked() ? 1 : 0);
                // Clamped on save just as on display, so an out-of-range value is stored at its
                // nearest bound.
                entity.setFormControlExtraSp(RangesKt.coerceIn(formControlExtraSp, 2, 24));
                entity.setFormGapDp(RangesKt.coerceIn(formGapDp, 0, 12));

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding24 = binding;
                entity.setTeAutoFit80Columns(editDeviceBinding24.switchTeAutoFit80Columns.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding25 = binding;
                entity.setShowFunctionKeyBar(editDeviceBinding25.switchShowFunctionKeyBar.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding26 = binding;
                entity.setAutoFormMode(editDeviceBinding26.switchAutoFormMode.isChecked());
                // Native mode is always stored as 0 from this form.
                entity.setNativeMode(0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding27 = binding;
                entity.setLaunchOnStartup(editDeviceBinding27.switchLaunchOnStartup.isChecked() ? 1 : 0);
                entity.setSiteLogMaxMb(logMax);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding28 = binding;
                entity.setSessionImmersiveMode(editDeviceBinding28.switchSessionImmersive.isChecked() ? 1 : 0);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding29 = binding;
                // The trimmed rules are stored for every protocol, although the rules row is
                // visible only for telnet.
                String loginRules = StringsKt.trim(editDeviceBinding29.etAutoLoginRules.getText().toString()).toString();
                entity.setAutoLoginRules(loginRules);

                // Host, port, username and password of the tunnel are stored even when the tunnel
                // is off. Only the enabled flag depends on tunnelEnabled.
                entity.setSshTunnelEnabled(tunnelEnabled ? 1 : 0);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding30 = binding;
                // The tunnel host and username are trimmed here, the same as in the required-field
                // checks above.
                entity.setSshTunnelHost(StringsKt.trim(editDeviceBinding30.etSshTunnelHost.getText().toString()).toString());
                entity.setSshTunnelPort(tunnelPort);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding31 = binding;
                entity.setSshTunnelUsername(StringsKt.trim(editDeviceBinding31.etSshTunnelUsername.getText().toString()).toString());
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding32 = binding;
                // The tunnel password is encrypted the same way as the main password and flagged
                // as encrypted, even when it is empty or the tunnel is disabled.
                entity.setSshTunnelPassword(PasswordEncryptor.INSTANCE.encrypt(editDeviceBinding32.etSshTunnelPassword.getText().toString(), this));
                entity.setSshTunnelPasswordEncrypted(1);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding33 = binding;
                entity.setPostLogin(StringsKt.trim(editDeviceBinding33.etPostLogin.getText().toString()).toString());

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding34 = binding;
                String s1 = StringsKt.trim(editDeviceBinding34.etTimeout.getText().toString()).toString();
                Integer intVal = StringsKt.toIntOrNull(s1);
                // A non-numeric timeout becomes 0, and there is no clamp, so a typed negative
                // number is stored as it is.
                int v = intVal != null ? intVal : 0;
                entity.setConnectTimeoutSeconds(v);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding35 = binding;
                String strRetries = editDeviceBinding35.etReconnectMaxRetries.getText().toString();
                // parseIntClamped(text, fallback, min, max): "" gives 6, "50" gives 20 and "-3"
                // gives 0.
                int intValRetries = parseIntClamped(strRetries, 6, 0, 20);
                entity.setReconnectMaxRetries(intValRetries);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditDeviceBinding editDeviceBinding36 = binding;
                String strBase = editDeviceBinding36.etReconnectBaseDelay.getText().toString();
                // The base delay falls back to 1000 and is kept within 200..60000, so "50" is
                // stored as 200.
                int intValBase = parseIntClamped(strBase, 1000, 200, 60000);
                entity.setReconnectBaseDelayMs(intValBase);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditDeviceBinding editDeviceBinding37 = binding;
                String strMax = editDeviceBinding37.etReconnectMaxDelay.getText().toString();
                // The max delay falls back to 10000 and is kept within 500..120000 before the
                // comparison below.
                int intValMax = parseIntClamped(strMax, 10000, 500, 120000);
                entity.setReconnectMaxDelayMs(intValMax);
                // The max delay is raised to the base delay when it is lower. A base of "5000"
                // with a max of "2000" stores both as 5000.
                if (entity.getReconnectMaxDelayMs() < entity.getReconnectBaseDelayMs()) {
                    entity.setReconnectMaxDelayMs(entity.getReconnectBaseDelayMs());
                }
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding38 = binding;
                String strIdle = editDeviceBinding38.etKeepaliveIdle.getText().toString();
                // Keepalive idle and interval each fall back to 30 and are kept within 0..600.
                int intValIdle = parseIntClamped(strIdle, 30, 0, 600);
                entity.setKeepAliveIdleSeconds(intValIdle);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding39 = binding;
                String strIntv = editDeviceBinding39.etKeepaliveInterval.getText().toString();
                int intValIntv = parseIntClamped(strIntv, 30, 0, 600);
                entity.setKeepAliveIntervalSeconds(intValIntv);
                entity.setTerminalFgColor(terminalFgColor);
                entity.setTerminalBgColor(terminalBgColor);
                entity.setSslCertificateAlias(sslCertificateAlias);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding40 = binding;
                entity.setSiteScannerEnabled(editDeviceBinding40.switchSiteScanner.isChecked() ? 1 : 0);
                entity.setAllowHttpWeb(Intrinsics.areEqual(parsedProtocol, "web") && StringsKt.startsWith(rawAddress, "http://", true) ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding41 = binding;
                entity.setDomainWhitelistEnabled(editDeviceBinding41.switchWebDomainWhitelist.isChecked() ? 1 : 0);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding42 = binding;
                entity.setDomainWhitelist(StringsKt.trim(editDeviceBinding42.etWebDomainWhitelist.getText().toString()).toString());

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding43 = binding;
                entity.setInputSoundEnabled(editDeviceBinding43.switchInputSound.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding44 = binding;
                entity.setAlarmSoundEnabled(editDeviceBinding44.switchAlarmSound.isChecked() ? 1 : 0);

                // Clamped to 80..150 at save time, while the label in refreshForm shows the raw
                // value.
                entity.setWebTextZoom(RangesKt.coerceIn(webTextZoom, 80, 150));

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding45 = binding;
                entity.setWebClearCacheOnConnect(editDeviceBinding45.switchWebClearCache.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding46 = binding;
                entity.setWebClearCookiesOnConnect(editDeviceBinding46.switchWebClearCookies.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding47 = binding;
                entity.setWebUserAgent(StringsKt.trim(editDeviceBinding47.etWebUserAgent.getText().toString()).toString());
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding48 = binding;
                entity.setWebMultiWindowEnabled(editDeviceBinding48.switchWebMultiWindow.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding49 = binding;
                entity.setWebNetworkPromptEnabled(editDeviceBinding49.switchWebNetworkPrompt.isChecked() ? 1 : 0);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding50 = binding;
                entity.setWebUseWideViewport(editDeviceBinding50.switchWebUseWideViewport.isChecked() ? 1 : 0);

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding51 = binding;
                entity.setWebLoadOverviewMode(editDeviceBinding51.switchWebLoadOverview.isChecked() ? 1 : 0);
                // The scan mode, suffix and target mode go through AppDefaults parsers, so what is
                // stored is decided there rather than by these string fields.
                entity.setWebScanMode(AppDefaults.parseScanMode(webScanMode));

                entity.setWebScanSuffix(AppDefaults.parseSuffix(webScanSuffix));

                entity.setWebScanTargetMode(AppDefaults.parseTargetMode(webScanTargetMode));

                // The selector is trimmed first and then cut to its first 256 characters.
                entity.setWebScanTargetSelector(StringsKt.take(StringsKt.trim(webScanSelector).toString(), 256));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding52 = binding;
                entity.setTeAnswerback(StringsKt.trim(editDeviceBinding52.etTeAnswerback.getText().toString()).toString());
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding53 = binding;
                entity.setTeLuName(StringsKt.trim(editDeviceBinding53.etTeLuName.getText().toString()).toString());

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding54 = binding;
                entity.setTeAutoEnter(editDeviceBinding54.switchTeAutoEnter.isChecked() ? 1 : 0);
                // The enter mode is stored in normalized form, LF, CRLF or CR, matching the label
                // refreshForm shows.
                entity.setTeEnterMode(normalizeLineEnding(lineEnding));

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditDeviceBinding editDeviceBinding55 = binding;
                entity.setTeTapToMoveCursor(editDeviceBinding55.switchTeTapToMoveCursor.isChecked() ? 1 : 0);
                telnetNegotiation.getClass();
                entity.setTeTelnetNegotiation(telnetNegotiation);
                // Add and copy insert through SaveDeviceRoutine with selector 0, launched on the
                // IO dispatcher in the view model's scope. No id is set here, so copy creates a
                // new record.
                if (Intrinsics.areEqual(mode, "add") || Intrinsics.areEqual(mode, "copy")) {
                    MainViewModel vm = mainViewModel;
                    if (vm != null) {
                        CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new SaveDeviceRoutine(vm, entity, null, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                        throw null;
                    }
                }
                // Edit puts deviceId on the entity before launching SaveDeviceRoutine with
                // selector 2.
                if (Intrinsics.areEqual(mode, "edit")) {
                    entity.setId(deviceId);

                    final MainViewModel vm2 = mainViewModel;
                    if (vm2 != null) {
                        CoroutineScope scope2 = ViewModelKt.getViewModelScope(vm2);
                        CoroutineDispatcher dispatcher2 = Dispatchers.getIO();
                        BuildersKt.launch(scope2, dispatcher2, CoroutineStart.DEFAULT, new SaveDeviceRoutine(vm2, entity, null, 2));

                        HostDeviceEntity previousEntity = existingEntity;
                        EditDeviceCallback edc = new EditDeviceCallback(this, 1);
                        // The application context holds the service binding, so it does not depend
                        // on this activity, which calls finish() a few lines below.
                        Context appCtx = getApplicationContext();
                        BridgeDisconnector conn = new BridgeDisconnector(entity, previousEntity, appCtx, edc);
                        boolean bound = false;
                        try {
                            // bindService returns false when the service cannot be bound. A thrown
                            // exception is swallowed and leaves bound false, so both failures take
                            // the same path.
                            bound = appCtx.bindService(new Intent(appCtx, TerminalManager.class), conn, Context.BIND_AUTO_CREATE);
                        } catch (Exception e) {
                        }
                        // In either failure case the callback runs at once with 0, so
                        // BridgeDisconnector never comes into play.
                        if (!bound) {
                            edc.invoke(0);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                        throw null;
                    }
                }

                // Cleared before finish so the form is no longer treated as dirty. finish() runs
                // right after the coroutines are launched, without waiting for the database write.
                hasUnsavedChanges = false;
                finish();

                return;
            }
            // Reached when the log size falls outside 1..1024.
            ToastUtils.showLong(getString(R.string.edit_log_size_invalid), new Object[0]);
            return;
        }
        // Reached when a non-web port is not a number in 1..65535. The raw text is formatted into
        // the message.
        ToastUtils.showLong(getString(R.string.invalid_port, portStr), new Object[0]);
    }

    /**
     * Seeds the sheet with the current key type and an EditDeviceCallback with selector 3, then
     * shows it with an empty tag. The getClass() calls are null checks.
     */
    public final void showKeyTypePicker() {
        TerminalTypeFragment sheet = new TerminalTypeFragment();
        String str = keyType;
        str.getClass();
        sheet.terminalType = str;
        sheet.callback = new EditDeviceCallback(this, 3);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        sheet.show(supportFragmentManager, "");
    }

    /**
     * Same pattern for the protocol sheet, with selector 2. The result returns through that
     * callback.
     */
    public final void showProtocolPicker() {
        ProtocolTypeSheet sheet = new ProtocolTypeSheet();
        String str = protocol;
        str.getClass();
        sheet.selectedType = str;
        sheet.selection = new EditDeviceCallback(this, 2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        sheet.show(supportFragmentManager, "");
    }

    /**
     * Same pattern for the encoding sheet, with selector 4.
     */
    public final void showEncodingPicker() {
        EncodingSelectorFragment sheet = new EncodingSelectorFragment();
        String str = characterEncoding;
        str.getClass();
        sheet.charsetName = str;
        sheet.deviceCallback = new EditDeviceCallback(this, 4);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        sheet.show(supportFragmentManager, "");
    }

    /**
     * The toolbar up arrow goes through confirmExit. Returning true tells the framework the
     * navigation was handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        confirmExit();
        return true;
    }

    /**
     * Trims and upper-cases the value with Locale.ROOT, then keeps only LF or CRLF; everything
     * else, null included, becomes CR. " crlf " gives "CRLF", and "lf\n" trims to "LF".
     */
    public static String normalizeLineEnding(String str) {
        String obj;
        String raw = str;
        String obj2 = (raw == null || (obj = StringsKt.trim(raw).toString()) == null) ? null : obj.toUpperCase(Locale.ROOT);
        return Intrinsics.areEqual(obj2, "LF") ? "LF" : Intrinsics.areEqual(obj2, "CRLF") ? "CRLF" : "CR";
    }

    /**
     * Parameters are the text, a fallback value, a minimum and a maximum. The text is trimmed and
     * parsed, and the fallback is used when parsing fails.
     */
    public static int parseIntClamped(String str, int i, int i2, int i3) {
        String obj = StringsKt.trim(str).toString();
        Integer d0 = StringsKt.toIntOrNull(obj);
        if (d0 != null) {
            i = d0.intValue();
        }
        // The fallback is clamped too, so parseIntClamped("", 6, 10, 20) returns 10, not 6.
        return RangesKt.coerceIn(i, i2, i3);
    }
}
