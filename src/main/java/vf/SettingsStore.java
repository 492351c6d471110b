package vf;

import com.tencent.mmkv.MMKV;

/**
 * The settings of the analytics and attribution code, kept in the default MMKV.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static MMKV getPrefs() {
        return MMKV.defaultMMKV();
    }
}
