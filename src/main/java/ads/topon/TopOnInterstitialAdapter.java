/*
 * Wraps a TopOn ATInterstitial as an InterstitialAdapterBase. The first load builds the SDK
 * object, attaches a bidding-source listener and an ad listener, and starts loading, and those
 * listeners turn SDK callbacks into the base class's report calls. The platform registered under
 * id 26 keeps a shared set of ad unit ids that hold a loaded ad: a successful load adds adId,
 * while show, cleanup and a not-ready reload remove it. For network type 4, a task scheduled when
 * the bid fills is cancelled once the ad loads, and the eCPM is read by reflection with two
 * fallbacks. Clicks are counted per show and can close the top ad activity once a configured limit
 * is reached.
 */
package ads.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import adconfig.AdConfigHolder;
import registry.PlatformRegistry;
import adcore.AdPlatform;
import adcore.AdSlotConfig;
import adcore.InterstitialAdapterBase;
import adevent.AdEventData;
import adsdk.AdSdkManager;
import adtask.DelayedTask;
import app.lifecycle.ActivityTools;
import scheduler.TaskScheduler;
import revenue.AdRevenueInfo;

public final class TopOnInterstitialAdapter extends InterstitialAdapterBase {
    /**
     * Built by the first load and reused by later loads. releaseAd drops it, so the next load
     * builds a new object with new listeners.
     */
    public ATInterstitial interstitialAd;
    /**
     * Unit id from the latest load. Show logs use it, and removeLoadedAd uses it as the key into
     * the platform's loaded-id set; it is empty until load runs.
     */
    public String adId = "";
    /**
     * Counts clicks during the current show. show resets it to zero, and it is compared against
     * both configured click limits.
     */
    public int clickCount = 0;
    /**
     * Network type mapped from the top ad's firm id, or -1 while unknown. Any value above -1 sends
     * load, show and click reports to their WithNetwork variants.
     */
    public int networkType = -1;
    /**
     * Second choice for the eCPM when reflection yields nothing positive. This class never assigns
     * it, so unless it is set from outside it stays 0.0 and the estimate is used instead.
     */
    public double fallbackEcpm = 0.0;
    /**
     * Handle of the task scheduled when a network type 4 bid fills; a later fill overwrites it.
     */
    public java.util.concurrent.RunnableScheduledFuture<?> timeoutFuture;

    public TopOnInterstitialAdapter(AdSlotConfig adConfig) {
        super(adConfig, 1);
    }

    @Override
    public void load(String adUnitId, Map<String, Object> extraData) {
        // adId must be set first because removeLoadedAd, which may be called just below, reads it.
        this.adId = adUnitId;
        AdLog.d("third", "[Topon] [插页] 开始加载，adId：" + adUnitId);
        Context appContext = AdSdkManager.getInstance().getAppContext();

        // The listeners are attached only when the object is first built, so they capture the
        // adUnitId of that first call, while adId follows each later load.
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitial(appContext, adUnitId);
            // A new object that is not ready holds no ad, so any stale loaded-id entry for this
            // unit is cleared before loading.
            if (!interstitialAd.isAdReady()) {
                removeLoadedAd();
            }
            interstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
                @Override
                public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source开始竞价，adId：" + adUnitId + " atAdInfo:" + atAdInfo.getAdsourceId());
                    }
                }

                @Override
                public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source竞价成功，adId：" + adUnitId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        int type = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                        // Only network type 4 schedules a DelayedTask that runs 30 ms later with
                        // this bid info and the value 2. onInterstitialAdLoaded cancels it if the
                        // load completes first.
                        if (type == 4) {
                            timeoutFuture = TaskScheduler.schedule(
                                new DelayedTask(this, atAdInfo, 2),
                                30L,
                                java.util.concurrent.TimeUnit.MILLISECONDS);
                        }
                    }
                }

                @Override
                public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source竞价失败，adId：" + adUnitId
                            + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        int type = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                        // A failed bid from network type 4 triggers the base class's reloadAd;
                        // other types only log.
                        if (type == 4) {
                            reloadAd();
                        }
                    }
                }

                @Override
                public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                }
            });
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // ecpm stays 0.0 unless the top ad maps to network type 4, so every other
                    // network passes 0.0 to setEcpm.
                    double ecpm = 0.0;
                    if (interstitialAd != null && interstitialAd.checkAdStatus() != null
                        && interstitialAd.checkAdStatus().getATTopAdInfo() != null) {
                        ATAdInfo atAdInfo = interstitialAd.checkAdStatus().getATTopAdInfo();
                        if (atAdInfo != null) {
                            networkType = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                            if (networkType == 4) {
                                // The null check covers loads where no type 4 bid filled, because
                                // then no task was ever scheduled.
                                if (timeoutFuture != null) {
                                    TaskScheduler.cancel(timeoutFuture);
                                }
                                // Read the AdMob eCPM from TopOn's internal unit group info via reflection
                                try {
                                    java.lang.reflect.Field declaredField = atAdInfo.getClass().getDeclaredField("a");
                                    declaredField.setAccessible(true);
                                    Object obj = declaredField.get(atAdInfo);
                                    if (obj instanceof AdmobATInterstitialAdapter) {
                                        Object unitGroupInfo = ((AdmobATInterstitialAdapter) obj).getUnitGroupInfo();
                                        if (unitGroupInfo != null) {
                                            java.lang.reflect.Field ecpmField = unitGroupInfo.getClass().getDeclaredField("K");
                                            ecpmField.setAccessible(true);
                                            double admobEcpm = ecpmField.getDouble(unitGroupInfo);
                                            // Only a positive reflected value is taken; zero or a
                                            // negative value leaves ecpm at 0.0.
                                            if (admobEcpm > 0.0) {
                                                ecpm = admobEcpm;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Throwable is caught so that a missing field, a type mismatch
                                    // or an access error only prints a stack trace, and ecpm stays
                                    // 0.0 for the fallbacks below.
                                    e.printStackTrace();
                                }
                                // The negated comparison also treats NaN as missing. The order is
                                // reflected value, then fallbackEcpm, then estimateEcpm with 10.5,
                                // 100.5 and the placement id. Example: reflection gives 0.0 and
                                // fallbackEcpm is 2.5, so ecpm becomes 2.5; with fallbackEcpm at
                                // 0.0, the estimate is used.
                                if (!(ecpm > 0.0)) {
                                    ecpm = fallbackEcpm;
                                    if (!(fallbackEcpm > 0.0)) {
                                        ecpm = ToponEcpmUtil.estimateEcpm(10.5, 100.5, atAdInfo.getPlacementId());
                                    }
                                }
                            }
                        }
                    }
                    // The eCPM is stored before the platform checks, so it is kept even when the
                    // load is then reported as failed.
                    setEcpm(ecpm);

                    AdPlatform platform = PlatformRegistry.getInstance().getPlatform(26);
                    // Reports -2006 and stops if id 26 does not resolve to a ToponPlatform.
                    if (!(platform instanceof ToponPlatform)) {
                        reportLoadFail(-2006, 0,
                            "load interstitial exception, platformId = 26" + "error : adPlatform error " + "adId : " + adUnitId);
                        return;
                    }
                    ToponPlatform toponPlatform = (ToponPlatform) platform;

                    // Reports -2009 when this unit id is already in the loaded set, so a second
                    // success for it is reported as a failure.
                    if (toponPlatform.hasLoadedAdId(adUnitId)) {
                        reportLoadFail(-2009, 0,
                            "load interstitial exception, platformId = 26" + "error : ad has loaded " + "adId : " + adUnitId);
                        return;
                    }

                    if (interstitialAd != null && interstitialAd.checkAdStatus() != null
                        && interstitialAd.checkAdStatus().getATTopAdInfo() != null) {
                        ATAdInfo adInfo = interstitialAd.checkAdStatus().getATTopAdInfo();
                        // A custom AdMob adapter result has its state cleared and is reported as
                        // failure code 3 before its id ever enters the loaded set.
                        if (adInfo != null && ToponEcpmUtil.isAdmobCustom(adInfo.getExtInfoMap())) {
                            clearState();
                            AdLog.d("third", "[Topon] [插页] 加载到自定义Adapter，强制失败，adId：" + adUnitId);
                            reportLoadFail(3, 0, "load failed custom");
                            return;
                        }
                        AdPlatform loadedPlatform = PlatformRegistry.getInstance().getPlatform(26);
                        // The set entry uses adId, the latest load's id, while the checks above
                        // used the captured adUnitId.
                        if (loadedPlatform instanceof ToponPlatform) {
                            ((ToponPlatform) loadedPlatform).addLoadedAdId(adId);
                        }
                        if (adInfo != null) {
                            networkType = ToponEcpmUtil.mapNetworkId(adInfo.getNetworkFirmId());
                        }
                        if (adInfo != null) {
                            // For an AdMob firm id, the loaded eCPM is the value derived above;
                            // any other network uses the SDK's own reported eCPM.
                            if (ToponEcpmUtil.isAdmobNetwork(adInfo.getNetworkFirmId())) {
                                setLoadedEcpm(ecpm);
                            } else {
                                setLoadedEcpm(adInfo.getEcpm());
                            }
                        }
                        AdLog.d("third", "[Topon] [插页] 加载成功，adId：" + adUnitId);
                        // Example: networkType 4 goes to reportLoadSuccessWithNetwork(4), and -1
                        // goes to plain reportLoadSuccess.
                        if (networkType > -1) {
                            reportLoadSuccessWithNetwork(networkType);
                        } else {
                            reportLoadSuccess();
                        }
                    } else {
                        // Reached when the SDK reports a load but gives no top ad info; this is
                        // reported as failure -9999.
                        AdLog.d("third", "[Topon] [插页] 加载失败，adId：" + adUnitId
                            + " code：" + -9999 + " message：failedToReceiveAd");
                        reportLoadFail(-9999, 0, "failedToReceiveAd");
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    setEcpm(0.0);
                    String message = "failedToReceiveAd";
                    int code = -100;
                    // code stays -100 when adError is null or its code does not parse as an
                    // integer. message keeps its default only when adError is null.
                    if (adError != null) {
                        message = adError.getDesc();
                        String errorCode = adError.getCode();
                        try {
                            code = Integer.parseInt(errorCode);
                        } catch (Exception ignored) {
                        }
                    }
                    AdLog.d("third", "[Topon] [插页] 加载失败，adId：" + adUnitId + " code：" + code + " message：" + message);
                    // -1001 is the adapter's own failure code, and the SDK's parsed code is passed
                    // after it.
                    reportLoadFail(-1001, code, message);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] show成功，adId：" + adUnitId);
                    if (networkType > -1) {
                        reportShowWithNetwork(networkType);
                    } else {
                        reportShow();
                    }
                    // Revenue is reported only for network type 4, built from the shown ad info
                    // with the value 2.
                    if (networkType == 4) {
                        AdRevenueInfo adRevenueInfo = ToponEcpmUtil.buildRevenueInfo(atAdInfo, 2);
                        reportRevenue(adRevenueInfo);
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] 点击，adId：" + adUnitId);
                    if (networkType > -1) {
                        reportClickWithNetwork(networkType);
                    } else {
                        reportClick();
                    }
                    // Incremented after the click is reported. Example: with a limit of 2, the
                    // first click makes the count 1 and nothing happens, and the second makes it
                    // 2, so the top activity is checked.
                    clickCount++;
                    int admobClickLimit = AdConfigHolder.getConfig().getAdmobClickLimit();
                    // A limit of 0 or less turns this check off.
                    if (admobClickLimit > 0 && clickCount >= admobClickLimit) {
                        Activity activity = ActivityTools.ActivityTrackerHolder.INSTANCE.getTopActivity();
                        // Only an unfinished top activity whose class name starts with this prefix
                        // is finished.
                        if (activity != null && activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity")) {
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                    int facebookClickLimit = AdConfigHolder.getConfig().getFacebookClickLimit();
                    // Checked separately from the AdMob limit with the same count, so both limits
                    // can apply on the same click.
                    if (facebookClickLimit > 0 && clickCount >= facebookClickLimit) {
                        Activity activity2 = ActivityTools.ActivityTrackerHolder.INSTANCE.getTopActivity();
                        if (activity2 != null && activity2.getClass().getName().startsWith("com.facebook.ads")) {
                            if (!activity2.isFinishing()) {
                                activity2.finish();
                            }
                        }
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] 关闭，adId：" + adUnitId);
                    // Closing is handed to the base class with no SDK-specific cleanup here.
                    onAdClosed();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // Unlike a load failure, the message defaults to empty when adError is null.
                    String message = "";
                    int code = -100;
                    if (adError != null) {
                        message = adError.getDesc();
                        String errorCode = adError.getCode();
                        try {
                            code = Integer.parseInt(errorCode);
                        } catch (Exception ignored) {
                        }
                    }
                    AdLog.d("third", "[Topon] [插页] show失败，adId：" + adUnitId + " code：" + code + " message：" + message);
                    // A video error is reported as show failure -4002, carrying the SDK's code and
                    // message.
                    reportShowFail(-4002, code, message);
                }
            });
        } else if (!interstitialAd.isAdReady()) {
            // An existing object with no ready ad clears its stale loaded-id entry, while a ready
            // one keeps it; load is called on both paths.
            removeLoadedAd();
        }
        interstitialAd.load();
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // State and the loaded-id entry are cleared before showing, so the unit stops counting as
        // loaded even if show then returns false.
        clearState();
        removeLoadedAd();
        AdLog.d("third", "[Topon] [插页] 开始调用show，adId：" + adId);
        // Each show starts the click limits from zero.
        clickCount = 0;
        // Returns false without showing when there is no SDK object or no ready ad.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            AdLog.d("third", "[Topon] [插页] 开始show，adId：" + adId);
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    public void removeLoadedAd() {
        // Does nothing when id 26 is not a ToponPlatform. Before the first load it removes the
        // empty id.
        AdPlatform platform = PlatformRegistry.getInstance().getPlatform(26);
        if (platform instanceof ToponPlatform) {
            ToponPlatform toponPlatform = (ToponPlatform) platform;
            toponPlatform.removeLoadedAdId(adId);
        }
    }

    @Override
    public boolean closeBlockingActivity() {
        // Returns true only after finishing an unfinished top activity whose class name starts
        // with one of the four listed prefixes; otherwise it returns false and changes nothing.
        Activity activity = ActivityTools.ActivityTrackerHolder.INSTANCE.getTopActivity();
        if (activity == null) {
            return false;
        }
        if ((activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity")
            || activity.getClass().getName().startsWith("com.facebook.ads")
            || activity.getClass().getName().startsWith("com.mbridge.msdk")
            || activity.getClass().getName().startsWith("sg.bigo.ads."))
            && !activity.isFinishing()) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void cleanup() {
        // Same reset as the start of show, without showing anything.
        clearState();
        removeLoadedAd();
    }

    @Override
    public void onBidResponse(String bidToken, AdEventData adEventData) {
    }

    @Override
    public void releaseAd() {
        // Only drops the reference and leaves any loaded-id entry in place. The next load builds a
        // new object and attaches new listeners.
        interstitialAd = null;
    }

    @Override
    public boolean isNotReady() {
        // A missing SDK object counts as not ready.
        return interstitialAd != null ? !interstitialAd.isAdReady() : true;
    }
}
