/*
 * Holds one entry of the host config's function list: a name, a description, an int key and a data
 * string. The key starts at -1 and the text fields start empty, and every setter stores its value
 * without checks.
 */
package com.quarazo.telnet.client.ui.home;

public final class HostDeviceFnConfig {
    public static final int $stable = 8;
    private String name = "";
    private String describe = "";
    private int key = -1;
    private String data = "";

    public final String getData() {
        return this.data;
    }

    public final String getDescribe() {
        return this.describe;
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

    public final void setKey(int key) {
        this.key = key;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
