package analytics;

import android.text.TextUtils;

import com.android.billingclient.api.AnalyticsStore;

/**
 * The user id the analytics reports go out under; the last one is kept under "ana.userId".
 */
public final class IdentityStore {
    private static final IdentityStore INSTANCE = new IdentityStore();

    public volatile String userId;

    private IdentityStore() {
    }

    public static IdentityStore getInstance() {
        return INSTANCE;
    }

    /** The known user id, read from storage on first use; "" when none. */
    public String currentUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = AnalyticsStore.getString("ana.userId", "");
        }
        return userId;
    }
}
