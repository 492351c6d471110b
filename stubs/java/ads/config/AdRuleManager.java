/*
 * Stand-in for the jalvator ad SDK's rule manager (ads.config.AdRuleManager).
 * Why a stand-in: the SDK's own copy in src/main/java/ads/config/AdRuleManager.java is left out of the
 * build (README): it loads the remote ad rules through the SDK's config and event-report layer
 * (ads.config.AdConfigHolder, ad.report.EventDispatcher, ...), which needs internals of other ad
 * SDKs that can't be had. Ad services are not rebuilt: this one loads no ad rules, so config stays
 * null and the app's revenue check (app.tasks.MultiActionTask) finds no thresholds; no placement has a
 * rule (app.ads.manager.AdPlacementManager then makes no controller).
 */
package ads.config;

import android.content.Context;

import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.optBean.net.AdPlacementData;

import app.startup2.NetworkUtils;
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

    public GlobalConfig getGlobalConfig() {
        return config != null ? config.globalConfig : null;
    }

    /** The placement's rule for the current network type, from the loaded rules (none here). */
    public AdPlacementData.AdPlacementRule getPlacementRule(Context context, String ruleFlag) {
        return config != null ? config.findRule(ruleFlag, NetworkUtils.getNetworkType(context)) : null;
    }

    /** Tells the callback whether rules are loaded: no load is made here, so without rules onFallback. */
    public void loadConfig(Context context, RuleLoadCallback callback) {
        if (callback == null) return;
        if (config != null) callback.onReady();
        else callback.onFallback();
    }

    /** onReady means a config is available. onFallback means a load ended without one. */
    public interface RuleLoadCallback {
        void onReady();

        void onFallback();
    }
}
