package org.talrelix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

import org.talrelix.bean.HostBean;

/**
 * Keeps the terminal sessions alive while no console shows them. Started when the first session
 * opens, stopped when the last one closes. Used on the main thread only.
 */
public class TerminalManager extends Service implements BridgeDisconnectedListener {

    public class TerminalBinder extends Binder {
        public TerminalManager getService() {
            return TerminalManager.this;
        }
    }

    private final IBinder binder = new TerminalBinder();
    private final ArrayList<TerminalBridge> bridges = new ArrayList<>();
    private final ArrayList<BridgeDisconnectedListener> disconnectListeners = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public ArrayList<TerminalBridge> getBridges() {
        return bridges;
    }

    /** The open session of the host (same nickname), or a new one that starts connecting. */
    public TerminalBridge openConnection(HostBean host) {
        TerminalBridge bridge = getBridge(host.getNickname());
        if (bridge != null) {
            return bridge;
        }
        HostRuntimeOptions.apply(host);
        bridge = new TerminalBridge(this, host, this);
        bridges.add(bridge);
        startService(new Intent(this, TerminalManager.class));
        bridge.startConnection();
        return bridge;
    }

    public TerminalBridge getBridge(String nickname) {
        for (TerminalBridge bridge : bridges) {
            if (bridge.host != null && bridge.host.getNickname() != null
                    && bridge.host.getNickname().equals(nickname)) {
                return bridge;
            }
        }
        return null;
    }

    /** Each open console hears of closed sessions until it is removed. */
    public void addDisconnectListener(BridgeDisconnectedListener listener) {
        disconnectListeners.add(listener);
    }

    public void removeDisconnectListener(BridgeDisconnectedListener listener) {
        disconnectListeners.remove(listener);
    }

    @Override
    public void onDisconnected(TerminalBridge bridge) {
        bridges.remove(bridge);
        for (BridgeDisconnectedListener listener : new ArrayList<>(disconnectListeners)) {
            listener.onDisconnected(bridge);
        }
        if (bridges.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        for (TerminalBridge bridge : new ArrayList<>(bridges)) {
            bridge.dispatchDisconnect(true);
        }
        super.onDestroy();
    }
}
