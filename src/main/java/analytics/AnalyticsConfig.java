/*
 * Holds the process-wide analytics settings in one shared instance that other classes read and
 * fill in. The app id and user id are loaded lazily from persistent storage on first use, and a
 * static helper formats byte counts as gigabytes.
 */
package analytics;

import com.android.billingclient.api.AnalyticsStore;

import java.util.Locale;
import java.util.TimeZone;

import vf.SettingsStore;

public final class AnalyticsConfig {
    public static final AnalyticsConfig INSTANCE;
    public String appVersionName;
    public String channel;
    public String sessionId;
    public String sessionToken;
    public String url;
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");

    public String userId;
    public int appId;
    public String apiKey;
    /** The signing key and the app language of the analytics requests, read from storage once. */
    public String appKey;
    public String appLanguage;

    static {
        INSTANCE = new AnalyticsConfig();
    }

    public int getAppId() {
        // Zero doubles as "not loaded", so a missing key or a stored 0 is read again on every
        // call.
        if (appId == 0) {
            appId = SettingsStore.getPrefs().getInt("ana.id", 0);
        }
        return appId;
    }

    public String getUserId() {
        // A missing key stores an empty string, which is non-null, so storage is read only once.
        if (userId == null) {
            userId = AnalyticsStore.getString("ana.userId", "");
        }
        return userId;
    }

    public static String formatGigabytes(long bytes) {
        String result = "";
        try {
            // Locale.ENGLISH keeps a dot as the decimal point; for example, 1610612736 bytes gives
            // "1.50".
            result = String.format(Locale.ENGLISH, "%.2f", bytes / 1024d / 1024d / 1024d);
        } catch (Throwable t) {
            // fall back to an empty string
        }
        return result;
    }

}
