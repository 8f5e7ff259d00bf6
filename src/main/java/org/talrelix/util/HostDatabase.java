package org.talrelix.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.talrelix.bean.HostBean;

/**
 * The hosts the console connects to, for the life of the process. The devices themselves live in
 * the app's Room database; MainActivity.connectDevice copies one into a HostBean here right before
 * it starts the console, so nothing (passwords included) is written to disk by this store.
 */
public final class HostDatabase {

    private static HostDatabase instance;

    private final List<HostBean> hosts = new ArrayList<>();
    private long nextId = 1;

    private HostDatabase() {
    }

    public static synchronized HostDatabase get(Context context) {
        if (instance == null) {
            instance = new HostDatabase();
        }
        return instance;
    }

    /** Stores a new host (it gets an id) or keeps the one already stored under that id. */
    public synchronized HostBean saveHost(HostBean host) {
        if (host.getId() > 0) {
            for (int i = 0; i < hosts.size(); i++) {
                if (hosts.get(i).getId() == host.getId()) {
                    hosts.set(i, host);
                    return host;
                }
            }
        } else {
            host.setId(nextId++);
        }
        hosts.add(host);
        return host;
    }

    /**
     * The host with this protocol and nickname; hostname, port and (when given) username must
     * match too. Null when there is none.
     */
    public synchronized HostBean findHost(String protocol, String nickname, String hostname, int port, String username) {
        for (HostBean host : hosts) {
            if (Objects.equals(host.getProtocol(), protocol)
                    && Objects.equals(host.getNickname(), nickname)
                    && host.getHostname() != null && host.getHostname().equalsIgnoreCase(hostname)
                    && host.getPort() == port
                    && (username == null || username.equals(host.getUsername()))) {
                return host;
            }
        }
        return null;
    }
}
