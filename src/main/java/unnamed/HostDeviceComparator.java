package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.Comparator;
import java.util.Locale;

/**
 * The home list's order, by kind. Kind 0 (captured: the preferences) puts the most used sites
 * first ("site_usage_count_<id>", 0 when never connected). Kinds 1 and 2 (captured: the comparator
 * before them) break its ties: 1 by name ignoring case, 2 by id.
 */
public final class HostDeviceComparator implements Comparator {
    public final int kind;
    public final Object captured;

    public HostDeviceComparator(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final int compare(Object left, Object right) {
        HostDeviceEntity a = (HostDeviceEntity) left;
        HostDeviceEntity b = (HostDeviceEntity) right;
        switch (kind) {
            case 0: {
                SPUtils preferences = (SPUtils) captured;
                int countA = preferences.getInt("site_usage_count_" + a.getId(), 0);
                int countB = preferences.getInt("site_usage_count_" + b.getId(), 0);
                return Integer.compare(countB, countA);
            }
            case 1: {
                int result = ((Comparator) captured).compare(left, right);
                if (result != 0) {
                    return result;
                }
                return lower(a.getName()).compareTo(lower(b.getName()));
            }
            default: {
                int result = ((Comparator) captured).compare(left, right);
                if (result != 0) {
                    return result;
                }
                return Integer.compare(a.getId(), b.getId());
            }
        }
    }

    private static String lower(String name) {
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }
}
