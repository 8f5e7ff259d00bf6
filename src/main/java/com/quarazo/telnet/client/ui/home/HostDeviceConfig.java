/*
 * Holds the full settings record for one host as a mutable bean. It covers the connection target
 * and credentials, terminal display, reconnect and keep-alive timing, web-view and scan options,
 * SSH tunnel settings, and two lists of nested entries. Every field starts with a non-null
 * default: an empty string, a preset number, or a fresh empty list, so a new instance can be read
 * before any setter runs. Each getter returns its field directly and each setter overwrites it
 * with no validation, conversion or side effect. The fields are the only state, so calls may come
 * in any order.
 */
package com.quarazo.telnet.client.ui.home;

import java.util.ArrayList;
import java.util.List;


/**
 * Declared final with only the implicit no-argument constructor, so instances are built empty and
 * then filled through setters. It does not override equals or hashCode, so two configs holding
 * identical values are still unequal under equals.
 */
public final class HostDeviceConfig {
    public static final int $stable = 8;
    /**
     * Text fields start as empty strings rather than null, so callers can call length or equals on
     * a fresh instance. A setter passed null removes that guarantee for its field.
     */
    private String name = "";
    private String address = "";
    private String protocolType = "";
    private String username = "";
    private String password = "";
    private String keyType = "";
    /**
     * port and connectTimeoutSeconds have no initializer and so start at 0, unlike most numeric
     * settings here, which carry a non-zero default. A config whose port was never set reads back
     * 0.
     */
    private int port;
    private int connectTimeoutSeconds;
    /**
     * autoFormMode is the only boolean setting. The other on/off-looking settings are ints, and
     * nothing in this class limits them to 0 and 1, so any int stored is returned as is.
     */
    private boolean autoFormMode;
    private String characterEncoding = "";
    /**
     * Fields given an initializer of 1, such as this one, showFunctionKeyBar, siteScannerEnabled,
     * the two sound settings and several web settings, start at 1, while ints with no initializer
     * start at 0. Which value counts as on is decided outside this class.
     */
    private int autoWrap = 1;
    /**
     * fontSize starts at 10, formControlExtraSp at 6 and formGapDp at 4. Their setters accept any
     * int, including zero or negative values.
     */
    private int fontSize = 10;
    /**
     * Both terminal colour ints start at 0 and are kept as plain ints, with no packing or
     * conversion done here.
     */
    private int terminalFgColor;
    private int terminalBgColor;
    private int formControlExtraSp = 6;
    private int formGapDp = 4;
    private int showFunctionKeyBar = 1;
    private String postLogin = "";
    private int autoReconnect;
    /**
     * Reconnect defaults are 6 retries, a 1000 ms base delay and a 10000 ms cap. The three are
     * stored independently, and nothing here checks that the base stays below the cap or that
     * retries are non-negative.
     */
    private int reconnectMaxRetries = 6;
    private int reconnectBaseDelayMs = 1000;
    private int reconnectMaxDelayMs = 10000;
    /**
     * Both keep-alive timings default to 30 seconds and live in separate fields, so each can be
     * set without the other.
     */
    private int keepAliveIdleSeconds = 30;
    private int keepAliveIntervalSeconds = 30;
    private String sslCertificateAlias = "";
    private int siteScannerEnabled = 1;
    private String domainWhitelist = "";
    private int domainWhitelistEnabled;
    private int nativeMode;
    private int inputSoundEnabled = 1;
    private int alarmSoundEnabled = 1;
    private int allowHttpWeb;
    private int webLoadOverviewMode;
    /**
     * webTextZoom defaults to 120, and no range is enforced on it.
     */
    private int webTextZoom = 120;
    private String webUserAgent = "";
    private int webMultiWindowEnabled = 1;
    private int webNetworkPromptEnabled = 1;
    private int webUseWideViewport = 1;
    private int webClearCookiesOnConnect;
    private int webClearCacheOnConnect;
    /**
     * The scan and enter-mode settings are free strings rather than enums, seeded with KEYBOARD,
     * INHERIT, ACTIVE_OR_FIRST and, for teEnterMode, CR. Setters accept any text, so a misspelt
     * value is stored without error.
     */
    private String webScanMode = "KEYBOARD";
    private String webScanSuffix = "INHERIT";
    private String webScanTargetMode = "ACTIVE_OR_FIRST";
    private String webScanTargetSelector = "";
    private String teAnswerback = "";
    private String teLuName = "";
    private String teEnterMode = "CR";
    private int teTapToMoveCursor = 1;
    private int teAutoFit80Columns;
    private String teTelnetNegotiation = "";
    /**
     * siteLogMaxMb defaults to 50 and has no upper or lower bound check.
     */
    private int siteLogMaxMb = 50;
    private String autoLoginRules = "";
    private int sessionImmersiveMode;
    /**
     * sshTunnelEnabled starts at 0, the tunnel port at 22 (the standard SSH port), and the tunnel
     * host and credentials empty. These fields are separate from the main address, port, username
     * and password.
     */
    private int sshTunnelEnabled;
    private String sshTunnelHost = "";
    private int sshTunnelPort = 22;
    private String sshTunnelUsername = "";
    private String sshTunnelPassword = "";
    private int launchOnStartup;
    private int teAutoEnter;
    /**
     * configPassword and configPasswordSalt are two plain strings held side by side. This class
     * never hashes, compares or clears them, so the getters return whatever the setters last
     * received.
     */
    private String configPassword = "";
    private String configPasswordSalt = "";
    /**
     * Both lists start as new empty ArrayLists, so the list getters never return null on a fresh
     * config until a setter stores null.
     */
    private List<HostDeviceFnConfig> hostDeviceFnConfig = new ArrayList<>();
    private List<HostDeviceOperationConfig> hostDeviceOperationConfig = new ArrayList<>();

    public final String getAddress() {
        return this.address;
    }

    public final int getAlarmSoundEnabled() {
        return this.alarmSoundEnabled;
    }

    public final int getAllowHttpWeb() {
        return this.allowHttpWeb;
    }

    public final boolean getAutoFormMode() {
        return this.autoFormMode;
    }

    public final String getAutoLoginRules() {
        return this.autoLoginRules;
    }

    public final int getAutoReconnect() {
        return this.autoReconnect;
    }

    public final int getAutoWrap() {
        return this.autoWrap;
    }

    public final String getCharacterEncoding() {
        return this.characterEncoding;
    }

    public final String getConfigPassword() {
        return this.configPassword;
    }

    public final String getConfigPasswordSalt() {
        return this.configPasswordSalt;
    }

    public final int getConnectTimeoutSeconds() {
        return this.connectTimeoutSeconds;
    }

    public final String getDomainWhitelist() {
        return this.domainWhitelist;
    }

    public final int getDomainWhitelistEnabled() {
        return this.domainWhitelistEnabled;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final int getFormControlExtraSp() {
        return this.formControlExtraSp;
    }

    public final int getFormGapDp() {
        return this.formGapDp;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this config directly.
     */
    public final List<HostDeviceFnConfig> getHostDeviceFnConfig() {
        return this.hostDeviceFnConfig;
    }

    /**
     * Shares the live list the same way as the function-entry getter: callers that modify the
     * result modify this config.
     */
    public final List<HostDeviceOperationConfig> getHostDeviceOperationConfig() {
        return this.hostDeviceOperationConfig;
    }

    public final int getInputSoundEnabled() {
        return this.inputSoundEnabled;
    }

    public final int getKeepAliveIdleSeconds() {
        return this.keepAliveIdleSeconds;
    }

    public final int getKeepAliveIntervalSeconds() {
        return this.keepAliveIntervalSeconds;
    }

    public final String getKeyType() {
        return this.keyType;
    }

    public final int getLaunchOnStartup() {
        return this.launchOnStartup;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNativeMode() {
        return this.nativeMode;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getPostLogin() {
        return this.postLogin;
    }

    public final String getProtocolType() {
        return this.protocolType;
    }

    public final int getReconnectBaseDelayMs() {
        return this.reconnectBaseDelayMs;
    }

    public final int getReconnectMaxDelayMs() {
        return this.reconnectMaxDelayMs;
    }

    public final int getReconnectMaxRetries() {
        return this.reconnectMaxRetries;
    }

    public final int getSessionImmersiveMode() {
        return this.sessionImmersiveMode;
    }

    public final int getShowFunctionKeyBar() {
        return this.showFunctionKeyBar;
    }

    public final int getSiteLogMaxMb() {
        return this.siteLogMaxMb;
    }

    public final int getSiteScannerEnabled() {
        return this.siteScannerEnabled;
    }

    public final int getSshTunnelEnabled() {
        return this.sshTunnelEnabled;
    }

    public final String getSshTunnelHost() {
        return this.sshTunnelHost;
    }

    public final String getSshTunnelPassword() {
        return this.sshTunnelPassword;
    }

    public final int getSshTunnelPort() {
        return this.sshTunnelPort;
    }

    public final String getSshTunnelUsername() {
        return this.sshTunnelUsername;
    }

    public final String getSslCertificateAlias() {
        return this.sslCertificateAlias;
    }

    public final String getTeAnswerback() {
        return this.teAnswerback;
    }

    public final int getTeAutoEnter() {
        return this.teAutoEnter;
    }

    public final int getTeAutoFit80Columns() {
        return this.teAutoFit80Columns;
    }

    public final String getTeEnterMode() {
        return this.teEnterMode;
    }

    public final String getTeLuName() {
        return this.teLuName;
    }

    public final int getTeTapToMoveCursor() {
        return this.teTapToMoveCursor;
    }

    public final String getTeTelnetNegotiation() {
        return this.teTelnetNegotiation;
    }

    public final int getTerminalBgColor() {
        return this.terminalBgColor;
    }

    public final int getTerminalFgColor() {
        return this.terminalFgColor;
    }

    public final String getUsername() {
        return this.username;
    }

    public final int getWebClearCacheOnConnect() {
        return this.webClearCacheOnConnect;
    }

    public final int getWebClearCookiesOnConnect() {
        return this.webClearCookiesOnConnect;
    }

    public final int getWebLoadOverviewMode() {
        return this.webLoadOverviewMode;
    }

    public final int getWebMultiWindowEnabled() {
        return this.webMultiWindowEnabled;
    }

    public final int getWebNetworkPromptEnabled() {
        return this.webNetworkPromptEnabled;
    }

    public final String getWebScanMode() {
        return this.webScanMode;
    }

    public final String getWebScanSuffix() {
        return this.webScanSuffix;
    }

    public final String getWebScanTargetMode() {
        return this.webScanTargetMode;
    }

    public final String getWebScanTargetSelector() {
        return this.webScanTargetSelector;
    }

    public final int getWebTextZoom() {
        return this.webTextZoom;
    }

    public final int getWebUseWideViewport() {
        return this.webUseWideViewport;
    }

    public final String getWebUserAgent() {
        return this.webUserAgent;
    }

    /**
     * Stores the text unchanged, with no trimming, host parsing or null check, so the getter
     * returns exactly what was last set.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAlarmSoundEnabled(int alarmSoundEnabled) {
        this.alarmSoundEnabled = alarmSoundEnabled;
    }

    public final void setAllowHttpWeb(int allowHttpWeb) {
        this.allowHttpWeb = allowHttpWeb;
    }

    public final void setAutoFormMode(boolean autoFormMode) {
        this.autoFormMode = autoFormMode;
    }

    public final void setAutoLoginRules(String autoLoginRules) {
        this.autoLoginRules = autoLoginRules;
    }

    public final void setAutoReconnect(int autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public final void setAutoWrap(int autoWrap) {
        this.autoWrap = autoWrap;
    }

    public final void setCharacterEncoding(String characterEncoding) {
        this.characterEncoding = characterEncoding;
    }

    /**
     * Writes only the password field. The salt has its own setter, so a caller that changes one
     * must set the other separately if the pair has to stay matched.
     */
    public final void setConfigPassword(String configPassword) {
        this.configPassword = configPassword;
    }

    public final void setConfigPasswordSalt(String configPasswordSalt) {
        this.configPasswordSalt = configPasswordSalt;
    }

    public final void setConnectTimeoutSeconds(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    public final void setDomainWhitelist(String domainWhitelist) {
        this.domainWhitelist = domainWhitelist;
    }

    public final void setDomainWhitelistEnabled(int domainWhitelistEnabled) {
        this.domainWhitelistEnabled = domainWhitelistEnabled;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final void setFormControlExtraSp(int formControlExtraSp) {
        this.formControlExtraSp = formControlExtraSp;
    }

    public final void setFormGapDp(int formGapDp) {
        this.formGapDp = formGapDp;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up in this config too. Passing null leaves the getter returning null.
     */
    public final void setHostDeviceFnConfig(List<HostDeviceFnConfig> hostDeviceFnConfig) {
        this.hostDeviceFnConfig = hostDeviceFnConfig;
    }

    /**
     * Stores the given list by reference, with the same sharing and null behaviour as
     * setHostDeviceFnConfig.
     */
    public final void setHostDeviceOperationConfig(List<HostDeviceOperationConfig> hostDeviceOperationConfig) {
        this.hostDeviceOperationConfig = hostDeviceOperationConfig;
    }

    public final void setInputSoundEnabled(int inputSoundEnabled) {
        this.inputSoundEnabled = inputSoundEnabled;
    }

    public final void setKeepAliveIdleSeconds(int keepAliveIdleSeconds) {
        this.keepAliveIdleSeconds = keepAliveIdleSeconds;
    }

    public final void setKeepAliveIntervalSeconds(int keepAliveIntervalSeconds) {
        this.keepAliveIntervalSeconds = keepAliveIntervalSeconds;
    }

    public final void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public final void setLaunchOnStartup(int launchOnStartup) {
        this.launchOnStartup = launchOnStartup;
    }

    /**
     * The name is not checked for emptiness or uniqueness here, so blank or duplicate names are
     * accepted.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setNativeMode(int nativeMode) {
        this.nativeMode = nativeMode;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Any int is accepted, including 0 or values outside the 0 to 65535 TCP port range.
     */
    public final void setPort(int port) {
        this.port = port;
    }

    public final void setPostLogin(String postLogin) {
        this.postLogin = postLogin;
    }

    public final void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Changing the base delay does not adjust the cap or the retry count, since each of the three
     * reconnect values is written on its own.
     */
    public final void setReconnectBaseDelayMs(int reconnectBaseDelayMs) {
        this.reconnectBaseDelayMs = reconnectBaseDelayMs;
    }

    public final void setReconnectMaxDelayMs(int reconnectMaxDelayMs) {
        this.reconnectMaxDelayMs = reconnectMaxDelayMs;
    }

    public final void setReconnectMaxRetries(int reconnectMaxRetries) {
        this.reconnectMaxRetries = reconnectMaxRetries;
    }

    public final void setSessionImmersiveMode(int sessionImmersiveMode) {
        this.sessionImmersiveMode = sessionImmersiveMode;
    }

    public final void setShowFunctionKeyBar(int showFunctionKeyBar) {
        this.showFunctionKeyBar = showFunctionKeyBar;
    }

    public final void setSiteLogMaxMb(int siteLogMaxMb) {
        this.siteLogMaxMb = siteLogMaxMb;
    }

    public final void setSiteScannerEnabled(int siteScannerEnabled) {
        this.siteScannerEnabled = siteScannerEnabled;
    }

    public final void setSshTunnelEnabled(int sshTunnelEnabled) {
        this.sshTunnelEnabled = sshTunnelEnabled;
    }

    public final void setSshTunnelHost(String sshTunnelHost) {
        this.sshTunnelHost = sshTunnelHost;
    }

    public final void setSshTunnelPassword(String sshTunnelPassword) {
        this.sshTunnelPassword = sshTunnelPassword;
    }

    /**
     * Overwrites the default of 22 with any int, without a range check.
     */
    public final void setSshTunnelPort(int sshTunnelPort) {
        this.sshTunnelPort = sshTunnelPort;
    }

    public final void setSshTunnelUsername(String sshTunnelUsername) {
        this.sshTunnelUsername = sshTunnelUsername;
    }

    public final void setSslCertificateAlias(String sslCertificateAlias) {
        this.sslCertificateAlias = sslCertificateAlias;
    }

    public final void setTeAnswerback(String teAnswerback) {
        this.teAnswerback = teAnswerback;
    }

    public final void setTeAutoEnter(int teAutoEnter) {
        this.teAutoEnter = teAutoEnter;
    }

    public final void setTeAutoFit80Columns(int teAutoFit80Columns) {
        this.teAutoFit80Columns = teAutoFit80Columns;
    }

    public final void setTeEnterMode(String teEnterMode) {
        this.teEnterMode = teEnterMode;
    }

    public final void setTeLuName(String teLuName) {
        this.teLuName = teLuName;
    }

    public final void setTeTapToMoveCursor(int teTapToMoveCursor) {
        this.teTapToMoveCursor = teTapToMoveCursor;
    }

    public final void setTeTelnetNegotiation(String teTelnetNegotiation) {
        this.teTelnetNegotiation = teTelnetNegotiation;
    }

    public final void setTerminalBgColor(int terminalBgColor) {
        this.terminalBgColor = terminalBgColor;
    }

    public final void setTerminalFgColor(int terminalFgColor) {
        this.terminalFgColor = terminalFgColor;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setWebClearCacheOnConnect(int webClearCacheOnConnect) {
        this.webClearCacheOnConnect = webClearCacheOnConnect;
    }

    public final void setWebClearCookiesOnConnect(int webClearCookiesOnConnect) {
        this.webClearCookiesOnConnect = webClearCookiesOnConnect;
    }

    public final void setWebLoadOverviewMode(int webLoadOverviewMode) {
        this.webLoadOverviewMode = webLoadOverviewMode;
    }

    public final void setWebMultiWindowEnabled(int webMultiWindowEnabled) {
        this.webMultiWindowEnabled = webMultiWindowEnabled;
    }

    public final void setWebNetworkPromptEnabled(int webNetworkPromptEnabled) {
        this.webNetworkPromptEnabled = webNetworkPromptEnabled;
    }

    public final void setWebScanMode(String webScanMode) {
        this.webScanMode = webScanMode;
    }

    public final void setWebScanSuffix(String webScanSuffix) {
        this.webScanSuffix = webScanSuffix;
    }

    public final void setWebScanTargetMode(String webScanTargetMode) {
        this.webScanTargetMode = webScanTargetMode;
    }

    public final void setWebScanTargetSelector(String webScanTargetSelector) {
        this.webScanTargetSelector = webScanTargetSelector;
    }

    public final void setWebTextZoom(int webTextZoom) {
        this.webTextZoom = webTextZoom;
    }

    public final void setWebUseWideViewport(int webUseWideViewport) {
        this.webUseWideViewport = webUseWideViewport;
    }

    public final void setWebUserAgent(String webUserAgent) {
        this.webUserAgent = webUserAgent;
    }
}
