/*
 * Holds every view of the device editor screen as a final field, filled once by a constructor that
 * only stores the views it is handed. Each input, switch and seek bar, and each of the four Value
 * labels, is stored twice: once under its layout-derived name and once under the name the editor's
 * callbacks read. Both fields point to the same object, so a change made through either name shows
 * through the other. No lookup happens here, so the binding is only as good as the views its
 * caller found.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_edit_device, in the order EditDeviceActivity looks them up. The editor's
 * callbacks name some views differently; those names are kept as second fields on the same view.
 */
public final class EditDeviceBinding {
    /**
     * Declared as MaterialButton and given no second field, so the callbacks reach the ok button
     * only as btnOk.
     */
    public final MaterialButton btnOk;
    /**
     * Shared with addressEdit and hostInput. All three fields hold one EditText, so after
     * hostInput.setText("a"), etAddress.getText() also reads "a".
     */
    public final EditText etAddress;
    /**
     * Also stored as autoLoginRulesEdit, which the editor's callbacks read.
     */
    public final EditText etAutoLoginRules;
    /**
     * Typed TextView despite its et prefix, and its second name encodingText is a TextView too.
     * Callers get only TextView methods here, so getText returns a CharSequence rather than an
     * Editable.
     */
    public final TextView etCharacterEncoding;
    /**
     * A TextView like etCharacterEncoding. Its second name is keyTypeText, which is not built from
     * the words of this name, so searching for one will not find the other.
     */
    public final TextView etCharacterType;
    /**
     * Paired with keepAliveIdleEdit, which spells keep-alive with a capital A where this field
     * uses a lower-case a.
     */
    public final EditText etKeepaliveIdle;
    /**
     * Paired with keepAliveIntervalEdit, with the same change of capitals as the idle field above.
     */
    public final EditText etKeepaliveInterval;
    /**
     * Shared with nameEdit and nameInput. Besides etAddress, this is the only field that carries
     * two extra names.
     */
    public final EditText etName;
    /**
     * Also held as passwordEdit. This is a separate field from etSshTunnelPassword, whose alias is
     * sshTunnelPasswordEdit.
     */
    public final EditText etPassword;
    /**
     * Also held as portEdit. It is distinct from etSshTunnelPort, whose alias is
     * sshTunnelPortEdit.
     */
    public final EditText etPort;
    /**
     * Also held as postLoginEdit.
     */
    public final EditText etPostLogin;
    /**
     * Typed TextView, like the character fields above. The callbacks read it as protocolText.
     */
    public final TextView etProtocolType;
    /**
     * This and the next two reconnect inputs map one to one onto reconnectBaseDelayEdit,
     * reconnectMaxDelayEdit and reconnectMaxRetriesEdit, keeping the same order.
     */
    public final EditText etReconnectBaseDelay;
    public final EditText etReconnectMaxDelay;
    public final EditText etReconnectMaxRetries;
    /**
     * Its second name, siteLogMaxMbEdit, adds an Mb that this name lacks. Both names still hold
     * the same EditText.
     */
    public final EditText etSiteLogMax;
    /**
     * The four tunnel inputs keep their order under the second names sshTunnelHostEdit,
     * sshTunnelPasswordEdit, sshTunnelPortEdit and sshTunnelUsernameEdit.
     */
    public final EditText etSshTunnelHost;
    public final EditText etSshTunnelPassword;
    public final EditText etSshTunnelPort;
    public final EditText etSshTunnelUsername;
    /**
     * The Te prefix is dropped in the second names. This field and the next two are held as
     * answerbackEdit, luNameEdit and telnetNegotiationEdit.
     */
    public final EditText etTeAnswerback;
    public final EditText etTeLuName;
    public final EditText etTeTelnetNegotiation;
    /**
     * Read by the callbacks as connectTimeoutEdit, a name that shares no prefix with this one.
     */
    public final EditText etTimeout;
    /**
     * Also held as usernameEdit. It is distinct from etSshTunnelUsername.
     */
    public final EditText etUsername;
    /**
     * Its second name, domainWhitelistEdit, drops the Web prefix. Its switch,
     * switchWebDomainWhitelist, gets the matching domainWhitelistSwitch.
     */
    public final EditText etWebDomainWhitelist;
    /**
     * Also held as webUserAgentEdit, which keeps the Web prefix, unlike the whitelist input above.
     */
    public final EditText etWebUserAgent;
    /**
     * None of the LinearLayout fields, rootView included, has a second field. Code written against
     * the callback names has to use these layout-derived names for them.
     */
    public final LinearLayout llAutoFormMode;
    public final LinearLayout llAutoLoginRules;
    public final LinearLayout llAutoWrap;
    public final LinearLayout llCharacterEncoding;
    public final LinearLayout llCharacterType;
    public final LinearLayout llFeedbackOptions;
    public final LinearLayout llFnConfig;
    public final LinearLayout llFontSize;
    public final LinearLayout llFormDensity;
    public final LinearLayout llLaunchOnStartup;
    public final LinearLayout llPassword;
    public final LinearLayout llPort;
    public final LinearLayout llPostLogin;
    public final LinearLayout llProtocolType;
    public final LinearLayout llReconnect;
    public final LinearLayout llReconnectOptions;
    public final LinearLayout llSessionImmersive;
    public final LinearLayout llShowFunctionKeyBar;
    public final LinearLayout llSiteCertificate;
    public final LinearLayout llSiteLogMax;
    public final LinearLayout llSiteScanner;
    public final LinearLayout llSshTunnel;
    public final LinearLayout llSshTunnelFields;
    public final LinearLayout llTeAdvancedOptions;
    public final LinearLayout llTeAutoFit80Columns;
    public final LinearLayout llTeEnterMode;
    public final LinearLayout llTerminalBgColor;
    public final LinearLayout llTerminalColors;
    public final LinearLayout llTerminalFgColor;
    public final LinearLayout llTimeout;
    public final LinearLayout llUsername;
    public final LinearLayout llWebAllowHttp;
    public final LinearLayout llWebDisplayOptions;
    public final LinearLayout llWebDomainWhitelist;
    public final LinearLayout llWebRuntimeOptions;
    public final LinearLayout llWebScanStrategy;
    public final LinearLayout rootView;
    /**
     * The four seek bars put the word SeekBar last in their second names: fontSizeSeekBar,
     * formControlExtraSeekBar, formGapSeekBar and webTextZoomSeekBar.
     */
    public final SeekBar seekbarFontSize;
    public final SeekBar seekbarFormControlExtra;
    public final SeekBar seekbarFormGap;
    public final SeekBar seekbarWebTextZoom;
    /**
     * Every switch from here to switchWebUseWideViewport has a second name. Mostly it is the same
     * words with Switch moved to the end, as with alarmSoundSwitch.
     */
    public final SwitchCompat switchAlarmSound;
    public final SwitchCompat switchAutoFormMode;
    public final SwitchCompat switchAutoWrap;
    public final SwitchCompat switchInputSound;
    public final SwitchCompat switchLaunchOnStartup;
    /**
     * Its second name, autoReconnectSwitch, adds Auto, so it does not follow the plain word-moving
     * pattern.
     */
    public final SwitchCompat switchReconnect;
    /**
     * Read as immersiveModeSwitch, not as a name built from Session.
     */
    public final SwitchCompat switchSessionImmersive;
    /**
     * Read as functionKeyBarSwitch, which drops the word Show.
     */
    public final SwitchCompat switchShowFunctionKeyBar;
    public final SwitchCompat switchSiteScanner;
    public final SwitchCompat switchSshTunnel;
    /**
     * The Te switches lose their prefix in the second names: autoEnterSwitch,
     * autoFit80ColumnsSwitch and tapToMoveCursorSwitch, in this order.
     */
    public final SwitchCompat switchTeAutoEnter;
    public final SwitchCompat switchTeAutoFit80Columns;
    public final SwitchCompat switchTeTapToMoveCursor;
    /**
     * Read as allowHttpWebSwitch, with Web moved behind the other words rather than kept in front.
     */
    public final SwitchCompat switchWebAllowHttp;
    public final SwitchCompat switchWebClearCache;
    public final SwitchCompat switchWebClearCookies;
    public final SwitchCompat switchWebDomainWhitelist;
    public final SwitchCompat switchWebLoadOverview;
    public final SwitchCompat switchWebMultiWindow;
    public final SwitchCompat switchWebNetworkPrompt;
    /**
     * Read as webWideViewportSwitch, which drops Use.
     */
    public final SwitchCompat switchWebUseWideViewport;
    /**
     * Has no second field; callers reach the toolbar only through this name.
     */
    public final MaterialToolbar toolbar;
    /**
     * No alias points to this field. It is a separate field from etAddress, and addressEdit and
     * hostInput both hold etAddress, not this view.
     */
    public final TextView tvAddress;
    /**
     * The four Value labels are also reachable as fontSizeText, formControlExtraText, formGapText
     * and webTextZoomText. Each shares its object with the field here.
     */
    public final TextView tvFontSizeValue;
    public final TextView tvFormControlExtraValue;
    public final TextView tvFormGapValue;
    public final TextView tvSiteCertificate;
    public final TextView tvTeEnterMode;
    public final TextView tvTerminalBgColor;
    public final TextView tvTerminalFgColor;
    public final TextView tvWebScanStrategy;
    public final TextView tvWebTextZoomValue;
    /**
     * The last field of the first block. The field order of that block is exactly the
     * constructor's parameter order.
     */
    public final TextView tvWebUrlScheme;

    // The same views under the names EditDeviceCallback and ResultDispatcher use.
    public final EditText addressEdit;
    /**
     * A third name for etAddress, beside addressEdit. binding.hostInput == binding.addressEdit is
     * true.
     */
    public final EditText hostInput;
    public final EditText autoLoginRulesEdit;
    /**
     * Typed TextView because the view it holds, etCharacterEncoding, is declared that way.
     */
    public final TextView encodingText;
    public final TextView keyTypeText;
    public final EditText keepAliveIdleEdit;
    public final EditText keepAliveIntervalEdit;
    public final EditText nameEdit;
    /**
     * A second alias of etName beside nameEdit. Both are set from the same constructor parameter.
     */
    public final EditText nameInput;
    public final EditText passwordEdit;
    public final EditText portEdit;
    public final EditText postLoginEdit;
    public final TextView protocolText;
    public final EditText reconnectBaseDelayEdit;
    public final EditText reconnectMaxDelayEdit;
    public final EditText reconnectMaxRetriesEdit;
    /**
     * Holds etSiteLogMax. The Mb suffix exists only in this name.
     */
    public final EditText siteLogMaxMbEdit;
    public final EditText sshTunnelHostEdit;
    public final EditText sshTunnelPasswordEdit;
    public final EditText sshTunnelPortEdit;
    public final EditText sshTunnelUsernameEdit;
    public final EditText answerbackEdit;
    public final EditText luNameEdit;
    public final EditText telnetNegotiationEdit;
    /**
     * Holds etTimeout, under a name that adds Connect.
     */
    public final EditText connectTimeoutEdit;
    public final EditText usernameEdit;
    public final EditText domainWhitelistEdit;
    public final EditText webUserAgentEdit;
    /**
     * Each seek bar alias holds the seekbar field with the same words.
     */
    public final SeekBar fontSizeSeekBar;
    public final SeekBar formControlExtraSeekBar;
    public final SeekBar formGapSeekBar;
    public final SeekBar webTextZoomSeekBar;
    /**
     * Switch aliases follow the order of the switch fields. alarmSoundSwitch pairs with
     * switchAlarmSound, and so on down to webWideViewportSwitch with switchWebUseWideViewport.
     */
    public final SwitchCompat alarmSoundSwitch;
    public final SwitchCompat autoFormModeSwitch;
    public final SwitchCompat autoWrapSwitch;
    public final SwitchCompat inputSoundSwitch;
    public final SwitchCompat launchOnStartupSwitch;
    /**
     * Holds switchReconnect.
     */
    public final SwitchCompat autoReconnectSwitch;
    public final SwitchCompat immersiveModeSwitch;
    public final SwitchCompat functionKeyBarSwitch;
    public final SwitchCompat siteScannerSwitch;
    public final SwitchCompat sshTunnelSwitch;
    public final SwitchCompat autoEnterSwitch;
    public final SwitchCompat autoFit80ColumnsSwitch;
    public final SwitchCompat tapToMoveCursorSwitch;
    public final SwitchCompat allowHttpWebSwitch;
    public final SwitchCompat webClearCacheSwitch;
    public final SwitchCompat webClearCookiesSwitch;
    public final SwitchCompat domainWhitelistSwitch;
    public final SwitchCompat webLoadOverviewSwitch;
    public final SwitchCompat webMultiWindowSwitch;
    public final SwitchCompat webNetworkPromptSwitch;
    public final SwitchCompat webWideViewportSwitch;
    /**
     * Value-label aliases. fontSizeText holds tvFontSizeValue, and the next three pair the same
     * way.
     */
    public final TextView fontSizeText;
    public final TextView formControlExtraText;
    public final TextView formGapText;
    public final TextView webTextZoomText;

    /**
     * Takes one view per field of the first block, in the same order, and performs no lookup and
     * no null check. Long runs of parameters share a type, such as the EditText run from etAddress
     * to etWebUserAgent and the SwitchCompat run. Two of them passed in swapped order still
     * compile and silently bind the wrong views, so a caller must keep its argument order in step
     * with this list.
     */
    public EditDeviceBinding(
            MaterialButton btnOk,
            EditText etAddress,
            EditText etAutoLoginRules,
            TextView etCharacterEncoding,
            TextView etCharacterType,
            EditText etKeepaliveIdle,
            EditText etKeepaliveInterval,
            EditText etName,
            EditText etPassword,
            EditText etPort,
            EditText etPostLogin,
            TextView etProtocolType,
            EditText etReconnectBaseDelay,
            EditText etReconnectMaxDelay,
            EditText etReconnectMaxRetries,
            EditText etSiteLogMax,
            EditText etSshTunnelHost,
            EditText etSshTunnelPassword,
            EditText etSshTunnelPort,
            EditText etSshTunnelUsername,
            EditText etTeAnswerback,
            EditText etTeLuName,
            EditText etTeTelnetNegotiation,
            EditText etTimeout,
            EditText etUsername,
            EditText etWebDomainWhitelist,
            EditText etWebUserAgent,
            LinearLayout llAutoFormMode,
            LinearLayout llAutoLoginRules,
            LinearLayout llAutoWrap,
            LinearLayout llCharacterEncoding,
            LinearLayout llCharacterType,
            LinearLayout llFeedbackOptions,
            LinearLayout llFnConfig,
            LinearLayout llFontSize,
            LinearLayout llFormDensity,
            LinearLayout llLaunchOnStartup,
            LinearLayout llPassword,
            LinearLayout llPort,
            LinearLayout llPostLogin,
            LinearLayout llProtocolType,
            LinearLayout llReconnect,
            LinearLayout llReconnectOptions,
            LinearLayout llSessionImmersive,
            LinearLayout llShowFunctionKeyBar,
            LinearLayout llSiteCertificate,
            LinearLayout llSiteLogMax,
            LinearLayout llSiteScanner,
            LinearLayout llSshTunnel,
            LinearLayout llSshTunnelFields,
            LinearLayout llTeAdvancedOptions,
            LinearLayout llTeAutoFit80Columns,
            LinearLayout llTeEnterMode,
            LinearLayout llTerminalBgColor,
            LinearLayout llTerminalColors,
            LinearLayout llTerminalFgColor,
            LinearLayout llTimeout,
            LinearLayout llUsername,
            LinearLayout llWebAllowHttp,
            LinearLayout llWebDisplayOptions,
            LinearLayout llWebDomainWhitelist,
            LinearLayout llWebRuntimeOptions,
            LinearLayout llWebScanStrategy,
            LinearLayout rootView,
            SeekBar seekbarFontSize,
            SeekBar seekbarFormControlExtra,
            SeekBar seekbarFormGap,
            SeekBar seekbarWebTextZoom,
            SwitchCompat switchAlarmSound,
            SwitchCompat switchAutoFormMode,
            SwitchCompat switchAutoWrap,
            SwitchCompat switchInputSound,
            SwitchCompat switchLaunchOnStartup,
            SwitchCompat switchReconnect,
            SwitchCompat switchSessionImmersive,
            SwitchCompat switchShowFunctionKeyBar,
            SwitchCompat switchSiteScanner,
            SwitchCompat switchSshTunnel,
            SwitchCompat switchTeAutoEnter,
            SwitchCompat switchTeAutoFit80Columns,
            SwitchCompat switchTeTapToMoveCursor,
            SwitchCompat switchWebAllowHttp,
            SwitchCompat switchWebClearCache,
            SwitchCompat switchWebClearCookies,
            SwitchCompat switchWebDomainWhitelist,
            SwitchCompat switchWebLoadOverview,
            SwitchCompat switchWebMultiWindow,
            SwitchCompat switchWebNetworkPrompt,
            SwitchCompat switchWebUseWideViewport,
            MaterialToolbar toolbar,
            TextView tvAddress,
            TextView tvFontSizeValue,
            TextView tvFormControlExtraValue,
            TextView tvFormGapValue,
            TextView tvSiteCertificate,
            TextView tvTeEnterMode,
            TextView tvTerminalBgColor,
            TextView tvTerminalFgColor,
            TextView tvWebScanStrategy,
            TextView tvWebTextZoomValue,
            TextView tvWebUrlScheme) {
        // Each field of the first block takes the parameter of the same name. A null argument is
        // stored as null here and again in any alias below.
        this.btnOk = btnOk;
        this.etAddress = etAddress;
        this.etAutoLoginRules = etAutoLoginRules;
        this.etCharacterEncoding = etCharacterEncoding;
        this.etCharacterType = etCharacterType;
        this.etKeepaliveIdle = etKeepaliveIdle;
        this.etKeepaliveInterval = etKeepaliveInterval;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPort = etPort;
        this.etPostLogin = etPostLogin;
        this.etProtocolType = etProtocolType;
        this.etReconnectBaseDelay = etReconnectBaseDelay;
        this.etReconnectMaxDelay = etReconnectMaxDelay;
        this.etReconnectMaxRetries = etReconnectMaxRetries;
        this.etSiteLogMax = etSiteLogMax;
        this.etSshTunnelHost = etSshTunnelHost;
        this.etSshTunnelPassword = etSshTunnelPassword;
        this.etSshTunnelPort = etSshTunnelPort;
        this.etSshTunnelUsername = etSshTunnelUsername;
        this.etTeAnswerback = etTeAnswerback;
        this.etTeLuName = etTeLuName;
        this.etTeTelnetNegotiation = etTeTelnetNegotiation;
        this.etTimeout = etTimeout;
        this.etUsername = etUsername;
        this.etWebDomainWhitelist = etWebDomainWhitelist;
        this.etWebUserAgent = etWebUserAgent;
        this.llAutoFormMode = llAutoFormMode;
        this.llAutoLoginRules = llAutoLoginRules;
        this.llAutoWrap = llAutoWrap;
        this.llCharacterEncoding = llCharacterEncoding;
        this.llCharacterType = llCharacterType;
        this.llFeedbackOptions = llFeedbackOptions;
        this.llFnConfig = llFnConfig;
        this.llFontSize = llFontSize;
        this.llFormDensity = llFormDensity;
        this.llLaunchOnStartup = llLaunchOnStartup;
        this.llPassword = llPassword;
        this.llPort = llPort;
        this.llPostLogin = llPostLogin;
        this.llProtocolType = llProtocolType;
        this.llReconnect = llReconnect;
        this.llReconnectOptions = llReconnectOptions;
        this.llSessionImmersive = llSessionImmersive;
        this.llShowFunctionKeyBar = llShowFunctionKeyBar;
        this.llSiteCertificate = llSiteCertificate;
        this.llSiteLogMax = llSiteLogMax;
        this.llSiteScanner = llSiteScanner;
        this.llSshTunnel = llSshTunnel;
        this.llSshTunnelFields = llSshTunnelFields;
        this.llTeAdvancedOptions = llTeAdvancedOptions;
        this.llTeAutoFit80Columns = llTeAutoFit80Columns;
        this.llTeEnterMode = llTeEnterMode;
        this.llTerminalBgColor = llTerminalBgColor;
        this.llTerminalColors = llTerminalColors;
        this.llTerminalFgColor = llTerminalFgColor;
        this.llTimeout = llTimeout;
        this.llUsername = llUsername;
        this.llWebAllowHttp = llWebAllowHttp;
        this.llWebDisplayOptions = llWebDisplayOptions;
        this.llWebDomainWhitelist = llWebDomainWhitelist;
        this.llWebRuntimeOptions = llWebRuntimeOptions;
        this.llWebScanStrategy = llWebScanStrategy;
        this.rootView = rootView;
        this.seekbarFontSize = seekbarFontSize;
        this.seekbarFormControlExtra = seekbarFormControlExtra;
        this.seekbarFormGap = seekbarFormGap;
        this.seekbarWebTextZoom = seekbarWebTextZoom;
        this.switchAlarmSound = switchAlarmSound;
        this.switchAutoFormMode = switchAutoFormMode;
        this.switchAutoWrap = switchAutoWrap;
        this.switchInputSound = switchInputSound;
        this.switchLaunchOnStartup = switchLaunchOnStartup;
        this.switchReconnect = switchReconnect;
        this.switchSessionImmersive = switchSessionImmersive;
        this.switchShowFunctionKeyBar = switchShowFunctionKeyBar;
        this.switchSiteScanner = switchSiteScanner;
        this.switchSshTunnel = switchSshTunnel;
        this.switchTeAutoEnter = switchTeAutoEnter;
        this.switchTeAutoFit80Columns = switchTeAutoFit80Columns;
        this.switchTeTapToMoveCursor = switchTeTapToMoveCursor;
        this.switchWebAllowHttp = switchWebAllowHttp;
        this.switchWebClearCache = switchWebClearCache;
        this.switchWebClearCookies = switchWebClearCookies;
        this.switchWebDomainWhitelist = switchWebDomainWhitelist;
        this.switchWebLoadOverview = switchWebLoadOverview;
        this.switchWebMultiWindow = switchWebMultiWindow;
        this.switchWebNetworkPrompt = switchWebNetworkPrompt;
        this.switchWebUseWideViewport = switchWebUseWideViewport;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvFontSizeValue = tvFontSizeValue;
        this.tvFormControlExtraValue = tvFormControlExtraValue;
        this.tvFormGapValue = tvFormGapValue;
        this.tvSiteCertificate = tvSiteCertificate;
        this.tvTeEnterMode = tvTeEnterMode;
        this.tvTerminalBgColor = tvTerminalBgColor;
        this.tvTerminalFgColor = tvTerminalFgColor;
        this.tvWebScanStrategy = tvWebScanStrategy;
        this.tvWebTextZoomValue = tvWebTextZoomValue;
        this.tvWebUrlScheme = tvWebUrlScheme;
        // Aliases copy from the parameters, not from the fields, yet reference the same objects,
        // so binding.addressEdit == binding.etAddress. Because every field is final, neither name
        // can later be pointed at another view.
        this.addressEdit = etAddress;
        // etAddress feeds two aliases, so three fields now hold it.
        this.hostInput = etAddress;
        this.autoLoginRulesEdit = etAutoLoginRules;
        this.encodingText = etCharacterEncoding;
        this.keyTypeText = etCharacterType;
        this.keepAliveIdleEdit = etKeepaliveIdle;
        this.keepAliveIntervalEdit = etKeepaliveInterval;
        this.nameEdit = etName;
        // etName likewise feeds both nameEdit and nameInput.
        this.nameInput = etName;
        this.passwordEdit = etPassword;
        this.portEdit = etPort;
        this.postLoginEdit = etPostLogin;
        this.protocolText = etProtocolType;
        this.reconnectBaseDelayEdit = etReconnectBaseDelay;
        this.reconnectMaxDelayEdit = etReconnectMaxDelay;
        this.reconnectMaxRetriesEdit = etReconnectMaxRetries;
        this.siteLogMaxMbEdit = etSiteLogMax;
        this.sshTunnelHostEdit = etSshTunnelHost;
        this.sshTunnelPasswordEdit = etSshTunnelPassword;
        this.sshTunnelPortEdit = etSshTunnelPort;
        this.sshTunnelUsernameEdit = etSshTunnelUsername;
        this.answerbackEdit = etTeAnswerback;
        this.luNameEdit = etTeLuName;
        this.telnetNegotiationEdit = etTeTelnetNegotiation;
        this.connectTimeoutEdit = etTimeout;
        this.usernameEdit = etUsername;
        this.domainWhitelistEdit = etWebDomainWhitelist;
        this.webUserAgentEdit = etWebUserAgent;
        this.fontSizeSeekBar = seekbarFontSize;
        this.formControlExtraSeekBar = seekbarFormControlExtra;
        this.formGapSeekBar = seekbarFormGap;
        this.webTextZoomSeekBar = seekbarWebTextZoom;
        this.alarmSoundSwitch = switchAlarmSound;
        this.autoFormModeSwitch = switchAutoFormMode;
        this.autoWrapSwitch = switchAutoWrap;
        this.inputSoundSwitch = switchInputSound;
        this.launchOnStartupSwitch = switchLaunchOnStartup;
        // The one switch alias whose words differ from its source: switchReconnect is stored as
        // autoReconnectSwitch.
        this.autoReconnectSwitch = switchReconnect;
        this.immersiveModeSwitch = switchSessionImmersive;
        this.functionKeyBarSwitch = switchShowFunctionKeyBar;
        this.siteScannerSwitch = switchSiteScanner;
        this.sshTunnelSwitch = switchSshTunnel;
        this.autoEnterSwitch = switchTeAutoEnter;
        this.autoFit80ColumnsSwitch = switchTeAutoFit80Columns;
        this.tapToMoveCursorSwitch = switchTeTapToMoveCursor;
        this.allowHttpWebSwitch = switchWebAllowHttp;
        this.webClearCacheSwitch = switchWebClearCache;
        this.webClearCookiesSwitch = switchWebClearCookies;
        this.domainWhitelistSwitch = switchWebDomainWhitelist;
        this.webLoadOverviewSwitch = switchWebLoadOverview;
        this.webMultiWindowSwitch = switchWebMultiWindow;
        this.webNetworkPromptSwitch = switchWebNetworkPrompt;
        this.webWideViewportSwitch = switchWebUseWideViewport;
        // The last four aliases cover only the Value labels. tvAddress, tvSiteCertificate and the
        // other tv fields get none.
        this.fontSizeText = tvFontSizeValue;
        this.formControlExtraText = tvFormControlExtraValue;
        this.formGapText = tvFormGapValue;
        this.webTextZoomText = tvWebTextZoomValue;
    }
}
