package analytics.report;

import analytics.BaseEvent;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AnalyticsStore;

import java.util.concurrent.CopyOnWriteArraySet;

import analytics.AnalyticsConfig;

/**
 * <p>Base Report Task. The subclasses implement getBody to create JsonArray as data</p>
 * */
public abstract class BaseReport extends BaseEvent {
    /**
     * In memory report keys, to avoid duplicated post;
     */
    public static final CopyOnWriteArraySet<String> reportKeys = new CopyOnWriteArraySet<>();

    /**
     * Null or empty keys are ignored. The set is static and shared by every report type, so keys
     * must differ per type.
     */
    public static void addKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            reportKeys.add(key);
        }
    }

    public static void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            reportKeys.remove(key);
        }
    }

    @Override
    public final String getUrl(Context context) {
        String apiKey;
        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        // Only a null apiKey triggers the storage read. Any non-empty value overrides
        // super.getUrl.
        if (config.apiKey == null) {//load from storage on first read
            config.apiKey = AnalyticsStore.getString("ana.core_url", "");
        }
        apiKey = config.apiKey;
        if (!TextUtils.isEmpty(apiKey)) {
            return apiKey;
        } else {
            return super.getUrl(context);
        }
    }

    @Override
    public final int retryDelay(int nextRetryCount) {
        // Retries 0 and 1 wait 100 ms. From 2 the delay doubles: 2 gives 500, 3 gives 1000, and 14
        // or more gives 500 * 4096 = 2,048,000 ms.
        if (nextRetryCount < 2) {
            return 100;
        } else {
            int stage = nextRetryCount - 2;
            //cap the delay at 500 ms * 2^12
            if (stage > 12) {
                stage = 12;
            }
            return (int) (500f * (float) Math.pow(2, stage));
        }
    }
}
