/*
 * Keeps the settings and status of a network log upload in SPUtils' default preferences: enable
 * flag, upload URL, device token, last attempt and success times, last error, and one uploaded
 * signature per pane key. The URL is normalized when written and again when resolved, so a
 * non-blank value always carries a scheme and an upload path. Timestamps are stored as strings and
 * read back with 0 as the fallback. clear() resets these values but leaves the per-pane
 * signatures.
 */
package org.talrelix.util;

import android.os.Build;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class NetworkLogManager {

    /**
     * The interval and lookback getters always return these constants, whatever is passed to their
     * setters.
     */
    public static final int DEFAULT_UPLOAD_INTERVAL_MINUTES = 10;
    public static final int DEFAULT_UPLOAD_LOOKBACK_HOURS = 24;
    private static final String KEY_DEVICE_TOKEN = "network_log_device_token";
    private static final String KEY_LAST_ATTEMPT_AT = "network_log_last_attempt_at";
    private static final String KEY_LAST_ERROR = "network_log_last_error";
    private static final String KEY_LAST_SUCCESS_AT = "network_log_last_success_at";
    /**
     * Joined with a pane key, so pane "A" is stored under this prefix plus "A", one entry per
     * pane.
     */
    private static final String KEY_UPLOADED_SIGNATURE_PREFIX = "network_log_uploaded_signature_";
    private static final String KEY_UPLOAD_ENABLED = "network_log_upload_enabled";
    private static final String KEY_UPLOAD_URL = "network_log_upload_url";
    public static final NetworkLogManager INSTANCE = new NetworkLogManager();

    private NetworkLogManager() {
    }

    private final String normalizeUploadUrl(String rawUrl) {
        String trimmed = StringsKt.trim(rawUrl).toString();
        if (StringsKt.isBlank(trimmed)) {
            return "";
        }
        if (!StringsKt.startsWith(trimmed, "http://", true)
                && !StringsKt.startsWith(trimmed, "https://", true)) {
            trimmed = "http://" + trimmed;
        }
        String normalized = StringsKt.trimEnd(trimmed, new char[]{'/'});
        // The lowercase copy is used only for the suffix test; the original casing is returned. A
        // URL already ending in "/log/upload" is not extended.
        String lowerCase = normalized.toLowerCase(Locale.ROOT);
        return lowerCase.endsWith("/api/v1/log/upload")
                || lowerCase.endsWith("/log/upload")
                ? normalized
                : normalized + "/api/v1/log/upload";
    }

    /**
     * Signature entries are not removed here.
     */
    public final void clear() {
        SPUtils sp = SPUtils.getInstance();
        sp.remove(KEY_UPLOAD_ENABLED);
        sp.remove(KEY_UPLOAD_URL);
        sp.remove(KEY_DEVICE_TOKEN);
        sp.remove(KEY_LAST_SUCCESS_AT);
        sp.remove(KEY_LAST_ATTEMPT_AT);
        sp.remove(KEY_LAST_ERROR);
    }

    public final String getDeviceToken() {
        // A non-blank stored token wins after trimming. Otherwise a fallback is built from the
        // build's manufacturer and model on every call and never saved.
        String stored = SPUtils.getInstance().getString(KEY_DEVICE_TOKEN, "");
        if (!StringsKt.isBlank(stored)) {
            return StringsKt.trim(stored).toString();
        }
        String generated = "local-" + Build.MANUFACTURER + "-" + Build.MODEL;
        // Each run of whitespace becomes one dash, e.g. "local-A-B  C" becomes "local-A-B-C".
        return Pattern.compile("\\s+").matcher(generated).replaceAll("-");
    }

    public final int getUploadIntervalMinutes() {
        return DEFAULT_UPLOAD_INTERVAL_MINUTES;
    }

    public final int getUploadLookbackHours() {
        return DEFAULT_UPLOAD_LOOKBACK_HOURS;
    }

    public final long getLastAttemptAt() {
        // Stored as a string, so a missing or unparsable value reads as 0.
        Long value = StringsKt.toLongOrNull(SPUtils.getInstance().getString(KEY_LAST_ATTEMPT_AT, "0"));
        if (value != null) {
            return value;
        }
        return 0L;
    }

    public final String getLastError() {
        return SPUtils.getInstance().getString(KEY_LAST_ERROR, "");
    }

    public final long getLastSuccessAt() {
        Long value = StringsKt.toLongOrNull(SPUtils.getInstance().getString(KEY_LAST_SUCCESS_AT, "0"));
        if (value != null) {
            return value;
        }
        return 0L;
    }

    public final String getResolvedUploadUrl() {
        return normalizeUploadUrl(getUploadUrl());
    }

    public final String getUploadUrl() {
        return SPUtils.getInstance().getString(KEY_UPLOAD_URL, "");
    }

    public final String getUploadedSignature(String paneKey) {
        return SPUtils.getInstance().getString(KEY_UPLOADED_SIGNATURE_PREFIX + paneKey, "");
    }

    public final boolean isUploadEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_UPLOAD_ENABLED, false);
    }

    public final void setLastAttemptAt(long seconds) {
        SPUtils.getInstance().put(KEY_LAST_ATTEMPT_AT, String.valueOf(seconds));
    }

    public final void setLastError(String message) {
        // Keeps at most the first 200 characters of the message.
        SPUtils.getInstance().put(KEY_LAST_ERROR, StringsKt.take(message, 200));
    }

    public final void setLastSuccessAt(long timeMillis) {
        SPUtils.getInstance().put(KEY_LAST_SUCCESS_AT, String.valueOf(timeMillis));
    }

    public final void setUploadEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY_UPLOAD_ENABLED, enabled);
    }

    public final void setUploadIntervalMinutes(int minutes) {
    }

    public final void setUploadLookbackHours(int hours) {
    }

    public final void setUploadUrl(String url) {
        // Stored already normalized, and normalizing again leaves it unchanged, so getUploadUrl
        // and getResolvedUploadUrl agree.
        SPUtils.getInstance().put(KEY_UPLOAD_URL, normalizeUploadUrl(url));
    }

    public final void setUploadedSignature(String paneKey, String signature) {
        SPUtils.getInstance().put(KEY_UPLOADED_SIGNATURE_PREFIX + paneKey, signature);
    }
}
