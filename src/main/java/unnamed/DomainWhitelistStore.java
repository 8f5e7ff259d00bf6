package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.quarazo.telnet.client.components.security.DomainListType;

import java.util.ArrayList;
import java.util.List;

/**
 * The domain whitelist of the settings screen: lowercased domain names kept as one JSON array in
 * the default preferences.
 */
public final class DomainWhitelistStore {
    public static final Gson gson = new Gson();
    private static final String KEY = "domain_whitelist";

    public static List<String> load() {
        String json = SPUtils.getInstance().getString(KEY, "");
        if (json.length() == 0) {
            return new ArrayList<>();
        }
        try {
            List<String> list = gson.fromJson(json, new DomainListType().getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            // A damaged entry reads as an empty list.
            return new ArrayList<>();
        }
    }

    public static void save(List<String> domains) {
        SPUtils.getInstance().put(KEY, gson.toJson(domains));
    }
}
