/*
 * Holds one saved host profile as a mutable record: connection target and credentials, reconnect
 * and keep-alive timing, terminal display, web view and scan settings, and an optional SSH tunnel.
 * Instance fields start at fixed defaults and are read and written through plain getters and
 * setters that store values as given, with no range, null or consistency checks. Only the two
 * Decrypted getters contain logic. Each reads a stored secret together with its matching int flag
 * and may pass it to PasswordEncryptor.INSTANCE with a Context supplied by the caller. Depending
 * on what that helper reports, each returns either the decrypted text or the stored text
 * unchanged.
 */
package com.quarazo.telnet.client.components.db.entity;

import android.content.Context;
import android.util.Log;

import com.quarazo.telnet.client.components.security.PasswordEncryptor;

public final class HostDeviceEntity {
    public static final int $stable = 8;
    /**
     * Unlike most int settings here, this one starts at 1. The int settings accept any value
     * through their setters, and nothing in this class limits them to 0 or 1.
     */
    private int alarmSoundEnabled = 1;
    private int allowHttpWeb;
    /**
     * This is the only boolean setting. Every other on/off-looking setting is an int, so callers
     * compare those against numbers rather than testing them directly.
     */
    private boolean autoFormMode;
    /**
     * String fields start as "" rather than null, so a fresh instance never returns null from a
     * String getter. That holds only until a setter stores null, because no setter checks its
     * argument.
     */
    private String autoLoginRules = "";
    private int autoReconnect;
    private int autoWrap = 1;
    private String characterEncoding = "";
    private String configPassword = "";
    private String configPasswordSalt = "";
    /**
     * The timeout, port and id all start at 0 and stay there until their setters run. A new
     * instance therefore has id 0 and port 0.
     */
    private int connectTimeoutSeconds;
    private String domainWhitelist = "";
    private int domainWhitelistEnabled;
    private int fontSize = 10;
    private int formControlExtraSp = 6;
    private int formGapDp = 4;
    private int id;
    private int inputSoundEnabled = 1;
    /**
     * Both keep-alive values default to 30 seconds each. Nothing here ties one to the other or
     * rejects 0 or negative numbers.
     */
    private int keepAliveIdleSeconds = 30;
    private int keepAliveIntervalSeconds = 30;
    private String keyType = "";
    private int launchOnStartup;
    private int sessionImmersiveMode;
    private int teAutoEnter;
    private int teAutoFit80Columns;
    private int webClearCacheOnConnect;
    private int webClearCookiesOnConnect;
    private String name = "";
    private String address = "";
    private String protocolType = "";
    private int port;
    private String username = "";
    /**
     * Holds either plain text or an encoded form, depending on passwordEncrypted.
     * getPasswordDecrypted is the only member that reads the two together.
     */
    private String password = "";
    private int nativeMode;
    private int terminalFgColor;
    private int terminalBgColor;
    private String postLogin = "";
    /**
     * The reconnect defaults are 6 retries, a 1000 ms base delay and a 10000 ms maximum delay. No
     * code here enforces base <= max, so the setters can store a base larger than the maximum.
     */
    private int reconnectMaxRetries = 6;
    private int reconnectBaseDelayMs = 1000;
    private int reconnectMaxDelayMs = 10000;
    private int showFunctionKeyBar = 1;
    /**
     * Only the exact value 1 marks password as encrypted. With 0, or any other value such as 2 or
     * -1, getPasswordDecrypted returns the stored text as is.
     */
    private int passwordEncrypted = 0;
    private String sslCertificateAlias = "";
    private int siteScannerEnabled = 1;
    /**
     * Defaults to 120, and setWebTextZoom accepts any int, including 0 or negative values.
     */
    private int webTextZoom = 120;
    private String webUserAgent = "";
    private int webLoadOverviewMode;
    /**
     * The four web-scan strings start with non-empty default tokens, unlike the other String
     * fields, which start empty. The selector is the exception and starts as "".
     */
    private String webScanMode = "KEYBOARD";
    private String webScanSuffix = "INHERIT";
    private String webScanTargetMode = "ACTIVE_OR_FIRST";
    private String webScanTargetSelector = "";
    private int webMultiWindowEnabled = 1;
    private int webNetworkPromptEnabled = 1;
    private int webUseWideViewport = 1;
    private String teAnswerback = "";
    private String teLuName = "";
    /**
     * Defaults to the token "CR". The setter takes any string, including "" or null.
     */
    private String teEnterMode = "CR";
    private int teTapToMoveCursor = 1;
    private String teTelnetNegotiation = "";
    private int siteLogMaxMb = 50;
    private int sshTunnelEnabled = 0;
    private String sshTunnelHost = "";
    /**
     * Defaults to 22, while the main port defaults to 0.
     */
    private int sshTunnelPort = 22;
    private String sshTunnelUsername = "";
    private String sshTunnelPassword = "";
    /**
     * Follows the same rule as passwordEncrypted: only 1 lets getSshTunnelPasswordDecrypted try
     * decryption.
     */
    private int sshTunnelPasswordEncrypted = 0;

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

    public final int getId() {
        return this.id;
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

    /**
     * Returns the stored value untouched. When passwordEncrypted is 1 this may be encoded text, so
     * use getPasswordDecrypted where the usable credential is needed.
     */
    public final String getPassword() {
        return this.password;
    }

    /**
     * Resolves the login password, choosing between decrypted and stored text in three steps. If
     * the flag is not 1, it returns the stored text. If the flag is 1 but the stored text is not
     * recognised as encrypted, it logs and returns the stored text. Otherwise it decrypts, and
     * returns the stored text instead when the decryption comes back empty although the stored
     * text was not.
     */
    public final String getPasswordDecrypted(Context context) {
        // The flag is tested first, so PasswordEncryptor is never called for profiles whose flag
        // is not 1.
        if (this.passwordEncrypted == 1) {
            PasswordEncryptor passwordEncryptor = PasswordEncryptor.INSTANCE;
            // Covers a profile whose flag says encrypted but whose value was stored as plain text,
            // for example by setPassword without resetting the flag. That value is returned
            // unchanged rather than fed to decrypt.
            if (!passwordEncryptor.isEncrypted(this.password)) {
                // The warning names the device id only, never the password value.
                Log.w("HostDeviceEntity", "password_encrypted=1 but value is plain text, fallback to raw password for device=" + this.id);
                return this.password;
            }
            // The Context is passed straight through to the decryptor. This class never stores it.
            String decrypt = passwordEncryptor.decrypt(this.password, context);
            // An empty result from a non-empty input is treated as a failed decrypt. Example:
            // stored "abc..." decrypts to "" and the method returns "abc..." instead. If the
            // stored text is itself "", the result of decrypt is returned, since the second test
            // fails.
            if (decrypt.length() == 0 && this.password.length() > 0) {
                Log.w("HostDeviceEntity", "password decrypt failed, fallback to raw password for device=" + this.id);
                return this.password;
            }
            // Only reached when decryption produced text, or when both input and output are empty.
            return decrypt;
        }
        // Flag values other than 1 skip all decryption.
        return this.password;
    }

    public final int getPasswordEncrypted() {
        return this.passwordEncrypted;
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

    /**
     * Returns the stored tunnel password, which may be encoded text when
     * sshTunnelPasswordEncrypted is 1.
     */
    public final String getSshTunnelPassword() {
        return this.sshTunnelPassword;
    }

    /**
     * Returns the decrypted text when the flag is 1 and the value is recognised as encrypted, and
     * the stored text in every other case.
     */
    public final String getSshTunnelPasswordDecrypted(Context context) {
        // The two tests are joined with && so decrypt runs only when both hold. Nothing is logged,
        // and the decrypt result is returned as is, even when it is empty. getPasswordDecrypted
        // instead falls back to the stored text in that case.
        return (this.sshTunnelPasswordEncrypted == 1 && PasswordEncryptor.INSTANCE.isEncrypted(this.sshTunnelPassword)) ? PasswordEncryptor.INSTANCE.decrypt(this.sshTunnelPassword, context) : this.sshTunnelPassword;
    }

    public final int getSshTunnelPasswordEncrypted() {
        return this.sshTunnelPasswordEncrypted;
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
     * Each setter below assigns its argument directly. No trimming, range check, null check or
     * update of related fields takes place, so callers are responsible for keeping paired values
     * consistent.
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
     * Overwrites the id that the Decrypted getters include in their log messages.
     */
    public final void setId(int id) {
        this.id = id;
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNativeMode(int nativeMode) {
        this.nativeMode = nativeMode;
    }

    /**
     * Does not touch passwordEncrypted. Storing plain text while that flag is 1 makes
     * getPasswordDecrypted log a warning and return the text raw, and storing encoded text while
     * it is 0 makes the encoded text come back unchanged.
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Set this together with setPassword. Only the value 1 switches getPasswordDecrypted to
     * decryption.
     */
    public final void setPasswordEncrypted(int passwordEncrypted) {
        this.passwordEncrypted = passwordEncrypted;
    }

    /**
     * Any int is kept, including 0, negative values or values above 65535.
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

    /**
     * Like setPassword, this does not change sshTunnelPasswordEncrypted. Plain text stored under a
     * flag of 1 comes back unchanged from getSshTunnelPasswordDecrypted, without any log entry.
     */
    public final void setSshTunnelPassword(String sshTunnelPassword) {
        this.sshTunnelPassword = sshTunnelPassword;
    }

    /**
     * Only the value 1 lets getSshTunnelPasswordDecrypted attempt decryption.
     */
    public final void setSshTunnelPasswordEncrypted(int sshTunnelPasswordEncrypted) {
        this.sshTunnelPasswordEncrypted = sshTunnelPasswordEncrypted;
    }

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

    /**
     * Replaces the default of 120 with whatever int is given.
     */
    public final void setWebTextZoom(int webTextZoom) {
        this.webTextZoom = webTextZoom;
    }

    public final void setWebUseWideViewport(int webUseWideViewport) {
        this.webUseWideViewport = webUseWideViewport;
    }

    /**
     * Stores the string as given. An empty string, which is also the default, is kept as "" rather
     * than turned into null.
     */
    public final void setWebUserAgent(String webUserAgent) {
        this.webUserAgent = webUserAgent;
    }
}
