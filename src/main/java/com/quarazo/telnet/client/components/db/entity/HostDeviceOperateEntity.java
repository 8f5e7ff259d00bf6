/*
 * Holds one named string payload linked to a host profile through deviceId. It is read and written
 * through plain getters and setters that do no checks.
 */
package com.quarazo.telnet.client.components.db.entity;

public final class HostDeviceOperateEntity {
    public static final int $stable = 8;
    /**
     * Starts at 0, like id, until setDeviceId runs.
     */
    private int deviceId;
    private int id;
    private String name = "";
    private String data = "";

    public final String getData() {
        return this.data;
    }

    public final int getDeviceId() {
        return this.deviceId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
