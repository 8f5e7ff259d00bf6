package unnamed;

import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;

import java.util.List;

/**
 * Function keys of the devices (host_device_fn). getByDeviceId, getFnsByDeviceId and getFunctions
 * are the same query under the names the callers use.
 */
public interface HostDeviceFnDao {
    /** Every function key of the device; empty when it has none. */
    List<HostDeviceFnEntity> getByDeviceId(int deviceId);

    List<HostDeviceFnEntity> getFnsByDeviceId(int deviceId);

    List<HostDeviceFnEntity> getFunctions(int deviceId);

    void insert(HostDeviceFnEntity... entities);

    /** Writes every column of the rows with these ids. */
    void update(HostDeviceFnEntity... entities);

    void deleteById(int id);
}
