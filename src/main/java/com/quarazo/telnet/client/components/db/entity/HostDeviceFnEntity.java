/*
 * Holds one named entry linked to a host profile through deviceId, with a description, an int key
 * and a string payload. All of these are read and written through plain getters and setters that
 * do no checks.
 */
package com.quarazo.telnet.client.components.db.entity;

public final class HostDeviceFnEntity {
    public static final int $stable = 8;
    /**
     * Both deviceId and id start at 0 until their setters run.
     */
    private int deviceId;
    private int id;
    private String name = "";
    private String describe = "";
    /**
     * Starts at -1 rather than 0, unlike the other int fields. setKey accepts any int.
     */
    private int key = -1;
    private String data = "";

    public final String getData() {
        return this.data;
    }

    public final String getDescribe() {
        return this.describe;
    }

    public final int getDeviceId() {
        return this.deviceId;
    }

    public final int getId() {
        return this.id;
    }

    public final int getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setDescribe(String describe) {
        this.describe = describe;
    }

    public final void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setKey(int key) {
        this.key = key;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
