/*
 * When the terminal service connects, finds the connected terminal bridges whose host matches one
 * or two device entities and disconnects them. It then unbinds and reports how many it
 * disconnected to the callback. A bridge matches when its host nickname equals either entity's
 * name. Otherwise it matches when its hostname equals either entity's address and its port equals
 * either entity's port. All work happens in onServiceConnected, so the caller must bind the
 * service with this object for anything to run.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.talrelix.bean.HostBean;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalManager;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeDisconnector implements ServiceConnection {

    /**
     * The second entity may be null; then only the first entity's name, address and port are
     * matched.
     */
    public BridgeDisconnector(HostDeviceEntity hostDeviceEntity, HostDeviceEntity hostDeviceEntity2, Context context, EditDeviceCallback editDeviceCallback) {
        this.firstEntity = hostDeviceEntity;
        this.secondEntity = hostDeviceEntity2;
        this.context = context;
        this.callback = editDeviceCallback;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A binder of any other type gives a null service, so nothing is disconnected and the
        // callback gets 0.
        TerminalManager.TerminalBinder terminalBinder = iBinder instanceof TerminalManager.TerminalBinder ? (TerminalManager.TerminalBinder) iBinder : null;
        TerminalManager service = terminalBinder != null ? terminalBinder.getService() : null;
        int disconnectBridges = 0;
        if(service != null) {
            ArrayList bridges = service.getBridges();
            BridgeDisconnector bridgeDisconnector = this;
            bridges.size();
            HostDeviceEntity hostDeviceEntity = bridgeDisconnector.firstEntity;
            hostDeviceEntity.getName();
            hostDeviceEntity.getAddress();
            hostDeviceEntity.getPort();
            HostDeviceEntity hostDeviceEntity2 = bridgeDisconnector.secondEntity;
            if(hostDeviceEntity2 != null) {
                hostDeviceEntity2.getName();
            }
            if(hostDeviceEntity2 != null) {
                hostDeviceEntity2.getAddress();
            }
            if(hostDeviceEntity2 != null) {
                hostDeviceEntity2.getPort();
            }
            // Matching bridges are gathered here first and disconnected in a second loop after the
            // scan ends.
            ArrayList arrayList = new ArrayList();

            bridges.size();
            for (Object bridgeObj : bridges) {
                TerminalBridge terminalBridge = (TerminalBridge) bridgeObj;
                boolean isConnected = terminalBridge.isConnected();
                // n is the match flag: 1 when this bridge's host matches an entity, otherwise 0;
                // it stays 0 when the bridge has no host.
                int n = 0;
                HostBean hostBean = terminalBridge.host;
                boolean b = hostBean != null;

                if(b) {
                    String[] strArr = new String[2];
                    strArr[0] = hostDeviceEntity.getName();
                    strArr[1] = hostDeviceEntity2 != null ? hostDeviceEntity2.getName() : null;
                    // Null names are left out, so a null second entity adds nothing; for example
                    // names "Lab" and null give the set {"Lab"}.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    for (int i = 0; i < 2; i++) {
                        String obj2 = strArr[i];
                        if (obj2 != null)
                            linkedHashSet.add(obj2);
                    }
                    if(!linkedHashSet.isEmpty() && linkedHashSet.contains(hostBean.getNickname())) {
                        n = 1;
                    } else {
                        // areEqual treats two nulls as equal, so a null hostname matches a null
                        // address.
                        boolean b2 = Intrinsics.areEqual(hostBean.getHostname(), hostDeviceEntity.getAddress());
                        if (!b2) {
                            HostDeviceEntity host = hostDeviceEntity2;
                            b2 = Intrinsics.areEqual(hostBean.getHostname(), host != null ? host.getAddress() : null);
                        }

                        // Port is tested on its own, so the address may match one entity and the
                        // port the other. For example, host port 23, first entity 2323 and second
                        // entity 23 sets n to 1.
                        int port = hostBean.getPort();
                        int port2 = hostDeviceEntity.getPort();
                        if (port == port2)
                            n = 1;
                        else {
                            HostDeviceEntity host = hostDeviceEntity2;
                            if (host != null) {
                                int port3 = hostBean.getPort();
                                if (port3 == host.getPort()) {
                                    n = 1;
                                }
                            }
                        }
                        // Address and port must both match; a port match alone is cleared back to
                        // 0.
                        if (b2 && n != 0) {
                            n = 1;
                        } else
                            n = 0;
                    }
                }
                if(n == 0) {
                    HostBean bean = terminalBridge.host;
                    if (bean != null) {
                        bean.getNickname();
                    }
                    HostBean bean2 = terminalBridge.host;
                    if (bean2 != null) {
                        bean2.getHostname();
                    }
                    HostBean bean3 = terminalBridge.host;
                    if (bean3 != null) {
                        bean3.getPort();
                    }
                }
                // A disconnected bridge is never picked, even when its host matches.
                boolean shouldDisconnect = isConnected && b && n != 0;
                if(shouldDisconnect) {
                    arrayList.add(bridgeObj);
                }
            }

            arrayList.size();
            for (Object obj6 : arrayList) {
                TerminalBridge bridge = (TerminalBridge) obj6;
                bridge.dispatchDisconnect(true);
            }
            disconnectBridges = arrayList.size();
        } else
            Log.w("SiteConnections", "bind OK but TerminalManager binder is null");
        // Any exception from unbinding is swallowed so that the callback still runs.
        try {
            context.unbindService(this);
        } catch (Exception unused) {
        }
        // The count is the size of the disconnect list, or 0 when no service was found.
        callback.invoke(disconnectBridges);
    }

    /**
     * Nothing is done when the service drops; the callback has already run in onServiceConnected.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    public final EditDeviceCallback callback;
    public final Context context;
    public final HostDeviceEntity firstEntity;
    public final HostDeviceEntity secondEntity;
}
