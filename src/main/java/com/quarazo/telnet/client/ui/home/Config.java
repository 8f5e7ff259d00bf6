/*
 * Holds the whole client configuration as one mutable object. It covers font size, log switch and
 * network log upload, remote config sync, scanner input options, the settings password and salt,
 * and lists of host device and certificate entries. The constructor gives defaults to every field
 * except the three booleans, which start false. Getters return stored values and list references
 * as they are. Setters overwrite them without any checks.
 */
package com.quarazo.telnet.client.ui.home;

import java.util.ArrayList;
import java.util.List;


public final class Config {
    public static final int $stable = 8;
    private List<CertificateExportConfig> certificateConfig;
    /**
     * Starts at 10 from the constructor; setFontSize accepts any int.
     */
    private int fontSize;
    private List<HostDeviceConfig> hostDeviceConfig;
    /**
     * This and the other two booleans are never set in the constructor, so all three are false on
     * a new Config.
     */
    private boolean logSwitch;
    private boolean networkLogUploadEnabled;
    private int networkLogUploadIntervalMinutes;
    private int networkLogUploadLookbackHours;
    private String networkLogUploadUrl;
    private boolean remoteConfigAutoSyncEnabled;
    private String remoteConfigName;
    private String remoteConfigServerUrl;
    private String scannerCustomActions;
    private String scannerCustomDataKeys;
    private int scannerDebounceMs;
    private String scannerInputSuffix;
    private String settingsPassword;
    private String settingsPasswordSalt;

    /**
     * Every String field gets a non-null value here and both lists start empty, so no getter
     * returns null until a setter stores null.
     */
    public Config() {
        this.fontSize = 10;
        this.networkLogUploadUrl = "";
        this.networkLogUploadIntervalMinutes = 10;
        this.networkLogUploadLookbackHours = 24;
        this.remoteConfigServerUrl = "";
        // Unlike the empty string defaults, the remote config name and the scanner suffix start
        // non-empty: client-full-config and the literal NONE.
        this.remoteConfigName = "client-full-config";
        this.scannerCustomActions = "";
        this.scannerCustomDataKeys = "";
        this.scannerInputSuffix = "NONE";
        this.scannerDebounceMs = 250;
        this.hostDeviceConfig = new ArrayList<>();
        this.certificateConfig = new ArrayList<>();
        this.settingsPassword = "";
        this.settingsPasswordSalt = "";
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * Config.
     */
    public final List<CertificateExportConfig> getCertificateConfig() {
        return this.certificateConfig;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    /**
     * Same live-list behavior as getCertificateConfig.
     */
    public final List<HostDeviceConfig> getHostDeviceConfig() {
        return this.hostDeviceConfig;
    }

    public final boolean getLogSwitch() {
        return this.logSwitch;
    }

    public final boolean getNetworkLogUploadEnabled() {
        return this.networkLogUploadEnabled;
    }

    public final int getNetworkLogUploadIntervalMinutes() {
        return this.networkLogUploadIntervalMinutes;
    }

    public final int getNetworkLogUploadLookbackHours() {
        return this.networkLogUploadLookbackHours;
    }

    public final String getNetworkLogUploadUrl() {
        return this.networkLogUploadUrl;
    }

    public final boolean getRemoteConfigAutoSyncEnabled() {
        return this.remoteConfigAutoSyncEnabled;
    }

    public final String getRemoteConfigName() {
        return this.remoteConfigName;
    }

    public final String getRemoteConfigServerUrl() {
        return this.remoteConfigServerUrl;
    }

    public final String getScannerCustomActions() {
        return this.scannerCustomActions;
    }

    public final String getScannerCustomDataKeys() {
        return this.scannerCustomDataKeys;
    }

    public final int getScannerDebounceMs() {
        return this.scannerDebounceMs;
    }

    public final String getScannerInputSuffix() {
        return this.scannerInputSuffix;
    }

    /**
     * The password and salt are returned exactly as stored; nothing here derives one from the
     * other.
     */
    public final String getSettingsPassword() {
        return this.settingsPassword;
    }

    public final String getSettingsPasswordSalt() {
        return this.settingsPasswordSalt;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getCertificateConfig.
     */
    public final void setCertificateConfig(List<CertificateExportConfig> certificateConfig) {
        this.certificateConfig = certificateConfig;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Stores the reference as given; passing null makes getHostDeviceConfig return null.
     */
    public final void setHostDeviceConfig(List<HostDeviceConfig> hostDeviceConfig) {
        this.hostDeviceConfig = hostDeviceConfig;
    }

    public final void setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
    }

    public final void setNetworkLogUploadEnabled(boolean networkLogUploadEnabled) {
        this.networkLogUploadEnabled = networkLogUploadEnabled;
    }

    public final void setNetworkLogUploadIntervalMinutes(int networkLogUploadIntervalMinutes) {
        this.networkLogUploadIntervalMinutes = networkLogUploadIntervalMinutes;
    }

    public final void setNetworkLogUploadLookbackHours(int networkLogUploadLookbackHours) {
        this.networkLogUploadLookbackHours = networkLogUploadLookbackHours;
    }

    public final void setNetworkLogUploadUrl(String networkLogUploadUrl) {
        this.networkLogUploadUrl = networkLogUploadUrl;
    }

    public final void setRemoteConfigAutoSyncEnabled(boolean remoteConfigAutoSyncEnabled) {
        this.remoteConfigAutoSyncEnabled = remoteConfigAutoSyncEnabled;
    }

    public final void setRemoteConfigName(String remoteConfigName) {
        this.remoteConfigName = remoteConfigName;
    }

    public final void setRemoteConfigServerUrl(String remoteConfigServerUrl) {
        this.remoteConfigServerUrl = remoteConfigServerUrl;
    }

    public final void setScannerCustomActions(String scannerCustomActions) {
        this.scannerCustomActions = scannerCustomActions;
    }

    public final void setScannerCustomDataKeys(String scannerCustomDataKeys) {
        this.scannerCustomDataKeys = scannerCustomDataKeys;
    }

    /**
     * Zero or a negative value is stored as given, as with the other int setters.
     */
    public final void setScannerDebounceMs(int scannerDebounceMs) {
        this.scannerDebounceMs = scannerDebounceMs;
    }

    public final void setScannerInputSuffix(String scannerInputSuffix) {
        this.scannerInputSuffix = scannerInputSuffix;
    }

    public final void setSettingsPassword(String settingsPassword) {
        this.settingsPassword = settingsPassword;
    }

    public final void setSettingsPasswordSalt(String settingsPasswordSalt) {
        this.settingsPasswordSalt = settingsPasswordSalt;
    }
}
