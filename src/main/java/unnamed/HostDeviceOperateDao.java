package unnamed;

import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import java.util.List;

/**
 * Operations of the devices (host_device_operate). The three methods are the same query under the
 * names the callers use.
 */
public interface HostDeviceOperateDao {
    /** Every operation of the device; empty when it has none. */
    List<HostDeviceOperateEntity> getByDeviceId(int deviceId);

    List<HostDeviceOperateEntity> getOperatesByDeviceId(int deviceId);

    List<HostDeviceOperateEntity> getOperations(int deviceId);
}
