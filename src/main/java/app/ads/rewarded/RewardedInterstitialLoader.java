/*
 * Loads a rewarded interstitial for its owner as a Runnable posted to the main thread. run reads
 * the floor and server prices from the params map and starts the SDK load with a callback that
 * keeps those prices. On success the callback stores the ad in the owner, attaches paid and
 * full-screen listeners, records fill rate and updates eCPM, then reports the load by ad source
 * index or through checkEcpm. On failure it records the failed floor request and reports the
 * error.
 */
package app.ads.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rewarded.AdUtils;

import appui.EventLogger;
import app.admob.AdmobFillRateStore;
import adsdk.AdSdkManager;

public final class RewardedInterstitialLoader implements Runnable {
    public final AdmobRewardedInterstitialAd owner;
    /**
     * May be null, as it is for bid loads; all prices then keep their -1 defaults.
     */
    public final Map params;

    public RewardedInterstitialLoader(AdmobRewardedInterstitialAd admobRewardedInterstitialAd, Map map) {
        this.owner = admobRewardedInterstitialAd;
        this.params = map;
    }

    @Override
    public final void run() {
        AdLog.d("third", new StringBuilder("[Admob] [激励式插页] 开始加载，adId：").append(this.owner.adId).toString());
        Context context = AdSdkManager.getInstance().getAppContext();
        String encodePrice = "";
        double cpmForFloor = -1;
        double cpmForServerValue = -1;
        try {
            if (this.params != null) {
                encodePrice = (String) this.params.get("arg_cpm_for_floor");
                if (!TextUtils.isEmpty(encodePrice)) {
                    // The floor is sent in hundredths: "150" becomes 1.5. An unparsable string
                    // leaves it at -1 but is still passed on to the request builder.
                    cpmForFloor = Double.parseDouble(encodePrice) / 100.0d;
                }
                // If the key is missing, unboxing null throws, and the catch keeps the floor that
                // was already parsed.
                cpmForServerValue = (Double) this.params.get("arg_cpm_for_server");
            }
        } catch (Exception e) {
            // missing or malformed prices keep the values read so far
        }
        final double floorCpm = cpmForFloor;
        final double cpmForServer = cpmForServerValue;
        // The callback holds both prices, so later events on this load use the values read here.
        RewardedInterstitialAd.load(context, this.owner.adId, AdUtils.createRequestBuilder(encodePrice).build(), new RewardedInterstitialLoadCallback(this, floorCpm, cpmForServer));
    }

    public static final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
        public final RewardedInterstitialLoader loader;
        /**
         * Floor price in currency units, or -1 when absent; a positive value enables fill-rate
         * records and the eCPM check.
         */
        private final double cpmForFloor;
        private final double cpmForServer;

        RewardedInterstitialLoadCallback(RewardedInterstitialLoader loader, double cpmForFloor, double cpmForServer) {
            this.loader = loader;
            this.cpmForFloor = cpmForFloor;
            this.cpmForServer = cpmForServer;
        }

        @Override
        public final void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            super.onAdLoaded(rewardedInterstitialAd);
            EventLogger.appendAndLog(new StringBuilder("[Admob] [激励式插页] 加载成功，adId："), this.loader.owner.adId, "third");
            // Stored before the listeners are attached and before response info is read, since the
            // lines below read it back through the owner.
            this.loader.owner.rewardedInterstitialAd = rewardedInterstitialAd;
            final double cpm = this.cpmForFloor;
            rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidListener(this, cpm));
            this.loader.owner.rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(this));
            if (this.cpmForFloor > 0.0d) {
                AdmobFillRateStore.getInstance().recordRequestSuccess(this.loader.owner.adId, this.cpmForFloor);
                // Example: 1.234 becomes round(123.4) = 123, then 1.23, the same two-decimal form
                // the paid listener compares.
                this.loader.owner.loadedCpm = Math.round(this.cpmForFloor * 100) / 100.0d;
            }
            try {
                AdapterResponseInfo loadedAdapterResponseInfo = this.loader.owner.rewardedInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    this.loader.owner.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                    this.loader.owner.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                    // Maps the source id to an index; -1 means unknown, and control then goes to
                    // checkEcpm.
                    int index = AdUtils.getSourceIndex(this.loader.owner.adSourceId);
                    if (index > -1) {
                        // same price check as checkEcpm, but the load is reported with the ad source index
                        AdmobRewardedInterstitialAd owner = this.loader.owner;
                        if (this.cpmForFloor > 1e-12) {
                            String key = owner.adId + "_" + String.valueOf(4);
                            double ecpm = AdmobEcpmUtil.getInstance().getEcpm(key);
                            if (ecpm > 1e-12) {
                                if (this.cpmForFloor > ecpm) {
                                    owner.updateEcpm(this.cpmForFloor);
                                }
                            } else if (this.cpmForFloor > this.cpmForServer) {
                                owner.updateEcpm(this.cpmForFloor);
                            }
                        }
                        // Reporting by source replaces the plain success call, and the return
                        // skips checkEcpm.
                        owner.notifyLoadSuccessBySource(index);
                        return;
                    }
                    AdmobRewardedInterstitialAd.checkEcpm(this.loader.owner, this.cpmForFloor, this.cpmForServer);
                    return;
                }
                // With no loaded adapter info, the load is reported without a source.
                AdmobRewardedInterstitialAd.checkEcpm(this.loader.owner, this.cpmForFloor, this.cpmForServer);
            } catch (Exception e) {
                e.printStackTrace();
                // Any error while reading response info still ends in a success report, because
                // the ad is already stored.
                AdmobRewardedInterstitialAd.checkEcpm(this.loader.owner, this.cpmForFloor, this.cpmForServer);
            }
        }

        @Override
        public final void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failures count toward fill rate only when a positive floor was sent.
            if (this.cpmForFloor > 0.0d) {
                AdmobFillRateStore.getInstance().recordRequestFailed(this.loader.owner.adId, this.cpmForFloor);
            }
            AdLog.d("third", new StringBuilder("[Admob] [激励式插页] 加载失败，adId：").append(this.loader.owner.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
            // -1001 marks a load failure; the SDK's code and text go along with it.
            this.loader.owner.notifyLoadFailed(-1001, loadAdError.getCode(), new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(loadAdError.toString()).toString());
        }
    }
}
