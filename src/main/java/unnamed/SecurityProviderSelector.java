/*
 * Obtains the factory's getSha512Instance result under a provider policy chosen by kind. Kind 0
 * tries GmsCore_OpenSSL then AndroidOpenSSL and falls back to the platform default. Kind 1 uses
 * the default directly. Other kinds also try Conscrypt and fail if none works. Checked exceptions
 * leave unchanged through sneakyThrow, so selectProvider declares none.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class SecurityProviderSelector {

    public final int kind;
    public final RemoteConfigManager factory;

    public SecurityProviderSelector(RemoteConfigManager factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    public final Object selectProvider() {
        try {
            switch (this.kind) {
                case 0: {
                    String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                    // Only installed providers are kept, in the listed order; missing names are
                    // skipped.
                    ArrayList<Provider> priorityProviders = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        Provider provider = Security.getProvider(providerNames[i]);
                        if (provider != null) {
                            priorityProviders.add(provider);
                        }
                    }
                    Exception firstError = null;
                    // The first provider whose call succeeds wins; for example, if GmsCore_OpenSSL
                    // throws and AndroidOpenSSL succeeds, the AndroidOpenSSL result is returned.
                    for (Provider provider : priorityProviders) {
                        try {
                            return this.factory.getSha512Instance(provider);
                        } catch (Exception e) {
                            if (firstError == null) {
                                firstError = e;
                            }
                        }
                    }

                    // no preferred provider worked, use the platform default
                    return this.factory.getSha512Instance(null);
                }

                case 1:
                    return this.factory.getSha512Instance(null);

                default: {
                    String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                    ArrayList<Provider> priorityProviders = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        Provider provider = Security.getProvider(providerNames[i]);
                        if (provider != null) {
                            priorityProviders.add(provider);
                        }
                    }
                    Exception firstError = null;
                    for (Provider provider : priorityProviders) {
                        try {
                            return this.factory.getSha512Instance(provider);
                        } catch (Exception e) {
                            // Only the first failure is kept; it becomes the cause of the
                            // exception thrown when every installed provider fails.
                            if (firstError == null) {
                                firstError = e;
                            }
                        }
                    }

                    // When no listed provider is installed, firstError is still null and the
                    // exception has no cause.
                    throw new GeneralSecurityException("No good Provider found.", firstError);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from the switch, checked or not, leaves unwrapped; sneakyThrow always
            // throws, so the throw in front of it only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
