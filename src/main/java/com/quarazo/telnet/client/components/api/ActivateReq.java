/*
 * Holds the device details sent in an activation request: name, identifier, model and a system
 * type that starts as "DL_TE" while the other three start empty. Every setter calls getClass() on
 * its argument, so a null throws NullPointerException before the field changes, and the setters
 * can never store null.
 */
package com.quarazo.telnet.client.components.api;

public final class ActivateReq {
    public static final int $stable = 8;

    private String deviceName = "";
    private String deviceIdentifying = "";
    private String deviceModel = "";
    /*** 类型  默认：DL_TE */
    private String sysType = "DL_TE";

    public final String getDeviceIdentifying() {
        return this.deviceIdentifying;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getSysType() {
        return this.sysType;
    }

    public final void setDeviceIdentifying(String str) {
        str.getClass();
        this.deviceIdentifying = str;
    }

    public final void setDeviceModel(String str) {
        str.getClass();
        this.deviceModel = str;
    }

    public final void setDeviceName(String str) {
        str.getClass();
        this.deviceName = str;
    }

    public final void setSysType(String str) {
        str.getClass();
        this.sysType = str;
    }

    @Override
    public String toString() {
        String str = this.deviceName;
        String str2 = this.deviceIdentifying;
        String str3 = this.deviceModel;
        String str4 = this.sysType;
        // Each value is wrapped in single quotes. For example, a fresh object given name "T1" and
        // model "M" prints ActivateReq(deviceName='T1', deviceIdentifying='', deviceModel='M',
        // sysType='DL_TE').
        StringBuilder offset = new StringBuilder("ActivateReq(deviceName='").append(str).append("', deviceIdentifying='").append(str2).append("', deviceModel='");
        offset.append(str3);
        offset.append("', sysType='");
        offset.append(str4);
        offset.append("')");
        return offset.toString();
    }
}
