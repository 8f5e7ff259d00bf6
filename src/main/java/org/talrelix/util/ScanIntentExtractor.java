/*
 * Turns a scanner broadcast's extras into one barcode string, and keeps the settings for that step
 * in an SPUtils preferences store. The two extract overloads pass a key set and a lookup function
 * to extractFromProvider. It tries configured data keys first, then built-in ones, and last any
 * key whose name looks barcode-related. defaultActions merges built-in and configured actions for
 * whoever registers the receiver. shouldAccept drops repeated scans using static state shared by
 * all callers, and applyOutputSuffix appends a line ending chosen by the stored suffix mode.
 */
package org.talrelix.util;

import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * 扫码广播 → 字符串：多子键读取、自定义 action / 数据键、后缀模式、防抖。
 */
public final class ScanIntentExtractor {

    private ScanIntentExtractor() {
    }

    /**
     * Single instance through which the static entry points reach the private instance helpers.
     */
    public static final ScanIntentExtractor INSTANCE = new ScanIntentExtractor();

    private static final String SP_NAME = "scanner_config";

    private static final String KEY_SUFFIX_MODE = "suffix_mode";
    private static final String KEY_DEBOUNCE_MS = "debounce_ms";
    private static final String KEY_CUSTOM_ACTIONS = "custom_actions";
    private static final String KEY_CUSTOM_DATA_KEYS = "custom_data_keys";

    /** 内置数据键 */
    private static final List<String> builtInDataKeys = CollectionsKt.listOf(new String[]{
            "value", "data", "barcode", "barcode_string", "barcodeData", "barcodedata",
            "decode_data", "decodeData", "scannerdata", "scan_result", "SCAN_RESULT",
            "android.intent.extra.TEXT",
            "cn.eastflow.te.extra.data_string", "cn.eastflow.te.extra.decode_string",
            "com.symbol.datawedge.data_string", "com.motorolasolutions.emdk.datawedge.data_string",
            "com.honeywell.decode.data", "com.honeywell.scan.intent.extra.BARCODE_DATA",
            "com.honeywell.sample.action.BARCODE_DATA",
            "com.wavelink.extra.data_string",
            "com.datalogic.decodewedge.decode_action", "com.datalogic.decodewedge.barcode_string",
            "com.ubx.datawedge.data", "com.seuic.scannerdata", "seuic_scan_result",
            "com.keyence.autoid.reader.output", "com.casio.scan.result"
    });

    /**
     * Debounce state: the last accepted trimmed value and the time it was accepted. Both are read
     * and written only inside the synchronized shouldAccept.
     */
    private static String lastValue = "";
    private static long lastAtMs = 0L;

    /** 内置监听 action */
    private static final List<String> builtInActions = CollectionsKt.listOf(new String[]{
            "cn.eastflow.te.intent.action.BARCODE",
            "android.intent.action.SCANRESULT",
            "android.intent.ACTION_DECODE_DATA",
            "android.intent.action.DECODE_DATA",
            "com.wavelink.intent.action.BARCODE",
            "com.symbol.datawedge.api.RESULT_ACTION",
            "com.zebra.scanner.intent.BARCODE",
            "com.honeywell.scan.intent.action.BARCODE",
            "com.datalogic.decodewedge.decode_action",
            "com.ubx.datawedge.ACTION",
            "com.seuic.scan",
            "com.keyence.autoid.reader.output",
            "com.casio.scan.result"
    });

    /**
     * Each call looks the named store up again. Every getter and setter wraps its use in
     * try/catch, so a storage failure falls back to the default instead of throwing.
     */
    private static SPUtils prefs() {
        return SPUtils.getInstance(SP_NAME);
    }

    public static String getSuffixMode() {
        String m;
        try {
            m = prefs().getString(KEY_SUFFIX_MODE, "NONE");
        } catch (Throwable e) {
            m = "NONE";
        }
        // The value is upper-cased on read, so callers see an upper-case mode however it was
        // stored.
        return m.toUpperCase(Locale.ROOT);
    }

    public static void setSuffixMode(String value) {
        // Input is trimmed and upper-cased before the membership check. A value outside the
        // accepted set is stored as NONE rather than rejected.
        value = StringsKt.trim((CharSequence) value).toString().toUpperCase(Locale.ROOT);
        try {
            prefs().put(KEY_SUFFIX_MODE,
                    SetsKt.setOf(new String[]{"", "", "", ""}).contains(value) ? value : "NONE");
        } catch (Throwable ignored) {
        }
    }

    /** 防抖间隔 ms，0 关闭 */
    public static int getDebounceMs() {
        int v;
        try {
            v = prefs().getInt(KEY_DEBOUNCE_MS, 250);
        } catch (Throwable e) {
            v = 250;
        }
        // The value is clamped to 0..5000 on read as well as on write, so a stored value always
        // comes back in range. For example, 9000 reads as 5000 and -1 reads as 0, which disables
        // debouncing.
        return RangesKt.coerceIn(v, 0, 5000);
    }

    public static void setDebounceMs(int ms) {
        try {
            prefs().put(KEY_DEBOUNCE_MS, RangesKt.coerceIn(ms, 0, 5000));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the raw stored text, trimmed when it was saved; splitConfiguredList turns it into
     * the list used for matching.
     */
    public static String getCustomActionsText() {
        String text;
        try {
            text = prefs().getString(KEY_CUSTOM_ACTIONS, "");
        } catch (Throwable e) {
            text = "";
        }
        return text;
    }

    public static void setCustomActions(String text) {
        try {
            prefs().put(KEY_CUSTOM_ACTIONS, StringsKt.trim((CharSequence) text).toString());
        } catch (Throwable ignored) {
        }
    }

    public static String getCustomDataKeysText() {
        String text;
        try {
            text = prefs().getString(KEY_CUSTOM_DATA_KEYS, "");
        } catch (Throwable e) {
            text = "";
        }
        return text;
    }

    public static void setCustomDataKeys(String text) {
        try {
            prefs().put(KEY_CUSTOM_DATA_KEYS, StringsKt.trim((CharSequence) text).toString());
        } catch (Throwable ignored) {
        }
    }

    private List<String> getCustomActions() {
        return splitConfiguredList(getCustomActionsText());
    }

    private List<String> getCustomDataKeys() {
        return splitConfiguredList(getCustomDataKeysText());
    }

    /**
     * Built-in actions come first, then custom ones. distinct keeps the first occurrence, so a
     * custom entry that repeats a built-in action adds nothing.
     */
    public static List<String> defaultActions() {
        return CollectionsKt.toList(CollectionsKt.distinct(CollectionsKt.plus(builtInActions, INSTANCE.getCustomActions())));
    }

    /** Bundle 多子键旁路读取 */
    public static String extract(Bundle extras) {
        if (extras == null) {
            return "";
        }
        // Bundle.get fetches values of any type; valueToText then keeps only strings, char
        // sequences and byte arrays.
        return INSTANCE.extractFromProvider(extras.keySet(), (k) -> (Object) extras.get((String) k));
    }

    /** Map 同 Bundle 规则 */
    public static String extract(Map<String, ? extends Object> values) {
        return INSTANCE.extractFromProvider(values.keySet(), (k) -> (Object) values.get(k));
    }

    /**
     * Makes two passes. The first walks orderedDataKeys, looks only at keys that are present, and
     * returns the first non-blank trimmed text. The second walks every key and accepts one only if
     * isLikelyBarcodeKey passes. Example: extras {"foo_scan": " 123 "} with no known key give
     * "123" from the second pass, and {"note": "x"} give "".
     */
    private final String extractFromProvider(
            Set<String> keys,
            Function1<String, Object> getValue
    ) {
        for (String key : orderedDataKeys()) {
            if (keys.contains(key)) {
                String text = valueToText(getValue.invoke(key));
                if (text != null && !StringsKt.isBlank(StringsKt.trim((CharSequence) text).toString())) {
                    return StringsKt.trim((CharSequence) text).toString();
                }
            }
        }
        // Keys are visited in the set's own iteration order, so when several qualify, that order
        // decides which one wins.
        for (String key : keys) {
            String text = valueToText(getValue.invoke(key));
            if (text != null && !StringsKt.isBlank(StringsKt.trim((CharSequence) text).toString()) && isLikelyBarcodeKey(key)) {
                return StringsKt.trim((CharSequence) text).toString();
            }
        }
        return "";
    }

    /** 防抖：内容相同且间隔 < debounceMs 则丢弃 */
    public static synchronized boolean shouldAccept(String value, long nowMs) {
        int debounceMs = getDebounceMs();
        if (debounceMs <= 0) {
            return true;
        }
        String trimmed = StringsKt.trim((CharSequence) value).toString();
        if (Intrinsics.areEqual(trimmed, lastValue) && nowMs - lastAtMs < (long) debounceMs) {
            return false;
        }
        lastValue = trimmed;
        lastAtMs = nowMs;
        return true;
    }

    public static String applyOutputSuffix(String value) {
        String trimmed = StringsKt.trim((CharSequence) value, new char[]{}).toString();
        // The mode is read on every call, so a change made through setSuffixMode applies to the
        // next scan.
        String suffixMode = getSuffixMode();
        // 按后缀模式名的哈希值分派
        switch (suffixMode.hashCode()) {
            case 2426:
                if (suffixMode.equals("")) {
                    return trimmed + "\n";
                }
                break;
            case 2159:
                if (suffixMode.equals("")) {
                    return trimmed + "\r";
                }
                break;
            case 2077225:
                if (suffixMode.equals("")) {
                    return trimmed + "\r\n";
                }
                break;
            default:
                break;
        }
        // Any mode not matched by a case returns the trimmed text with nothing appended.
        return trimmed;
    }

    /**
     * Case-insensitive substring test, used only in the fallback pass. For example,
     * "com.vendor.SCAN_VALUE" matches on "scan".
     */
    private boolean isLikelyBarcodeKey(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        return StringsKt.contains(lower, "barcode", false)
                || StringsKt.contains(lower, "scan", false)
                || StringsKt.contains(lower, "decode", false)
                || StringsKt.contains(lower, "data_string", false);
    }

    /**
     * Custom keys come before built-in ones, so a configured key is tried first; distinct drops
     * later duplicates.
     */
    private List<String> orderedDataKeys() {
        return CollectionsKt.toList(CollectionsKt.distinct(CollectionsKt.plus(getCustomDataKeys(), builtInDataKeys)));
    }

    /**
     * Each piece is trimmed and blank pieces are dropped, so blank input yields an empty list.
     */
    private List<String> splitConfiguredList(String text) {
        List<String> out = new ArrayList<>();
        Iterable<String> split = StringsKt.split(text, new char[]{}, false, 0);
        List<String> parts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));
        for (String value : split) {
            parts.add(StringsKt.trim((CharSequence) value).toString());
        }
        for (String value : parts) {
            if (!StringsKt.isBlank((CharSequence) value)) {
                out.add(value);
            }
        }
        return out;
    }

    /**
     * Byte arrays are decoded as UTF-8. Any other type, including null, gives null, and the caller
     * then skips that key.
     */
    private String valueToText(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, Charsets.UTF_8);
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return null;
    }
}
