/*
 * Immutable value object holding one tab's session settings: the target url and device id, login
 * and certificate alias, scanner and sound switches, and a group of web view and web scan options.
 * Instances are built in one constructor call and never change. equals, hashCode and toString each
 * read all 25 fields in the order of the constructor parameters. Two tabs with the same settings
 * therefore compare equal, hash alike, and can stand in for each other in sets or as map keys.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SessionTab {
    /**
     * Fields are declared in a different order from the constructor parameters; equals, hashCode
     * and toString follow the constructor order, so a new field has to be added at the same
     * position in all four places to keep the hash and the printed form consistent.
     */
    public final boolean alarmSoundEnabled;
    public final boolean allowHttpWeb;
    public final boolean domainWhitelistEnabled;
    public final String domainWhitelist;
    public final int deviceId;
    public final boolean immersiveMode;
    public final boolean inputSoundEnabled;
    /**
     * Stored as passed in and printed as-is by toString, like every other field.
     */
    public final String password;
    public final boolean scannerEnabled;
    public final String sslCertificateAlias;
    public final String title;
    public final String username;
    public final String url;
    public final boolean webClearCacheOnConnect;
    public final boolean webClearCookiesOnConnect;
    public final boolean webLoadOverviewMode;
    public final boolean webMultiWindowEnabled;
    public final String webScanMode;
    public final String webScanSuffix;
    public final String webScanTargetMode;
    public final String webScanTargetSelector;
    public final boolean webUseWideViewport;
    public final String webUserAgent;
    /**
     * Besides deviceId the only int field; it is compared with != in equals and hashed with
     * Integer.hashCode, which returns the int value itself.
     */
    public final int webTextZoom;
    public final boolean webNetworkPromptEnabled;

    /**
     * Assigns every parameter straight to its field without checks, so any String may be null or
     * empty; equals, hashCode and toString all accept null Strings, with null equal only to null,
     * hashing to 0 and printing as the text null.
     */
    public SessionTab(int deviceId, String title, String url, String username, String password, String sslCertificateAlias, boolean scannerEnabled, boolean allowHttpWeb, boolean domainWhitelistEnabled, String domainWhitelist, boolean inputSoundEnabled, boolean alarmSoundEnabled, int webTextZoom, boolean webClearCacheOnConnect, boolean webClearCookiesOnConnect, String webUserAgent, boolean webMultiWindowEnabled, boolean webNetworkPromptEnabled, boolean webUseWideViewport, boolean webLoadOverviewMode, String webScanMode, String webScanSuffix, String webScanTargetMode, String webScanTargetSelector, boolean immersiveMode) {
        this.deviceId = deviceId;
        this.title = title;
        this.url = url;
        this.username = username;
        this.password = password;
        this.sslCertificateAlias = sslCertificateAlias;
        this.scannerEnabled = scannerEnabled;
        this.allowHttpWeb = allowHttpWeb;
        this.domainWhitelistEnabled = domainWhitelistEnabled;
        this.domainWhitelist = domainWhitelist;
        this.inputSoundEnabled = inputSoundEnabled;
        this.alarmSoundEnabled = alarmSoundEnabled;
        this.webTextZoom = webTextZoom;
        this.webClearCacheOnConnect = webClearCacheOnConnect;
        this.webClearCookiesOnConnect = webClearCookiesOnConnect;
        this.webUserAgent = webUserAgent;
        this.webMultiWindowEnabled = webMultiWindowEnabled;
        this.webNetworkPromptEnabled = webNetworkPromptEnabled;
        this.webUseWideViewport = webUseWideViewport;
        this.webLoadOverviewMode = webLoadOverviewMode;
        this.webScanMode = webScanMode;
        this.webScanSuffix = webScanSuffix;
        this.webScanTargetMode = webScanTargetMode;
        this.webScanTargetSelector = webScanTargetSelector;
        this.immersiveMode = immersiveMode;
    }

    /**
     * The instanceof test returns false for null and for any other type, and because the class is
     * final no subclass can break symmetry. Fields are compared in constructor order and the first
     * difference returns false, so the cheap int deviceId comparison runs before any String is
     * compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionTab)) {
            return false;
        }
        SessionTab sessionTab = (SessionTab) obj;
        if (this.deviceId != sessionTab.deviceId) {
            return false;
        }
        // String fields go through Intrinsics.areEqual; primitives are compared with !=
        // directly.
        if (!Intrinsics.areEqual(this.title, sessionTab.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, sessionTab.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, sessionTab.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, sessionTab.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sslCertificateAlias, sessionTab.sslCertificateAlias)) {
            return false;
        }
        if (this.scannerEnabled != sessionTab.scannerEnabled) {
            return false;
        }
        if (this.allowHttpWeb != sessionTab.allowHttpWeb) {
            return false;
        }
        if (this.domainWhitelistEnabled != sessionTab.domainWhitelistEnabled) {
            return false;
        }
        // domainWhitelist is compared whether or not domainWhitelistEnabled is set, so two tabs
        // that differ only in a disabled whitelist are still unequal.
        if (!Intrinsics.areEqual(this.domainWhitelist, sessionTab.domainWhitelist)) {
            return false;
        }
        if (this.inputSoundEnabled != sessionTab.inputSoundEnabled) {
            return false;
        }
        if (this.alarmSoundEnabled != sessionTab.alarmSoundEnabled) {
            return false;
        }
        if (this.webTextZoom != sessionTab.webTextZoom) {
            return false;
        }
        if (this.webClearCacheOnConnect != sessionTab.webClearCacheOnConnect) {
            return false;
        }
        if (this.webClearCookiesOnConnect != sessionTab.webClearCookiesOnConnect) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webUserAgent, sessionTab.webUserAgent)) {
            return false;
        }
        if (this.webMultiWindowEnabled != sessionTab.webMultiWindowEnabled) {
            return false;
        }
        if (this.webNetworkPromptEnabled != sessionTab.webNetworkPromptEnabled) {
            return false;
        }
        if (this.webUseWideViewport != sessionTab.webUseWideViewport) {
            return false;
        }
        if (this.webLoadOverviewMode != sessionTab.webLoadOverviewMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webScanMode, sessionTab.webScanMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webScanSuffix, sessionTab.webScanSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webScanTargetMode, sessionTab.webScanTargetMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webScanTargetSelector, sessionTab.webScanTargetSelector)) {
            return false;
        }
        // The last field's comparison is returned directly; reaching it means all 24 earlier
        // fields matched.
        return this.immersiveMode == sessionTab.immersiveMode;
    }

    /**
     * Builds the usual 31-based polynomial over the same fields that equals checks, so equal tabs
     * always hash alike; the int arithmetic wraps on overflow, which only scrambles the value
     * further and never throws.
     */
    @Override
    public final int hashCode() {
        // Example for the first terms: deviceId 5 and a null title give 5 * 31 + 0 = 155, which is
        // then multiplied by 31 before url is added; Objects.hashCode turns each null String into
        // 0.
        int result = (((((Integer.hashCode(this.deviceId) * 31 + Objects.hashCode(this.title)) * 31 + Objects.hashCode(this.url)) * 31 + Objects.hashCode(this.username)) * 31 + Objects.hashCode(this.password)) * 31 + Objects.hashCode(this.sslCertificateAlias)) * 31;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so each flag shifts the hash
        // even when it is false.
        result = (Boolean.hashCode(this.scannerEnabled) + result) * 31;
        result = (Boolean.hashCode(this.allowHttpWeb) + result) * 31;
        // Some lines fold a flag and the following String into one expression; the
        // multiply-then-add order per field is the same as on the single-field lines.
        result = ((Boolean.hashCode(this.domainWhitelistEnabled) + result) * 31 + Objects.hashCode(this.domainWhitelist)) * 31;
        result = (Boolean.hashCode(this.inputSoundEnabled) + result) * 31;
        result = (Boolean.hashCode(this.alarmSoundEnabled) + result) * 31;
        result = (Integer.hashCode(this.webTextZoom) + result) * 31;
        result = (Boolean.hashCode(this.webClearCacheOnConnect) + result) * 31;
        result = ((Boolean.hashCode(this.webClearCookiesOnConnect) + result) * 31 + Objects.hashCode(this.webUserAgent)) * 31;
        result = (Boolean.hashCode(this.webMultiWindowEnabled) + result) * 31;
        result = (Boolean.hashCode(this.webNetworkPromptEnabled) + result) * 31;
        result = (Boolean.hashCode(this.webUseWideViewport) + result) * 31;
        result = (((((Boolean.hashCode(this.webLoadOverviewMode) + result) * 31 + Objects.hashCode(this.webScanMode)) * 31 + Objects.hashCode(this.webScanSuffix)) * 31 + Objects.hashCode(this.webScanTargetMode)) * 31 + Objects.hashCode(this.webScanTargetSelector)) * 31;
        // The final field is added without a trailing multiplication, matching the standard
        // pattern in which only earlier terms are scaled by 31.
        return Boolean.hashCode(this.immersiveMode) + result;
    }

    /**
     * Produces a line of the form SessionTab(deviceId=..., title=..., ...) listing all 25 fields
     * in constructor order; copying the fields into locals first does not change the output.
     */
    @Override
    public final String toString() {
        int deviceId = this.deviceId;
        String title = this.title;
        String url = this.url;
        String username = this.username;
        String password = this.password;
        String sslCertificateAlias = this.sslCertificateAlias;
        boolean scannerEnabled = this.scannerEnabled;
        boolean allowHttpWeb = this.allowHttpWeb;
        boolean domainWhitelistEnabled = this.domainWhitelistEnabled;
        String domainWhitelist = this.domainWhitelist;
        boolean inputSoundEnabled = this.inputSoundEnabled;
        boolean alarmSoundEnabled = this.alarmSoundEnabled;
        int webTextZoom = this.webTextZoom;
        boolean webClearCacheOnConnect = this.webClearCacheOnConnect;
        boolean webClearCookiesOnConnect = this.webClearCookiesOnConnect;
        String webUserAgent = this.webUserAgent;
        boolean webMultiWindowEnabled = this.webMultiWindowEnabled;
        boolean webNetworkPromptEnabled = this.webNetworkPromptEnabled;
        boolean webUseWideViewport = this.webUseWideViewport;
        boolean webLoadOverviewMode = this.webLoadOverviewMode;
        String webScanMode = this.webScanMode;
        String webScanSuffix = this.webScanSuffix;
        String webScanTargetMode = this.webScanTargetMode;
        String webScanTargetSelector = this.webScanTargetSelector;
        boolean immersiveMode = this.immersiveMode;
        // Example start of the output for device 3 with a null title: SessionTab(deviceId=3,
        // title=null, followed by the url entry.
        StringBuilder sb = new StringBuilder("SessionTab(deviceId=");
        sb.append(deviceId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", url=");
        sb.append(url);
        sb.append(", username=");
        sb.append(username);
        sb.append(", password=");
        sb.append(password);
        sb.append(", sslCertificateAlias=");
        sb.append(sslCertificateAlias);
        sb.append(", scannerEnabled=");
        sb.append(scannerEnabled);
        sb.append(", allowHttpWeb=");
        sb.append(allowHttpWeb);
        sb.append(", domainWhitelistEnabled=");
        sb.append(domainWhitelistEnabled);
        sb.append(", domainWhitelist=");
        sb.append(domainWhitelist);
        sb.append(", inputSoundEnabled=");
        sb.append(inputSoundEnabled);
        sb.append(", alarmSoundEnabled=");
        sb.append(alarmSoundEnabled);
        sb.append(", webTextZoom=");
        sb.append(webTextZoom);
        sb.append(", webClearCacheOnConnect=");
        sb.append(webClearCacheOnConnect);
        sb.append(", webClearCookiesOnConnect=");
        sb.append(webClearCookiesOnConnect);
        sb.append(", webUserAgent=");
        sb.append(webUserAgent);
        sb.append(", webMultiWindowEnabled=");
        sb.append(webMultiWindowEnabled);
        sb.append(", webNetworkPromptEnabled=");
        sb.append(webNetworkPromptEnabled);
        sb.append(", webUseWideViewport=");
        sb.append(webUseWideViewport);
        sb.append(", webLoadOverviewMode=");
        sb.append(webLoadOverviewMode);
        sb.append(", webScanMode=");
        sb.append(webScanMode);
        sb.append(", webScanSuffix=");
        sb.append(webScanSuffix);
        sb.append(", webScanTargetMode=");
        sb.append(webScanTargetMode);
        sb.append(", webScanTargetSelector=");
        sb.append(webScanTargetSelector);
        // immersiveMode is the last entry, and the closing parenthesis follows it with no trailing
        // separator.
        sb.append(", immersiveMode=");
        sb.append(immersiveMode);
        sb.append(")");
        return sb.toString();
    }
}
