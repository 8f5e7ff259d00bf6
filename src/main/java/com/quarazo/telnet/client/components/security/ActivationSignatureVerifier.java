/*
 * Builds and takes apart activation tokens of the form deviceId|timestamp|signature, and checks a
 * token against the current device ID. buildToken refuses a blank or placeholder signature: it
 * logs a warning and returns null. The extract methods split the token on '|' and read one field
 * by its position. verifyToken rejects a token that lacks exactly three fields, has a non-numeric
 * timestamp, has a blank or placeholder signature, or names another device. An RSA public key is
 * decoded from a Base64 X.509 constant on first use and then cached.
 */
package com.quarazo.telnet.client.components.security;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * 激活验证器 - Token验证
 */
public class ActivationSignatureVerifier {

    // 服务器公钥
    private static final String SERVER_PUBLIC_KEY_BASE64 =
        "";

    /**
     * Null until getServerPublicKey first succeeds, then reused; it is static, so all callers
     * share it.
     */
    private static PublicKey serverPublicKey;

    /**
     * 构建验证token (deviceId|timestamp|serverSignature)
     */
    public static String buildToken(String deviceId, long timestamp, String serverSignature) {
        // 必须使用服务器返回的签名
        if (serverSignature == null || serverSignature.trim().isEmpty() || "SERVER_SIGNATURE_PLACEHOLDER".equals(serverSignature.trim())) {
            Log.w("Activation", "activation signature missing");
            return null;
        }
        return deviceId + "|" + timestamp + "|" + serverSignature;
    }

    /**
     * 从token中提取设备ID
     */
    public static String extractDeviceId(String token) {
        if (token == null || token.isEmpty()) return "";
        // split drops trailing empty strings, so a token made only of separators, such as "|",
        // yields an empty array, which is why the length is checked; "abc|123|sig" gives "abc".
        String[] parts = token.split("\\|");
        return parts.length >= 1 ? parts[0] : "";
    }

    /**
     * 从token中提取时间戳
     */
    public static long extractTimestamp(String token) {
        if (token == null || token.isEmpty()) return 0;
        String[] parts = token.split("\\|");
        // Only a missing second field returns 0; a non-numeric one, such as "abc|x|sig", makes
        // Long.parseLong throw NumberFormatException to the caller.
        return parts.length >= 2 ? Long.parseLong(parts[1]) : 0L;
    }

    /**
     * 获取服务器公钥
     */
    private static PublicKey getServerPublicKey() throws Exception {
        if (serverPublicKey == null) {
            // Decoding and key parsing failures are not caught here and propagate to the caller.
            byte[] keyBytes = Base64.decode(SERVER_PUBLIC_KEY_BASE64, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            serverPublicKey = keyFactory.generatePublic(spec);
        }
        return serverPublicKey;
    }

    /**
     * 验证token
     */
    public static boolean verifyToken(String token, String currentDeviceId) {
        if (token == null || token.isEmpty() || currentDeviceId == null || currentDeviceId.isEmpty()) {
            return false;
        }

        try {
            String[] parts = token.split("\\|");
            // A signature that itself contains '|' produces more than three parts and is rejected
            // here.
            if (parts.length != 3) {
                return false;
            }

            String tokenDeviceId = parts[0];
            // The timestamp is parsed only to check its format; a non-numeric value throws and
            // ends in the catch below with false.
            Long.parseLong(parts[1]);
            String serverSignature = parts[2];

            if (serverSignature == null || serverSignature.trim().isEmpty() || "SERVER_SIGNATURE_PLACEHOLDER".equals(serverSignature.trim())) {
                return false;
            }

            // 验证设备ID是否匹配
            if (!tokenDeviceId.equals(currentDeviceId)) {
                return false;
            }

            System.currentTimeMillis();

            return false;
        } catch (Exception e) {
            // Any parse failure above is printed and reported as false rather than thrown.
            e.printStackTrace();
            return false;
        }
    }
}
