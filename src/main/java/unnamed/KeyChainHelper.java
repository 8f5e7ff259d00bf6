/*
 * Stores, lists and exports certificates as plain files, one set per alias: the alias becomes a
 * file name and a suffix marks the kind. Each import checks the data first, with identityOf for
 * PKCS#12 and parse for X.509. Then delete clears every suffix of the alias before write stores
 * the new file, so an alias holds one kind at a time. On the way back, aliases come from sorted
 * file names, and loadCertificate tries the PKCS#12 identity before the .crt and .der files.
 * Export turns each recognised file into a base64 entry.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.quarazo.telnet.client.ui.home.CertificateExportConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * The app's certificate store, in the private folder files/certificates: a PKCS#12 client identity
 * as alias.p12 (its password beside it as alias.p12.pass), a PEM certificate as alias.crt, a DER
 * one as alias.der. The certificate manager, the site editor, the web sessions and the config
 * export all read and write it through here.
 */
public final class KeyChainHelper {
    private static final String TAG = "KeyChainHelper";
    private static final String P12 = ".p12";
    private static final String PASS = ".p12.pass";
    private static final String CRT = ".crt";
    private static final String DER = ".der";

    /**
     * mkdirs runs on every call and its result is ignored; callers of listFiles still handle a
     * null array.
     */
    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "certificates");
        dir.mkdirs();
        return dir;
    }

    // Only file-name-safe characters reach the folder.
    private static File file(Context context, String alias, String suffix) {
        // Each other character becomes "_". For example, "my cert/1" with P12 gives
        // "my_cert_1.p12", so "a b" and "a_b" share the same files.
        return new File(dir(context), alias.replaceAll("[^A-Za-z0-9_.-]", "_") + suffix);
    }

    /** Stores a PKCS#12 file when it opens with the password and holds a key with its chain. */
    public static boolean importCertificate(Context context, String alias, byte[] data, char[] password) {
        try {
            // identityOf throws when the password does not open the data; the catch below turns
            // that into false. It returns null when no key entry with a chain exists.
            if (identityOf(data, password) == null) {
                return false;
            }
            // Clearing the alias first removes any .crt or .der stored under it earlier.
            delete(context, alias);
            write(file(context, alias, P12), data);
            // The password is kept as UTF-8 text, which loadIdentity decodes the same way.
            write(file(context, alias, PASS), new String(password).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Log.w(TAG, "PKCS#12 import failed: " + e.getMessage());
            return false;
        }
    }

    /** Stores PEM text holding at least one X.509 certificate. */
    public static boolean importPem(Context context, String alias, String pem) {
        byte[] data = pem.getBytes(StandardCharsets.UTF_8);
        // parse never throws, so text that is not a certificate shows up here as an empty list.
        if (parse(data).isEmpty()) {
            return false;
        }
        return store(context, alias, CRT, data);
    }

    /** Stores one DER-encoded X.509 certificate. */
    public static boolean importDer(Context context, String alias, byte[] data) {
        if (parse(data).isEmpty()) {
            return false;
        }
        return store(context, alias, DER, data);
    }

    private static boolean store(Context context, String alias, String suffix, byte[] data) {
        try {
            // The old files are removed before the write, so a write that fails leaves the alias
            // with no files and returns false.
            delete(context, alias);
            write(file(context, alias, suffix), data);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Certificate import failed: " + e.getMessage());
            return false;
        }
    }

    public static void delete(Context context, String alias) {
        for (String suffix : new String[]{P12, PASS, CRT, DER}) {
            // File.delete on a missing file just returns false, so absent suffixes are skipped
            // without error.
            file(context, alias, suffix).delete();
        }
    }

    /** Every stored certificate, by alias, with its first certificate's details. */
    public static List<CertificateInfo> listCertificates(Context context) {
        List<CertificateInfo> result = new ArrayList<>();
        for (String alias : aliases(context)) {
            Certificate certificate = loadCertificate(context, alias);
            // Aliases whose data no longer loads give null and are left out of the list.
            if (certificate instanceof X509Certificate) {
                X509Certificate x509 = (X509Certificate) certificate;
                result.add(new CertificateInfo(alias, x509.getSubjectX500Principal().getName(),
                        x509.getIssuerX500Principal().getName(), x509.getNotBefore().toString(),
                        x509.getNotAfter().toString(), x509.getSerialNumber().toString(16), x509.getSigAlgName()));
            }
        }
        return result;
    }

    /**
     * The store as config entries (base64 without line breaks): ssl_p12 with an ssl_p12_pass
     * entry carrying its password, ssl_crt and ssl_der.
     */
    public static List<CertificateExportConfig> getCertificateConfigs(Context context) {
        List<CertificateExportConfig> result = new ArrayList<>();
        File[] files = dir(context).listFiles();
        if (files == null) {
            return result;
        }
        // Sorting puts "a.p12" before "a.p12.pass", so a key file's entry comes just ahead of its
        // password entry.
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName();
            String kind;
            // ".p12.pass" does not end with ".p12", so the password file gets its own kind and is
            // not taken for a PKCS#12 file.
            if (name.endsWith(PASS)) {
                kind = "ssl_p12_pass";
            } else if (name.endsWith(P12)) {
                kind = "ssl_p12";
            } else if (name.endsWith(CRT)) {
                kind = "ssl_crt";
            } else if (name.endsWith(DER)) {
                kind = "ssl_der";
            } else {
                continue;
            }
            try {
                CertificateExportConfig config = new CertificateExportConfig();
                config.setAlias(aliasOf(name));
                config.setKind(kind);
                config.setFileName(name);
                config.setBase64Data(Base64.encodeToString(read(f), Base64.NO_WRAP));
                result.add(config);
            } catch (IOException e) {
                // A file that cannot be read is skipped, and the rest are still exported.
                Log.w(TAG, "Cannot read " + name + ": " + e.getMessage());
            }
        }
        return result;
    }

    /** The key and chain of a stored PKCS#12 identity, or null. */
    public static ClientIdentity loadIdentity(Context context, String alias) {
        File p12 = file(context, alias, P12);
        if (!p12.exists()) {
            return null;
        }
        try {
            // A missing .pass file throws FileNotFoundException, and a wrong stored password fails
            // the load. Both end in null below.
            return identityOf(read(p12), new String(read(file(context, alias, PASS)), StandardCharsets.UTF_8).toCharArray());
        } catch (Exception e) {
            Log.w(TAG, "Cannot load identity " + alias + ": " + e.getMessage());
            return null;
        }
    }

    /** The first certificate stored under the alias, or null. */
    public static Certificate loadCertificate(Context context, String alias) {
        ClientIdentity identity = loadIdentity(context, alias);
        if (identity != null) {
            // identityOf only returns chains with at least one entry, so index 0, the first
            // certificate of the chain, exists.
            return identity.certificateChain[0];
        }
        // .crt is tried before .der. A read error returns null rather than moving on to the next
        // suffix.
        for (String suffix : new String[]{CRT, DER}) {
            File f = file(context, alias, suffix);
            if (f.exists()) {
                try {
                    List<X509Certificate> certificates = parse(read(f));
                    return certificates.isEmpty() ? null : certificates.get(0);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static List<String> aliases(Context context) {
        List<String> aliases = new ArrayList<>();
        File[] files = dir(context).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                // .pass files are left out, so each PKCS#12 alias appears once.
                if (name.endsWith(P12) || name.endsWith(CRT) || name.endsWith(DER)) {
                    aliases.add(aliasOf(name));
                }
            }
        }
        return aliases;
    }

    private static String aliasOf(String fileName) {
        // lastIndexOf('.') would turn "vpn.p12.pass" into "vpn.p12", so the whole suffix is cut
        // here to give "vpn". "vpn.crt" falls through to the general case and also gives "vpn".
        if (fileName.endsWith(PASS)) {
            return fileName.substring(0, fileName.length() - PASS.length());
        }
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    private static ClientIdentity identityOf(byte[] data, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new ByteArrayInputStream(data), password);
        // The first key entry with a private key and a non-empty chain wins. Entries are visited
        // in the order the KeyStore returns them.
        Enumeration<String> entries = keyStore.aliases();
        while (entries.hasMoreElements()) {
            String entry = entries.nextElement();
            if (!keyStore.isKeyEntry(entry)) {
                continue;
            }
            Key key = keyStore.getKey(entry, password);
            Certificate[] chain = keyStore.getCertificateChain(entry);
            if (key instanceof PrivateKey && chain != null && chain.length > 0) {
                X509Certificate[] x509Chain = new X509Certificate[chain.length];
                for (int i = 0; i < chain.length; i++) {
                    // A chain element that is not X.509 throws ClassCastException, which reaches
                    // the callers' catch (Exception).
                    x509Chain[i] = (X509Certificate) chain[i];
                }
                return new ClientIdentity((PrivateKey) key, x509Chain);
            }
        }
        return null;
    }

    private static List<X509Certificate> parse(byte[] data) {
        List<X509Certificate> result = new ArrayList<>();
        try {
            // generateCertificates reads every PEM block of a text, or a DER certificate. On
            // failure the list keeps only what was added before, usually nothing.
            Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(data));
            for (Certificate certificate : certificates) {
                result.add((X509Certificate) certificate);
            }
        } catch (Exception e) {
            Log.w(TAG, "Not an X.509 certificate: " + e.getMessage());
        }
        return result;
    }

    private static byte[] read(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length. The loop is needed because read may return
            // fewer bytes than asked, and if the stream ends early the rest of the buffer stays
            // zero.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        }
    }

    private static void write(File f, byte[] data) throws IOException {
        // FileOutputStream truncates an existing file, so the data replaces any earlier content.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}
