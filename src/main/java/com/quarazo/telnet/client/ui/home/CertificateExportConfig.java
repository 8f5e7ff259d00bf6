/*
 * Plain mutable holder for one certificate entry's alias, kind, file name and Base64 content, each
 * read and written through its own getter and setter.
 */
package com.quarazo.telnet.client.ui.home;

public final class CertificateExportConfig {
    public static final int $stable = 8;
    /**
     * All four fields start as empty strings, so the getters return non-null values until a setter
     * is given null.
     */
    private String alias = "";
    private String kind = "";
    private String fileName = "";
    private String base64Data = "";

    public final String getAlias() {
        return this.alias;
    }

    public final String getBase64Data() {
        return this.base64Data;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getKind() {
        return this.kind;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setBase64Data(String base64Data) {
        this.base64Data = base64Data;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }
}
