/*
 * Stand-in for the jalvator ad SDK's rule manager (ads.config.AdRuleManager).
 * Why a stand-in: the SDK's own copy in src/main/java/ads/config/AdRuleManager.java is left out of the
 * build (README): it loads the remote ad rules through the SDK's config and event-report layer
 * (ads.config.AdConfigHolder, ad.report.EventDispatcher, ...), which needs internals of other ad
 * SDKs that can't be had. Ad services are not rebuilt: this one loads no ad rules, so config stays
 * null and the app's revenue check (app.tasks.MultiActionTask) finds no thresholds.
 */
package ads.config;

import nh.RemoteConfigLevels;

public final class AdRuleManager {
    private static final AdRuleManager INSTANCE = new AdRuleManager();

    /** The ad rules loaded from the server: none here. */
    public RemoteConfigLevels config;

    public static AdRuleManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the latest ad rules: none are loaded here; the callback runs at once. */
    public void fetchRemoteConfig(Runnable callback) {
        if (callback != null) callback.run();
    }
}
