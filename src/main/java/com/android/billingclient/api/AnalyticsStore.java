package com.android.billingclient.api;

import com.tencent.mmkv.MMKV;

/**
 * The app's own key-value store of the analytics and reporting code (merged by the obfuscator into
 * this package; it is no part of Play Billing): longs and strings kept in the default MMKV.
 */
public final class AnalyticsStore {
    private AnalyticsStore() {
    }

    private static MMKV store() {
        return MMKV.defaultMMKV();
    }

    /** The long stored under key, or def. */
    public static long getLong(String key, long def) {
        return store().decodeLong(key, def);
    }

    /** The string stored under key, or null. */
    public static String getString(String key) {
        return store().decodeString(key, null);
    }

    /** The string stored under key, or def. */
    public static String getString(String key, String def) {
        return store().decodeString(key, def);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    public static void putString(String key, String value) {
        store().encode(key, value);
    }

    /** Removes the value under key. */
    public static void remove(String key) {
        store().removeValueForKey(key);
    }
}
