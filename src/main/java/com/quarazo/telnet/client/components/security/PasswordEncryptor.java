/*
 * Encrypts and decrypts short strings, such as stored passwords, with a 256-bit AES-GCM key that
 * is kept in the Android Keystore under a fixed alias and created on first use. encrypt returns
 * Base64 of a 12-byte IV followed by the ciphertext and its 128-bit tag. decrypt splits that same
 * layout back apart, so the two methods must stay in step. isEncrypted only guesses from Base64
 * validity and decoded length. Empty input gives empty output in both directions.
 */
package com.quarazo.telnet.client.components.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class PasswordEncryptor {
    /**
     * Single shared instance; the private constructor blocks any other instances.
     */
    public static final com.quarazo.telnet.client.components.security.PasswordEncryptor INSTANCE = new PasswordEncryptor();
    private static final java.lang.String KEY_ALIAS = "com.example.telnet.client.password_key";
    private static final java.lang.String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final java.lang.String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int GCM_TAG_LENGTH = 128;
    private static final int GCM_IV_LENGTH = 12;
    
    private PasswordEncryptor() {
        super();
    }
    
    /**
     * 获取或创建加密密钥
     */
    private final javax.crypto.SecretKey getOrCreateKey(android.content.Context context) throws IOException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        // An AndroidKeyStore instance must be loaded, here with a null parameter, before aliases
        // or entries can be read.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            // The cast assumes the alias holds a secret-key entry; an entry of any other type
            // would throw ClassCastException.
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", ANDROID_KEYSTORE);
        // purposes: encrypt | decrypt
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_ALIAS, 3)
                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256)
                .setUserAuthenticationRequired(false).build();
        // Block mode and padding in the spec must match TRANSFORMATION, or Cipher.init with this
        // key fails; user authentication is not required, so the key can be used without the user
        // unlocking it.
        keyGenerator.init(spec);
        return keyGenerator.generateKey();
    }
    
    /**
     * 加密密码
     *
     * @param plainText 明文密码
     * @return Base64编码的加密密码
     */
    public final java.lang.String encrypt(java.lang.String plainText, android.content.Context context) {
        try {
            // A null plainText throws NullPointerException here, which the catch below rethrows
            // unchanged.
            if (plainText.length() == 0) {
                return "";
            }
            SecretKey key = getOrCreateKey(context);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed, so the keystore cipher picks a fresh one for each encryption, which
            // is read back on the next line.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            if (iv != null) {
                byte[] plainBytes = plainText.getBytes(Charsets.UTF_8);
                byte[] encrypted = cipher.doFinal(plainBytes);
                // 输出格式: IV + 密文
                byte[] combined = new byte[iv.length + encrypted.length];
                System.arraycopy(iv, 0, combined, 0, iv.length);
                // Bytes 0-11 hold the IV and the rest hold the ciphertext plus the 16-byte tag; a
                // 5-byte password gives 12 + 5 + 16 = 33 bytes before Base64.
                System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
                // NO_WRAP keeps the output on a single line; decrypt and isEncrypted decode with
                // the same flag.
                return Base64.encodeToString(combined, Base64.NO_WRAP);
            }
            throw new IllegalStateException("IV is null");
        } catch (Throwable thrown) {
            // Checked keystore and cipher exceptions escape unwrapped, so encrypt throws to its
            // callers, whereas decrypt catches its failures and returns an empty string.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * 解密密码
     *
     * @param encryptedText Base64编码的加密密码
     * @return 明文密码
     */
    public final java.lang.String decrypt(java.lang.String encryptedText, android.content.Context context) {
        if (encryptedText.length() == 0) {
            return "";
        }
        try {
            SecretKey key = getOrCreateKey(context);
            // Malformed Base64 makes this throw IllegalArgumentException, which the catch turns
            // into an empty result.
            byte[] combined = Base64.decode(encryptedText, Base64.NO_WRAP);
            if (combined == null) {
                return "";
            }
            // Relies on the layout written by encrypt; input shorter than 12 bytes makes
            // copyOfRange throw, which also lands in the catch.
            byte[] iv = ArraysKt.copyOfRange(combined, 0, GCM_IV_LENGTH);
            byte[] encrypted = ArraysKt.copyOfRange(combined, GCM_IV_LENGTH, combined.length);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(GCM_TAG_LENGTH, iv));
            // doFinal checks the GCM tag, so a different key or altered bytes throw
            // AEADBadTagException instead of returning garbage.
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(Objects.requireNonNull(decrypted), Charsets.UTF_8);
        } catch (Exception e) {
            Log.e("PasswordEncryptor", "Decryption failed", e);
            // Callers get "" for both a failed decryption and an empty input and cannot tell them
            // apart from the return value.
            return "";
        }
    }
    
    /**
     * 检查字符串是否已加密
     */
    public final boolean isEncrypted(java.lang.String text) {
        if (text.length() == 0) {
            return false;
        }
        try {
            // Any text that decodes to 28 bytes or more counts, whether encrypt produced it or
            // not; 40 Base64 characters decode to 30 bytes and return true.
            byte[] decoded = Base64.decode(text, Base64.NO_WRAP);
            if (decoded == null) {
                return false;
            }
            // 至少包含 12 字节 IV 和 16 字节认证标签
            if (decoded.length >= 28) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause; no
     * RuntimeException is ever returned, and the return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
