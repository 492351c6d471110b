/*
 * Wraps an AdMob rewarded ad as a reward adapter: loadAd posts a load to the main thread, stores
 * the loaded ad and attaches paid and full-screen listeners. It then reports the load to the base
 * class, by ad source index when the source id maps to one. show hands the stored ad to the SDK
 * with a RewardListener. Prices come in through the params map: the floor price drives fill-rate
 * records and the eCPM update, and the server price is only a fallback when no eCPM is cached for
 * this ad id.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rewarded.AdUtils;

import adapter.AdConfig2;
import adapter.RewardAdapterBase;
import appui.EventLogger;
import common.RewardListener;
import event.AdEventData;
import app.admob.AdmobFillRateStore;
import adsdk.AdSdkManager;
import util.StringUtils;

public final class AdmobRewardedAd extends RewardAdapterBase<RewardedAd> {
    public final String tag = AdmobRewardedAd.class.getSimpleName();
    public String adId = "";
    /**
     * Null until a load succeeds and again after release; isNotReady and show both test this
     * reference.
     */
    public RewardedAd rewardedAd;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 on every show.
     */
    public int currentIndex = 0;
    /**
     * Filled from the loaded adapter's response info, first on load and again on show.
     */
    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * Stays -1 unless a load with a positive floor price succeeds; then holds the floor rounded to
     * two decimals.
     */
    public double loadedCpm = -1;

    public AdmobRewardedAd(AdConfig2 config) {
        super(config);
    }

    // Reports the floor price when it beats the cached or the server eCPM, then signals a successful load.
    public static void checkEcpm(AdmobRewardedAd owner, double cpmForCheck, double cpmForServer) {
        // Prices at or below 1e-12 skip the update, but success is still reported. Example: floor
        // 2.5 with a cached eCPM of 3.0 does nothing; with no cached eCPM and a server price of
        // 2.0, 2.5 is reported through updateEcpm.
        if (cpmForCheck > 1e-12) {
            // The cache key is the ad id with the suffix "_4", so each ad id has one cached eCPM.
            String key = owner.adId + "_" + String.valueOf(4);
            double ecpm = AdmobEcpmUtil.getInstance().getEcpm(key);
            if (ecpm > 1e-12) {
                if (cpmForCheck > ecpm) {
                    owner.updateEcpm(cpmForCheck);
                }
            } else if (cpmForCheck > cpmForServer) {
                owner.updateEcpm(cpmForCheck);
            }
        }
        owner.notifyLoadSuccess();
    }

    @Override
    public final void release() {
        // Dropping the reference makes isNotReady true and makes show return false until the next
        // load.
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }

    @Override
    public final boolean isNotReady() {
        return this.rewardedAd == null;
    }

    @Override
    public final void removeAd() {
        // Clearing is left to the base class's resetState; the stored ad is not touched here.
        resetState();
    }

    @Override
    public final void loadAd(String adId, Map<String, Object> params) {
        // In test mode the given ad id is replaced by a fixed one, and every later log and
        // fill-rate record uses it.
        if (StringUtils.isTestMode(config)) {
            this.adId = "ca-app-pub-3940256099942544/5224354917";
        } else {
            this.adId = adId;
        }
        // The whole load, including reading params and starting the SDK request, runs as a task on
        // the main looper.
        this.handler.post(new Runnable() {

            @Override
            public final void run() {
                AdLog.d("third", new StringBuilder("[Admob] [激励] 开始加载，adId：").append(AdmobRewardedAd.this.adId).toString());
                Context context = AdSdkManager.getInstance().getAppContext();
                String encodePrice = "";
                double cpmForFloor = -1;
                double cpmForServerValue = -1;
                try {
                    if (params != null) {
                        encodePrice = (String) params.get("arg_cpm_for_floor");
                        if (!TextUtils.isEmpty(encodePrice)) {
                            // The floor arrives as a string in hundredths: "250" gives 2.5. The
                            // raw string, not the parsed value, is what goes to the request
                            // builder.
                            cpmForFloor = Double.parseDouble(encodePrice) / 100.0d;
                        }
                        // A missing server price makes this unboxing throw; the catch keeps the
                        // floor already parsed, and the server price stays -1.
                        cpmForServerValue = (Double) params.get("arg_cpm_for_server");
                    }
                } catch (Exception e) {
                    // missing or malformed prices keep the values read so far
                }
                final double floorCpm = cpmForFloor;
                final double cpmForServer = cpmForServerValue;
                // Prices are copied into final locals above because the anonymous callback can
                // only capture effectively final values.
                RewardedAd.load(context, AdmobRewardedAd.this.adId, AdUtils.createRequestBuilder(encodePrice).build(), new RewardedAdLoadCallback() {

                    @Override
                    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] 加载成功，adId："), AdmobRewardedAd.this.adId, "third");
                        AdmobRewardedAd.this.rewardedAd = rewardedAd;
                        final double cpm = floorCpm;
                        // The paid and full-screen listeners are attached before any reporting, so
                        // events fired right after the load are not lost.
                        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(AdmobRewardedAd.this, cpm));
                        AdmobRewardedAd.this.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(AdmobRewardedAd.this));
                        if (floorCpm > 0.0d) {
                            AdmobFillRateStore.getInstance().recordRequestSuccess(AdmobRewardedAd.this.adId, floorCpm);
                            // Rounded to two decimals so the paid listener can compare it with a
                            // revenue eCPM: 2.456 becomes round(245.6) = 246, then 2.46.
                            AdmobRewardedAd.this.loadedCpm = Math.round(floorCpm * 100) / 100.0d;
                        }
                        try {
                            // getResponseInfo can fail or return no loaded adapter; both cases
                            // fall back to checkEcpm below, so the load is always reported as a
                            // success.
                            AdapterResponseInfo loadedAdapterResponseInfo = AdmobRewardedAd.this.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                            if (loadedAdapterResponseInfo != null) {
                                // The source ids are captured here so that revenue and show events
                                // can be attributed before show refreshes them.
                                AdmobRewardedAd.this.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                                AdmobRewardedAd.this.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                                // A negative index means the source id is not mapped; the load is
                                // then reported without a source.
                                int index = AdUtils.getSourceIndex(AdmobRewardedAd.this.adSourceId);
                                if (index > -1) {
                                    // same price check as checkEcpm, but the load is reported with the ad source index
                                    AdmobRewardedAd owner = AdmobRewardedAd.this;
                                    if (floorCpm > 1e-12) {
                                        String key = owner.adId + "_" + String.valueOf(4);
                                        double ecpm = AdmobEcpmUtil.getInstance().getEcpm(key);
                                        if (ecpm > 1e-12) {
                                            if (floorCpm > ecpm) {
                                                owner.updateEcpm(floorCpm);
                                            }
                                        } else if (floorCpm > cpmForServer) {
                                            owner.updateEcpm(floorCpm);
                                        }
                                    }
                                    // Returns right away, so notifyLoadSuccess in checkEcpm is not
                                    // also called for this load.
                                    owner.notifyLoadSuccessBySource(index);
                                    return;
                                }
                                AdmobRewardedAd.checkEcpm(AdmobRewardedAd.this, floorCpm, cpmForServer);
                                return;
                            }
                            AdmobRewardedAd.checkEcpm(AdmobRewardedAd.this, floorCpm, cpmForServer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The eCPM check and the success report are repeated here so that an
                            // error while reading response info does not leave the load
                            // unreported.
                            AdmobRewardedAd.checkEcpm(AdmobRewardedAd.this, floorCpm, cpmForServer);
                        }
                    }

                    @Override
                    public final void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Only requests that carried a positive floor count toward fill rate; a
                        // load without params, with floor -1, records nothing.
                        if (floorCpm > 0.0d) {
                            AdmobFillRateStore.getInstance().recordRequestFailed(AdmobRewardedAd.this.adId, floorCpm);
                        }
                        AdLog.d("third", new StringBuilder("[Admob] [激励] 加载失败，adId：").append(AdmobRewardedAd.this.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
                        // -1001 marks a load failure; the SDK error code is passed on as the
                        // second value.
                        AdmobRewardedAd.this.notifyLoadFailed(-1001, loadAdError.getCode(), new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(loadAdError.toString()).toString());
                    }
                });
            }
        });
    }

    /**
     * Events passed to this adapter are ignored.
     */
    @Override
    public final void onEvent(String adId, AdEventData adEventData) {
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] 开始调用show，adId："), this.adId, "third");
        // False means nothing was shown; true below only means the SDK was asked to show.
        if (this.rewardedAd == null || activity == null) {
            return false;
        }
        try {
            AdapterResponseInfo loadedAdapterResponseInfo = this.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                // Source ids are read again so show-time events use the ids of the ad actually
                // being shown.
                this.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                this.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventLogger.appendAndLog(new StringBuilder("[Admob] [激励] 开始show，adId："), this.adId, "third");
        this.currentIndex = 0;
        // The RewardListener receives the earned reward; the full-screen events go to the callback
        // set at load.
        this.rewardedAd.show(activity, new RewardListener(this));
        return true;
    }
}
