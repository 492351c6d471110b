package cd;

import app.storage.MmkvStore;

/**
 * The time of the last ad config request, which AdRuleManager.shouldRefreshConfig reads back to
 * refresh the config after three hours.
 */
public final class ConfigTimestamp {
    private ConfigTimestamp() {
    }

    public static void setLastRequestTime(long timeMillis) {
        MmkvStore.putLong("key_ad_request_time", timeMillis);
    }
}
