package com.facebook.appevents;

import app.storage.MmkvStore;

/**
 * The app's own helper of the AdMob floor-price code (merged by the obfuscator into this package;
 * no part of the Facebook SDK): the dynamic-price seed kept per request id, which
 * app.admob.AdmobFillRateStore reads back under the same key.
 */
public final class DynamicSeedStore {
    private DynamicSeedStore() {
    }

    /** Saves the seed of the request id. */
    public static void saveSeed(String requestId, int seed) {
        MmkvStore.putInt("key_dynamic_change_seed_" + requestId, seed);
    }
}
