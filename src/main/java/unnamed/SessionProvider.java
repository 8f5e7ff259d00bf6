/*
 * Contract for a Context-initialized provider reporting its type, tag, support and connection.
 */
package unnamed;

import android.content.Context;

public interface SessionProvider {
    ScannerType getProvider();

    String getTag();

    void init(Context context);

    boolean isConnected();

    boolean isSupported(Context context);
}
