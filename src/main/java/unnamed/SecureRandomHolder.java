/*
 * Thread-local source of random generators. Kind 0 gives each thread a plain Random. Any other
 * kind gives each thread a SecureRandom, falling back from a preferred provider to a reflectively
 * created Conscrypt provider and finally to the platform default.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;

public final class SecureRandomHolder extends ThreadLocal {
    public final int kind;

    public SecureRandomHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                String[] providerNames = ProtocolHelper.PREFERRED_PROVIDERS;

                Provider preferredProvider = null;
                // Only the first three entries of PREFERRED_PROVIDERS are checked, in order; the
                // first installed one is the only one asked for SHA1PRNG, and later entries are
                // not retried if it fails.
                for (int i = 0; i < 3; ++i) {
                    preferredProvider = Security.getProvider(providerNames[i]);
                    if (preferredProvider != null) {
                        break;
                    }
                }

                SecureRandom secureRandom = null;
                if (preferredProvider != null) {
                    try {
                        secureRandom = SecureRandom.getInstance("SHA1PRNG", preferredProvider);
                    } catch (GeneralSecurityException e) {
                        // fall back to Conscrypt
                    }
                }

                if (secureRandom == null) {
                    Provider conscryptProvider = null;
                    try {
                        // Conscrypt is reached by reflection, so its absence or any failure while
                        // creating the provider leaves conscryptProvider null.
                        conscryptProvider = (Provider) Class.forName("org.conscrypt.Conscrypt")
                                .getMethod("newProvider").invoke(null);
                    } catch (Throwable throwable) {
                        // Conscrypt is not available
                    }

                    if (conscryptProvider != null) {
                        try {
                            secureRandom = SecureRandom.getInstance("SHA1PRNG", conscryptProvider);
                        } catch (GeneralSecurityException e) {
                            // fall back to the default SecureRandom
                        }
                    }
                }

                if (secureRandom == null) {
                    secureRandom = new SecureRandom();
                }

                // Drawing one value makes the generator seed itself now, before it is handed to
                // the thread.
                secureRandom.nextLong();
                return secureRandom;
        }
    }
}
