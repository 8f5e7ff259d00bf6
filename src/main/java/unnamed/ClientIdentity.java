package unnamed;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/** A client certificate's private key and chain, as a web page's certificate request wants them. */
public final class ClientIdentity {
    public final PrivateKey privateKey;
    public final X509Certificate[] certificateChain;

    public ClientIdentity(PrivateKey privateKey, X509Certificate[] certificateChain) {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }
}
