/*
 * Carries one device operation as plain fields set one by one; no setter checks its value, and a
 * fresh instance holds 0, null and false, so getName and getData return null until set.
 */
package org.talrelix.bean;

/** One operation of a device, as MethodShare.getOperationData hands it to the terminal code. */
public class HostDeviceOperationConfig {
    private int id;
    private int deviceId;
    private String name;
    private String data;
    private boolean use;

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
