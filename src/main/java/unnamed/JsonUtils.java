package unnamed;

import com.google.gson.Gson;

/** The Gson that reads and writes the configuration JSON (QR codes, config files, remote sync). */
public final class JsonUtils {
    public static final Gson gson = new Gson();

    private JsonUtils() {
    }
}
