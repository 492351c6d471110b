/*
 * Turns ad lifecycle moments (request, load, show, impression, click, close, failure, paid
 * revenue, value) and a few app-level moments into typed event objects, then hands each one to
 * EventDispatcher.report, which decides whether it is saved. Most reporters take an OptAdInfoInner
 * and return without doing anything when it is null. Otherwise they copy its extra info and
 * identifiers into the event and add ad network ids from the optional wrapped instance. Revenue
 * and value amounts are divided by 1000 before sending, while reportLoadResult sends eCPM as is.
 * reportShouldShow reads the rule config and the per-format ad managers itself to count ready ads.
 * reportClick updates the shared ActivityTools tracker, and reportRegister keeps a preference
 * flag.
 */
package ad.report;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import adsdk.AdSdkManager;
import app.ads.manager.AdManager;
import appopen.AppOpenAdManager;
import banner.BannerAdManager;
import cache.CachedAd;
import app.startup2.NetworkUtils;
import app.util3.PrefsStore;
import ads.config.AdRuleManager;
import config.ReportSettings;
import com.jalvator.ads.optBean.net.AdPlacementData.AdExtraInfo;
import interstitial.InterstitialAdManager;
import nativead.NativeAdManager;
import nativebanner.NativeBannerAdManager;
import nh.RemoteConfigLevels;
import rewarded.RewardedAdManager;
import rewardedinterstitial.RewardedInterstitialAdManager;
import app.lifecycle.ActivityTools;

import event.AdClickEvent;
import event.AdCloseEvent;
import event.AdFailEvent;
import event.AdImpressionEvent;
import event.AdInstanceLoadEvent;
import event.AdLoadResultEvent;
import event.AdLoadStartEvent;
import event.AdPaidEvent;
import event.AdRequestEvent;
import event.AdShowEvent;
import event.AdValueEvent;
import event.ConfigLoadEvent;
import event.RegisterEvent;
import event.SessionEvent;
import event.ShouldShowEvent;

import java.math.BigDecimal;
import java.util.List;

public final class AdEventReporter {
    /**
     * Builds a failure event from the ad's identifiers plus the caller's message and code. A null
     * ad info drops the call silently, and a null wrapped instance only leaves the adn fields
     * unset.
     */
    public static void reportFail(OptAdInfoInner optAdInfoInner, String errorMsg, OptAdInfoInner.WrappedInstance wrappedInstance, int errorCode) {
        if (optAdInfoInner == null) {
            return;
        }
        AdFailEvent event = new AdFailEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        event.errorMsg = errorMsg;
        event.errorCode = errorCode;
        // The wrapped instance is optional in every reporter that takes one; when present it adds
        // the ad network's id and that network's own instance id.
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        EventDispatcher.report(event);
    }

    /**
     * Besides reporting, records this click as the most recent one on the shared ActivityTools
     * tracker. Code reading lastClickTime, lastScene, lastAdInfo and lastInstance sees the click
     * even if the dispatcher later drops the event.
     */
    public static void reportClick(OptAdInfoInner optAdInfoInner, String scene, OptAdInfoInner.WrappedInstance wrappedInstance, long showTime, long clickTime) {
        if (optAdInfoInner == null) {
            return;
        }
        ActivityTools activityTools = ActivityTools.ActivityTrackerHolder.INSTANCE;
        // lastClickTime takes the current wall-clock time, not the caller's clickTime, which only
        // goes into the event.
        activityTools.lastClickTime = System.currentTimeMillis();
        activityTools.lastScene = scene;
        activityTools.lastAdInfo = optAdInfoInner;
        activityTools.lastInstance = wrappedInstance;
        AdClickEvent event = new AdClickEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.scene = scene;
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.showTime = showTime;
        event.clickTime = clickTime;
        event.bidType = optAdInfoInner.getBidType();
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        EventDispatcher.report(event);
    }

    /**
     * Reports that the ad was shown in a scene; duration is copied through with no unit
     * conversion.
     */
    public static void reportShow(OptAdInfoInner optAdInfoInner, String scene, OptAdInfoInner.WrappedInstance wrappedInstance, long duration) {
        if (optAdInfoInner == null) {
            return;
        }
        AdShowEvent event = new AdShowEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.scene = scene;
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.duration = duration;
        event.bidType = optAdInfoInner.getBidType();
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        EventDispatcher.report(event);
    }

    /**
     * Reports a request to the ad network; it carries only identifiers, with no scene or timing.
     */
    public static void reportRequest(OptAdInfoInner optAdInfoInner, OptAdInfoInner.WrappedInstance wrappedInstance) {
        if (optAdInfoInner == null) {
            return;
        }
        AdRequestEvent event = new AdRequestEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        EventDispatcher.report(event);
    }

    /**
     * Reports paid revenue for one impression. Unlike the other ad reporters, adType comes from
     * getPlacementAdType, and no bidType is set.
     */
    public static void reportPaid(OptAdInfoInner optAdInfoInner, OptAdInfoInner.WrappedInstance wrappedInstance, String scene) {
        if (optAdInfoInner == null) {
            return;
        }
        AdPaidEvent event = new AdPaidEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getPlacementAdType();
        event.scene = scene;
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        // The division uses scale 9 and rounding mode 4 (ROUND_HALF_UP). So an eCPM of 2.5 becomes
        // 0.0025, while 0.0000004 gives 4e-10, which rounds to 0.0 at the ninth decimal before
        // doubleValue.
        double reportEcpm = optAdInfoInner.getReportEcpm();
        String realCurrency = optAdInfoInner.getRealCurrency();
        int realPrecision = optAdInfoInner.getRealPrecision();
        // eCPM is per thousand impressions, the event carries the value of one impression
        event.revenue = new BigDecimal(reportEcpm).divide(new BigDecimal(1000), 9, 4).doubleValue();
        event.currency = realCurrency;
        event.precision = realPrecision;
        EventDispatcher.report(event);
    }

    /**
     * Summarises a whole load attempt. On success the reported eCPM is attached as is, not divided
     * by 1000; on failure ecpm is forced to 0.0. success is encoded as 1 or 0.
     */
    public static void reportLoadResult(OptAdInfoInner optAdInfoInner, long duration, boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        AdLoadResultEvent event = new AdLoadResultEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        if (success) {
            event.ecpm = optAdInfoInner.getReportEcpm();
        } else {
            event.ecpm = 0.0d;
        }
        event.duration = duration;
        event.success = success ? 1 : 0;
        EventDispatcher.report(event);
    }

    /**
     * Sent as a load begins; it carries only the ad's identifiers, with no duration or result.
     */
    public static void reportLoadStart(OptAdInfoInner optAdInfoInner) {
        if (optAdInfoInner == null) {
            return;
        }
        AdLoadStartEvent event = new AdLoadStartEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        EventDispatcher.report(event);
    }

    /**
     * Reports the load outcome for one network instance, as opposed to reportLoadResult for the
     * whole ad. success becomes 1 or 0, and no eCPM is attached.
     */
    public static void reportInstanceLoad(OptAdInfoInner optAdInfoInner, long duration, OptAdInfoInner.WrappedInstance wrappedInstance, boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        AdInstanceLoadEvent event = new AdInstanceLoadEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        event.duration = duration;
        event.success = success ? 1 : 0;
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        EventDispatcher.report(event);
    }

    /**
     * Reports a value attributed to the ad by a named source. The value is scaled from
     * per-thousand to per-one in the same way as paid revenue.
     */
    public static void reportValue(OptAdInfoInner optAdInfoInner, String scene, String source, double value, boolean marked,
            OptAdInfoInner.WrappedInstance wrappedInstance) {
        if (optAdInfoInner == null) {
            return;
        }
        // values that are practically zero are not reported
        if (value <= 1.0E-10d) {
            return;
        }
        AdValueEvent event = new AdValueEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.scene = scene;
        event.source = source;
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        // marked is only ever set to 1 here; when the flag is false the event keeps AdValueEvent's
        // default.
        if (marked) {
            event.marked = 1;
        }
        // Example: a value of 1.2 gives 0.0012. A value of 2e-10 passes the cut-off above, but
        // 2e-13 rounds to 0.0 at nine decimals, so it is sent as zero.
        event.value = new BigDecimal(value).divide(new BigDecimal(1000), 9, 4).doubleValue();
        EventDispatcher.report(event);
    }

    /**
     * Reports the outcome of a config fetch. It needs no ad info, so it has no null guard, but it
     * still passes through EventDispatcher's enabled and config checks.
     */
    public static void reportConfigLoad(int code, String message, long duration) {
        ConfigLoadEvent event = new ConfigLoadEvent();
        event.code = code;
        event.message = message;
        event.duration = duration;
        EventDispatcher.report(event);
    }

    /**
     * Logs every call, even when reporting is off. It then reports how many ready ads the matching
     * format manager holds for the placement, tagged with the rule and abt ids that apply on the
     * current network type.
     */
    public static void reportShouldShow(String placementId, String sceneId, int adType) {
        int cacheCount;
        StringBuilder sb = new StringBuilder("[");
        sb.append(placementId);
        sb.append("] 调用ShouldShow，场景Id：");
        sb.append(sceneId);
        sb.append(" 类型：");
        sb.append(adType);
        AdLog.d("interface", sb.toString());
        try {
            // Checking here skips the manager refreshes below when reporting is off;
            // EventDispatcher.report checks the same setting again.
            if (!ReportSettings.getInstance().enabled) {
                return;
            }
            RemoteConfigLevels remoteConfigLevels = AdRuleManager.getInstance().config;
            Context context = AdSdkManager.getInstance().getAppContext();
            // Unlike EventDispatcher.report, a missing rule config does not start a load here;
            // with no config or no app context, nothing is reported.
            if (remoteConfigLevels != null && context != null) {
                AdPlacementData.AdPlacementRule rule = remoteConfigLevels.getPlacementRule(placementId, NetworkUtils.getNetworkType(context));
                // When no rule matches the placement on this network type, ruleId and abtId are
                // sent as 0.
                long ruleId = 0;
                long abtId = 0;
                if (rule != null) {
                    ruleId = rule.getRuleId();
                    abtId = rule.getAbtId();
                }
                int configVersion = remoteConfigLevels.configVersion;
                ShouldShowEvent event = new ShouldShowEvent();
                event.ruleId = ruleId;
                event.abtId = abtId;
                event.adType = adType;
                event.configVersion = configVersion;
                event.placementId = placementId;
                event.sceneId = sceneId;
                // adType picks the manager: 1 or 8 BannerAdManager, 2 native, 3 interstitial, 4
                // rewarded, 5 AdManager, 6 rewarded interstitial, 7 app open, 10 native banner.
                // Any other value leaves list null and cacheCount 0. Each branch calls refresh
                // before getAvailableAds, so the count reflects the manager after its refresh.
                List list = null;
                if (adType != 1 && adType != 8) {
                    if (adType == 2) {
                        NativeAdManager.getInstance().refresh();
                        list = NativeAdManager.getInstance().getAvailableAds(placementId);
                        cacheCount = list.size();
                    } else if (adType != 3) {
                        if (adType == 4) {
                            RewardedAdManager.getInstance().refresh();
                            list = RewardedAdManager.getInstance().getAvailableAds(placementId);
                            cacheCount = list.size();
                        } else if (adType == 5) {
                            AdManager.getInstance().refresh();
                            list = AdManager.getInstance().getAvailableAds(placementId);
                            cacheCount = list.size();
                        } else if (adType == 6) {
                            RewardedInterstitialAdManager.getInstance().refresh();
                            list = RewardedInterstitialAdManager.getInstance().getAvailableAds(placementId);
                            cacheCount = list.size();
                        } else if (adType != 7) {
                            if (adType == 10) {
                                NativeBannerAdManager.getInstance().refresh();
                                list = NativeBannerAdManager.getInstance().getAvailableAds(placementId);
                                cacheCount = list.size();
                            } else {
                                cacheCount = 0;
                            }
                        } else {
                            AppOpenAdManager.getInstance().refresh();
                            list = AppOpenAdManager.getInstance().getAvailableAds(placementId);
                            cacheCount = list.size();
                        }
                    } else {
                        InterstitialAdManager.getInstance().refresh();
                        list = InterstitialAdManager.getInstance().getAvailableAds(placementId);
                        cacheCount = list.size();
                    }
                } else {
                    BannerAdManager.getInstance().refresh();
                    list = BannerAdManager.getInstance().getAvailableAds(placementId);
                    cacheCount = list.size();
                }
                // Only the first available ad supplies extra info, and only when it is a CachedAd
                // with non-null adInfo; otherwise the event goes out without extra info.
                if (list != null && !list.isEmpty() && (list.get(0) instanceof CachedAd)) {
                    CachedAd cachedAd = (CachedAd) list.get(0);
                    if (cachedAd != null) {
                        OptAdInfoInner optAdInfoInner = cachedAd.adInfo;
                        if (optAdInfoInner != null) {
                            event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
                        }
                    }
                }
                event.cacheCount = cacheCount;
                EventDispatcher.report(event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that the ad was closed in a scene. No wrapped instance is taken, so the adn fields
     * are never set.
     */
    public static void reportClose(OptAdInfoInner optAdInfoInner, String scene) {
        if (optAdInfoInner == null) {
            return;
        }
        AdCloseEvent event = new AdCloseEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        event.scene = scene;
        EventDispatcher.report(event);
    }

    /**
     * Reports an impression attempt with its success flag and free-form extra text. Revenue is
     * computed from the reported eCPM divided by 1000, as in reportPaid, even when success is
     * false.
     */
    public static void reportImpression(OptAdInfoInner optAdInfoInner, String scene, long duration, String extra, OptAdInfoInner.WrappedInstance wrappedInstance,
            boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        AdImpressionEvent event = new AdImpressionEvent();
        event.setExtraInfo(optAdInfoInner.getAdExtraInfo());
        event.instanceId = optAdInfoInner.getInstanceId();
        event.platformId = optAdInfoInner.getPlatformId();
        event.adType = optAdInfoInner.getAdType();
        event.bidType = optAdInfoInner.getBidType();
        event.scene = scene;
        event.duration = duration;
        event.success = success ? 1 : 0;
        event.extra = extra;
        if (wrappedInstance != null) {
            event.adnId = wrappedInstance.getAdnId();
            event.adnInstanceId = wrappedInstance.getInstanceId();
        }
        double reportEcpm = optAdInfoInner.getReportEcpm();
        String realCurrency = optAdInfoInner.getRealCurrency();
        int realPrecision = optAdInfoInner.getRealPrecision();
        event.revenue = new BigDecimal(reportEcpm).divide(new BigDecimal(1000), 9, 4).doubleValue();
        event.currency = realCurrency;
        event.precision = realPrecision;
        EventDispatcher.report(event);
    }

    /**
     * Reports a session span; extraInfo is passed straight to the event even when null, and active
     * becomes 1 or 0.
     */
    public static void reportSession(long duration, boolean active, AdExtraInfo extraInfo) {
        SessionEvent event = new SessionEvent();
        event.setExtraInfo(extraInfo);
        event.duration = duration;
        event.active = active ? 1 : 0;
        EventDispatcher.report(event);
    }

    /**
     * The flag is written after report returns, whether or not the dispatcher kept the event;
     * report does nothing while reporting is disabled. Once the flag is set, no later call sends
     * the event.
     */
    public static void reportRegister(Context context) {
        // the register event is only sent once per install
        if (!PrefsStore.getBoolean(context, "key_has_report_register")) {
            EventDispatcher.report(new RegisterEvent());
            PrefsStore.putBoolean(context, "key_has_report_register", true);
        }
    }
}
