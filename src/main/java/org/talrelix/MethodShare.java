package org.talrelix;

import java.util.List;

/**
 * What the app shares with the terminal code: a site's function keys and operations
 * (RemoteConfigManager implements it; Config.registerMethodShare makes it known).
 */
public interface MethodShare {
    /** HostDeviceFnConfig rows of the device. */
    List getFnData(int deviceId);

    /** HostDeviceOperationConfig rows of the device. */
    List getOperationData(int deviceId);
}
