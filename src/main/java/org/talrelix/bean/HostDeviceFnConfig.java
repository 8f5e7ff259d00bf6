/*
 * Carries one function key as plain fields set one by one; no setter checks its value, and each
 * field starts at Java's default of 0 or null, so getName, getDescribe and getData return null
 * until set.
 */
package org.talrelix.bean;

/** One function key of a device, as MethodShare.getFnData hands it to the terminal code. */
public class HostDeviceFnConfig {
    private int id;
    private int deviceId;
    private String name;
    private String describe;
    private int key;
    private String data;

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
