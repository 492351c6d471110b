/*
 * Adapts a TopOn rewarded-video ad to RewardAdapterBase. loadAd creates the ad object once and
 * attaches two listeners. The ad-source listener, for sources mapped to network 4, schedules a
 * PostImageTask after a bidding fill or reports a bidding failure. The ad listener works out a
 * price when an ad loads, checks the loaded-id set of the ToponPlatform registered under id 26,
 * and then forwards load, show, click, reward and close events through the base class's notify
 * methods. The fields networkId, ecpm and cancelFuture carry values from one callback to the next.
 */
package ads.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bm_2;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import adsdk.AdSdkManager;
import app.tasks.PostImageTask;
import adapter.AdConfig2;
import adcore.AdPlatform;
import adapter.RewardAdapterBase;
import event.AdEventData;
import registry.PlatformRegistry;
import revenue.AdRevenueInfo;
import scheduler.TaskScheduler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ToponRewardVideo extends RewardAdapterBase<ATRewardVideoAd> {

    /**
     * Null until the first loadAd and again after release; listeners are attached only when this
     * object is created.
     */
    public ATRewardVideoAd rewardVideoAd;
    public String adId = "";

    /**
     * Set by the latest bidding fill for network 4 and cancelled when a load completes on that
     * network. A later fill replaces it, so only the newest task can be cancelled.
     */
    public RunnableScheduledFuture<?> cancelFuture;

    /**
     * -1 until a loaded ad maps to a known network; while it is above -1, callbacks use the
     * ByNetwork notify variants.
     */
    public int networkId = -1;
    /**
     * Price fallback used on load when reflection yields no positive value; the load estimates a
     * price only if this is also not positive.
     */
    public double ecpm = 0.0;

    public ToponRewardVideo(AdConfig2 adConfig) {
        super(adConfig);
    }

    @Override
    public boolean isNotReady() {
        // Also reports not ready when no ad object exists yet.
        return rewardVideoAd != null ? !rewardVideoAd.isAdReady() : true;
    }

    @Override
    public void loadAd(final String adId, Map<String, Object> extraOption) {
        // Overwritten on every call, but an existing ad object keeps the id it was built with,
        // while logs and the loaded-id set use the new value.
        this.adId = adId;
        AdLog.d("third", "[Topon] [激励] 开始加载，adId：" + adId);
        Context context = AdSdkManager.getInstance().getAppContext();
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, this.adId);
            if (!rewardVideoAd.isAdReady()) {
                // Drops this id from the platform's loaded set before loading, so the duplicate
                // check on load does not refuse it.
                removeFromPlatform();
            }
            // Passes this adapter as outer so PostImageTask can reach it; inside this listener,
            // this refers to the listener, not the adapter.
            rewardVideoAd.setAdSourceStatusListener(new RewardVideoListener(this) {
                @Override
                public void onAdSourceAttempt(ATAdInfo atAdInfo) {

                }

                @Override
                public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {

                }

                @Override
                public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {

                }

                @Override
                public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [激励] Source开始竞价，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId());
                    }
                }

                @Override
                public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [激励] Source竞价成功，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        int mapRevenueId = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                        if (mapRevenueId == 4) {
                            // Runs after 30 ms; the future is kept so that a completed load on
                            // network 4 can cancel it.
                            cancelFuture = TaskScheduler.schedule(new PostImageTask(this, atAdInfo, 2), 30L, TimeUnit.MILLISECONDS);
                        }
                    }
                }

                @Override
                public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [激励] Source竞价失败，adId：" + adId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        int mapRevenueId = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                        if (mapRevenueId == 4) {
                            onBiddingFailed();
                        }
                    }
                }
            });
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // This local ecpm shadows the field. For network 4 the price is taken from
                    // reflection, then from the field, then from estimateEcpm(10.5, 100.5,
                    // placement); any other network keeps 0.0.
                    ATAdInfo atAdInfo = null;
                    double ecpm = 0.0;
                    if (rewardVideoAd != null && rewardVideoAd.checkAdStatus() != null && rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                        atAdInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                        if (atAdInfo != null) {
                            networkId = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                            if (networkId == 4) {
                                if (cancelFuture != null) {
                                    TaskScheduler.cancel(cancelFuture);
                                }
                                double icpm = 0.0;
                                // read the AdMob unit group's price from the adapter by reflection
                                try {
                                    // Reads ATAdInfo's field a and expects the AdMob rewarded
                                    // adapter, whose unit group holds the price in K.
                                    Field field = atAdInfo.getClass().getDeclaredField("a");
                                    field.setAccessible(true);
                                    Object obj = field.get(atAdInfo);
                                    if (obj instanceof AdmobATRewardedVideoAdapter) {
                                        bm_2 unitGroupInfo = ((AdmobATRewardedVideoAdapter) obj).getUnitGroupInfo();
                                        if (unitGroupInfo != null) {
                                            Field field1 = unitGroupInfo.getClass().getDeclaredField("K");
                                            field1.setAccessible(true);
                                            icpm = field1.getDouble(unitGroupInfo);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (icpm > 0) {
                                    ecpm = icpm;
                                } else if (ToponRewardVideo.this.ecpm > 0) {
                                    ecpm = ToponRewardVideo.this.ecpm;
                                } else {
                                    ecpm = ToponEcpmUtil.estimateEcpm(10.5, 100.5, atAdInfo.getPlacementId());
                                }
                            }
                        }
                    }
                    // Set before the duplicate checks, so the price is recorded even when the load
                    // is then reported as failed.
                    setPredictedEcpm(ecpm);

                    AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                    if (adPlatform instanceof ToponPlatform) {
                        // Another adapter already registered this id, so the load is reported as
                        // failed with -2009 and stops.
                        if (((ToponPlatform) adPlatform).hasLoadedAdId(adId)) {
                            notifyLoadFailed(-2009, 0, "load interstitial exception, platformId = 26error : ad has loaded adId : " + adId);
                            return;
                        }
                    } else {
                        notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = 26error : adPlatform error adId : " + adId);
                        return;
                    }

                    if (rewardVideoAd != null && rewardVideoAd.checkAdStatus() != null && rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                        atAdInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                        // A fill from a custom admob entry is forced to fail with code 3, after
                        // resetState and without registering the id.
                        if (atAdInfo != null && ToponEcpmUtil.isAdmobCustom(atAdInfo.getExtInfoMap())) {
                            resetState();
                            AdLog.d("third", "[Topon] [激励] 加载到自定义Adapter，强制失败，adId：" + adId);
                            notifyLoadFailed(3, 0, "load failed custom");
                            return;
                        }
                        AdPlatform loadedPlatform = PlatformRegistry.getInstance().getPlatform(26);
                        if (loadedPlatform instanceof ToponPlatform) {
                            ((ToponPlatform) loadedPlatform).addLoadedAdId(ToponRewardVideo.this.adId);
                        }
                        if (atAdInfo != null) {
                            networkId = ToponEcpmUtil.mapNetworkId(atAdInfo.getNetworkFirmId());
                        }
                        if (atAdInfo != null) {
                            // Firm id 2 uses the price worked out above; every other network uses
                            // the SDK's own getEcpm.
                            setEcpm(ToponEcpmUtil.isAdmobNetwork(atAdInfo.getNetworkFirmId()) ? ecpm : atAdInfo.getEcpm());
                        }
                        AdLog.d("third", "[Topon] [激励] 加载成功，adId：" + adId);
                        if (networkId > -1) {
                            notifyLoadedByNetwork(networkId);
                        } else {
                            notifyLoaded();
                        }
                    } else {
                        AdLog.d("third", "[Topon] [激励] 加载失败，adId：" + adId + " code：" + -9999 + " message：failedToReceiveAd");
                        notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // Clears any price predicted by an earlier load.
                    setPredictedEcpm(0.0);
                    int curCode = -100;
                    String message;

                    if (adError != null) {
                        String code = adError.getCode();
                        message = adError.getDesc();
                        try {
                            // For example code "4001" gives 4001, while a non-numeric or null code
                            // throws and keeps -100.
                            curCode = Integer.parseInt(code);
                        } catch (Exception e) {
                            // non-numeric codes keep -100
                        }
                    } else {
                        message = "failedToReceiveAd";
                    }
                    AdLog.d("third", "[Topon] [激励] 加载失败，adId：" + adId + " code：" + curCode + " message：" + message);
                    notifyLoadFailed(-1001, curCode, message);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [激励] show成功，adId：" + adId);
                    if (networkId > -1) {
                        notifyShownByNetwork(networkId);
                        // Only network 4 builds a revenue record, and buildRevenueInfo may return
                        // null, which is passed on as is.
                        if (networkId == 4) {
                            AdRevenueInfo adRevenueInfo = ToponEcpmUtil.buildRevenueInfo(atAdInfo, 4);
                            notifyRevenue(adRevenueInfo);
                        }
                    } else {
                        notifyShown();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    int curCode = -100;
                    String message;

                    if (adError != null) {
                        message = adError.getDesc();
                        String code = adError.getCode();
                        try {
                            curCode = Integer.parseInt(code);
                        } catch (Exception e) {
                            // non-numeric codes keep -100
                        }
                    } else {
                        message = "";
                    }
                    AdLog.d("third", "[Topon] [激励] show失败，adId：" + adId + " code：" + curCode + " message：" + message);
                    notifyShowFailed(-4002, curCode, message);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    if (networkId > -1) {
                        notifyClickedByNetwork(networkId);
                    } else {
                        notifyClicked();
                    }
                }

                @Override
                public void onReward(ATAdInfo ATAdInfo) {
                    AdLog.d("third", "[Topon] [激励] 获奖，adId：" + adId);
                    if (networkId > -1) {
                        // Always reports a reward amount of 1.
                        notifyRewardedByNetwork(1, networkId);
                    } else {
                        notifyRewarded(1);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [激励] 关闭，adId：" + adId);
                    notifyClosed();
                }
            });

        } else {
            if (!rewardVideoAd.isAdReady()) {
                removeFromPlatform();
            }
        }
        // Runs on both paths, whether the ad object was just created or reused.
        rewardVideoAd.load();
    }

    @Override
    public void removeAd() {
        resetState();
        removeFromPlatform();
    }

    public void removeFromPlatform() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // State is reset and the id freed before the readiness check, so this happens even when
        // show returns false.
        resetState();
        AdLog.d("third", "[Topon] [激励] 开始show开始show，adId：" + adId);
        removeFromPlatform();
        // Returns false if release() or no loadAd came first, because rewardVideoAd is then null.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Drops only the reference; the next loadAd builds a new ad object with new listeners.
        rewardVideoAd = null;
    }

    @Override
    public void onEvent(String adId, AdEventData eventData) {

    }

    /** Records the bidding price found after a source fill as the predicted eCPM of this load. */
    public void reportEcpm(double ecpm) {
        setPredictedEcpm(ecpm);
    }

    /** The ad-source listener of a load; PostImageTask reads the reward video through outer. */
    public abstract static class RewardVideoListener implements ATAdSourceStatusListener {
        public final ToponRewardVideo outer;

        public RewardVideoListener(ToponRewardVideo outer) {
            this.outer = outer;
        }
    }
}
