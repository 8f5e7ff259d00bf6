package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the private key SSH sessions offer: id_rsa under the app's files/ssh
 * folder. The key is used only when that file exists.
 */
public final class SshKeyPathProvider {
    private final Context context;

    public SshKeyPathProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getKeyPath() {
        return new File(new File(context.getFilesDir(), "ssh"), "id_rsa").getAbsolutePath();
    }
}
