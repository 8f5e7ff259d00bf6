/*
 * Carries the record that both CodeApi calls return inside BaseObject: the code, an id, a status
 * and four signature strings. The string fields start empty, and each string setter calls
 * getClass() first, so a null is rejected with NullPointerException and the field keeps its old
 * value. The two int fields start at 0 and accept any value.
 */
package com.quarazo.telnet.client.components.api;

public final class CodeInfo {
    public static final int $stable = 8;

    /*** 激活码 */
    private String code = "";
    private int id;
    private String signature = "";
    /**
     * Stored apart from signature; nothing here derives one from the other, so callers must set
     * both if both are needed.
     */
    private String signatureBase64 = "";
    /*** 激活时的签名字符串 */
    private String activationSignature = "";
    private String licenseSignature = "";

    private int status;

    public final String getActivationSignature() {
        return this.activationSignature;
    }

    public final String getCode() {
        return this.code;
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

    public final void setActivationSignature(String str) {
        str.getClass();
        this.activationSignature = str;
    }

    public final void setCode(String str) {
        str.getClass();
        this.code = str;
    }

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
}
