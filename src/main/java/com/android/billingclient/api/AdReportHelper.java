package com.android.billingclient.api;

import com.google.gson.Gson;
import com.jalvator.ads.admob.AdmobFillRateInstance;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * The app's own helpers of the report and ad code (merged by the obfuscator into this package;
 * no part of Play Billing): request nonces, and the AdMob fill-rate state kept per request id.
 */
public final class AdReportHelper {
    private static final String FILL_RATE_PREFIX = "key_admob_fill_rate_";
    private static final Gson GSON = new Gson();

    private AdReportHelper() {
    }

    /** A fresh nonce: 32 hex digits. */
    public static String newNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The saved fill-rate state of the request id, or null. */
    public static AdmobFillRateInstance getFillRate(String requestId) {
        String json = MMKV.defaultMMKV().decodeString(FILL_RATE_PREFIX + requestId, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, AdmobFillRateInstance.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the fill-rate state of the request id. */
    public static void saveFillRate(String requestId, AdmobFillRateInstance instance) {
        if (instance == null) {
            MMKV.defaultMMKV().removeValueForKey(FILL_RATE_PREFIX + requestId);
        } else {
            MMKV.defaultMMKV().encode(FILL_RATE_PREFIX + requestId, GSON.toJson(instance));
        }
    }
}
