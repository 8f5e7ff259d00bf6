/*
 * Wraps one device record in a nested Data object. Data holds audit fields, the device's name,
 * identifier and model, a coded system type and activation status each paired with a display name,
 * four signature strings, an id and a status. The data field starts as an empty Data and setData
 * rejects null, so getData never returns null through these methods. Every string in Data starts
 * empty, and each string setter calls getClass() first, so a null argument throws
 * NullPointerException and leaves the old value in place.
 */
package com.quarazo.telnet.client.components.api;

public final class DeviceInfo {
    public static final int $stable = 8;
    /**
     * Created eagerly so callers can read or fill fields without a null check even when nothing
     * has been set.
     */
    private Data data = new Data();

    public final Data getData() {
        return this.data;
    }

    /**
     * Replaces the whole record by reference; no copy is made, so later changes through the passed
     * object show here too.
     */
    public final void setData(Data data) {
        data.getClass();
        this.data = data;
    }

    /**
     * Static nested class, so a Data can be created and passed to setData without any DeviceInfo
     * instance.
     */
    public static final class Data {
        public static final int $stable = 8;

        /*** 创建时间 */
        private String createDate = "";

        /*** 创建人 */
        private String createUser = "";

        /*** 更新时间 */
        private String updateDate = "";

        /*** 更新用户 */
        private String updateUser = "";

        /*** 设备名称 */
        private String deviceName = "";
        /*** 设备标识 */
        private String deviceIdentifying = "";
        /*** 设备型号 */
        private String deviceModel = "";
        /**
         * Starts empty here, unlike the "DL_TE" default in ActivateReq, so an unfilled record
         * carries no system type.
         */
        private String sysType = "";

        /**
         * Display text kept beside sysType; the two are set separately and nothing ties one to the
         * other.
         */
        private String sysTypeName = "";

        /*** 激活状态 */
        private String activeStatus = "";
        /**
         * Same pairing as sysTypeName: a label for activeStatus, which is held as text while
         * status below is an int.
         */
        private String activeStatusName = "";

        /*** 激活时间 */
        private String activeTime = "";
        /*** 签名字符串 */
        private String signature = "";

        /**
         * Kept apart from signature; setting one does not update the other.
         */
        private String signatureBase64 = "";

        /*** 激活时的签名字符串 */
        private String activationSignature = "";

        private String licenseSignature = "";

        /**
         * Both ints default to 0, which cannot be told apart from an explicit 0.
         */
        private int id;
        /*** 状态 */
        private int status;

        public final String getActivationSignature() {
            return this.activationSignature;
        }

        public final String getActiveStatus() {
            return this.activeStatus;
        }

        public final String getActiveStatusName() {
            return this.activeStatusName;
        }

        public final String getActiveTime() {
            return this.activeTime;
        }

        /**
         * Dates and times here are plain strings with no parsing or format check, so any text
         * passes through unchanged.
         */
        public final String getCreateDate() {
            return this.createDate;
        }

        public final String getCreateUser() {
            return this.createUser;
        }

        public final String getDeviceIdentifying() {
            return this.deviceIdentifying;
        }

        public final String getDeviceModel() {
            return this.deviceModel;
        }

        public final String getDeviceName() {
            return this.deviceName;
        }

        public final int getId() {
            return this.id;
        }

        public final String getLicenseSignature() {
            return this.licenseSignature;
        }

        public final String getSignature() {
            return this.signature;
        }

        public final String getSignatureBase64() {
            return this.signatureBase64;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getSysType() {
            return this.sysType;
        }

        public final String getSysTypeName() {
            return this.sysTypeName;
        }

        public final String getUpdateDate() {
            return this.updateDate;
        }

        public final String getUpdateUser() {
            return this.updateUser;
        }

        public final void setActivationSignature(String str) {
            str.getClass();
            this.activationSignature = str;
        }

        public final void setActiveStatus(String str) {
            str.getClass();
            this.activeStatus = str;
        }

        public final void setActiveStatusName(String str) {
            str.getClass();
            this.activeStatusName = str;
        }

        public final void setActiveTime(String str) {
            str.getClass();
            this.activeTime = str;
        }

        public final void setCreateDate(String str) {
            str.getClass();
            this.createDate = str;
        }

        public final void setCreateUser(String str) {
            str.getClass();
            this.createUser = str;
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

        /**
         * No range check; zero or negative ids are stored as given.
         */
        public final void setId(int i) {
            this.id = i;
        }

        public final void setLicenseSignature(String str) {
            str.getClass();
            this.licenseSignature = str;
        }

        public final void setSignature(String str) {
            str.getClass();
            this.signature = str;
        }

        public final void setSignatureBase64(String str) {
            str.getClass();
            this.signatureBase64 = str;
        }

        public final void setStatus(int i) {
            this.status = i;
        }

        public final void setSysType(String str) {
            str.getClass();
            this.sysType = str;
        }

        public final void setSysTypeName(String str) {
            str.getClass();
            this.sysTypeName = str;
        }

        public final void setUpdateDate(String str) {
            str.getClass();
            this.updateDate = str;
        }

        public final void setUpdateUser(String str) {
            str.getClass();
            this.updateUser = str;
        }
    }
}
