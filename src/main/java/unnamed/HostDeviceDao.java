package unnamed;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.List;

/**
 * Reads of the host_device table. getById and findById are the same lookup under the two names
 * the callers use.
 */
public interface HostDeviceDao {
    /** Every device, in ascending id order. */
    List<HostDeviceEntity> getAll();

    /** The device with this id, or null. */
    HostDeviceEntity getById(int id);

    HostDeviceEntity findById(int id);
}
