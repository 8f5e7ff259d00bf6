package unnamed;

import org.apache.commons.net.telnet.TelnetOption;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The site's telnet negotiation policy: entries "OPTION=ON|OFF" separated by commas, semicolons or
 * blanks. OPTION is a telnet option name as commons-net names it (blanks and '-' written as '_',
 * any case) or its code 0..255.
 */
public final class TelnetOptions {

    private TelnetOptions() {
    }

    /**
     * Gives the policy in one spelling, "NAWS=ON,ECHO=OFF" (names upper-case, a later entry for the
     * same option replaces the earlier one); blank text gives "". Throws IllegalArgumentException
     * for an unknown option, a policy other than ON/OFF or an entry without '='.
     */
    public static String normalizeOptionPolicy(String text) {
        Map<String, String> policy = new LinkedHashMap<>();
        for (String entry : text.trim().split("[,;\\s]+")) {
            if (entry.isEmpty()) {
                continue;
            }
            int eq = entry.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("telnet option without policy: " + entry);
            }
            String value = entry.substring(eq + 1).toUpperCase(Locale.ROOT);
            if (!value.equals("ON") && !value.equals("OFF")) {
                throw new IllegalArgumentException("telnet option policy must be ON or OFF: " + entry);
            }
            policy.put(optionName(entry.substring(0, eq)), value);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : policy.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static String optionName(String option) {
        String wanted = spelling(option);
        for (int code = 0; code <= TelnetOption.MAX_OPTION_VALUE; code++) {
            String name = TelnetOption.getOption(code);
            if (!name.equals("UNASSIGNED") && (spelling(name).equals(wanted) || String.valueOf(code).equals(wanted))) {
                return spelling(name);
            }
        }
        throw new IllegalArgumentException("unknown telnet option: " + option);
    }

    private static String spelling(String name) {
        return name.trim().toUpperCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
    }
}
