/*
 * Holds one name and data pair, both starting empty, as the element type of the host config's
 * operation list. Setters store values unchanged.
 */
package com.quarazo.telnet.client.ui.home;

public final class HostDeviceOperationConfig {
    public static final int $stable = 8;
    private String name = "";
    private String data = "";

    public final String getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
