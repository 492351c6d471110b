package com.android.billingclient.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;

/**
 * The app's own holder of ad SDK addresses and user revenue helpers (merged by the obfuscator
 * into this package; no part of Play Billing).
 */
public final class AdUrlsAndRevenue {
    /** Ad config address: debug, release. */
    public static String debugAdUrl;
    public static String releaseAdUrl;
    /** Ad event address: debug, release. */
    public static String debugAdEventUrl;
    public static String releaseAdEventUrl;

    private static final String KEY_USER_REVENUE = "key_user_revenue_total";

    private AdUrlsAndRevenue() {
    }

    /** The key the user's revenue total (a decimal string) is kept under. */
    public static String userRevenueKey() {
        return KEY_USER_REVENUE;
    }

    /** The user's revenue total; 0 when none or unreadable. */
    public static BigDecimal getUserRevenue(Context context) {
        String value = MMKV.defaultMMKV().decodeString(userRevenueKey(), null);
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A language tag from language and country: "en_US", or "en" without a country. */
    public static String languageTag(String language, String country) {
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return language + "_" + country;
    }
}
