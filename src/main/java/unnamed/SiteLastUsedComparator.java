/*
 * Orders host entities by the wrapped comparator first and, on a tie, by a last-used time read
 * from preferences under a key built from each entity's id. Right is compared with left, so the
 * most recent host comes first. A missing entry reads as 0, so on a tie a host with no stored time
 * sorts after any host with a positive time.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.Comparator;

public final class SiteLastUsedComparator implements Comparator {
    public final HostDeviceComparator comparator;
    public final SPUtils preferences;

    public SiteLastUsedComparator(HostDeviceComparator comparator, SPUtils preferences) {
        this.comparator = comparator;
        this.preferences = preferences;
    }

    @Override
    public final int compare(Object left, Object right) {
        HostDeviceComparator comparator = this.comparator;
        int result = comparator.compare(left, right);
        if (result != 0) {
            return result;
        }
        String rightKey = "site_last_used_" + ((HostDeviceEntity) right).getId();
        SPUtils preferences = this.preferences;
        long rightTimestamp = preferences.getLong(rightKey, 0L);
        long leftTimestamp = preferences.getLong("site_last_used_" + ((HostDeviceEntity) left).getId(), 0L);
        return Long.valueOf(rightTimestamp).compareTo(Long.valueOf(leftTimestamp));
    }
}
