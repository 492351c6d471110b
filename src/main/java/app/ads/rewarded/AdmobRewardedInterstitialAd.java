/*
 * Wraps an AdMob rewarded interstitial as an interstitial adapter. load posts a
 * RewardedInterstitialLoader to the main thread, and that loader's callbacks fill the public
 * fields here and report through the base class. show discards the reward. checkEcpm is the shared
 * success path for loads whose source id does not map to an index.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;

import adapter.AdConfig2;
import adapter.InterstitialAdapterBase;
import bid.AdEventData;

public final class AdmobRewardedInterstitialAd extends InterstitialAdapterBase {
    /**
     * Set by the load callback and cleared on destroy or once the ad is shown; while it is null,
     * show returns false.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    public final String tag = AdmobRewardedInterstitialAd.class.getSimpleName();
    public String adId = "";
    public Handler handler = new Handler(Looper.getMainLooper());
    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * -1 until a load with a positive floor succeeds; the paid listener compares revenue against
     * it.
     */
    public double loadedCpm = -1;

    public AdmobRewardedInterstitialAd(AdConfig2 config) {
        super(config);
    }

    @Override
    public final void load(String adId, Map<String, Object> customLocalMap) {
        this.adId = adId;
        this.handler.post(new RewardedInterstitialLoader(this, customLocalMap));
    }

    // AdMob takes no bid token: a bid load is a plain load.
    @Override
    public final void loadWithBid(String adId, AdEventData data) {
        // The bid data is dropped and params are null, so the floor stays -1 and no fill-rate
        // events are recorded for this load.
        load(adId, null);
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        if (this.rewardedInterstitialAd == null || activity == null) {
            return false;
        }
        // Shown as an interstitial: the reward the ad grants is not passed on.
        this.rewardedInterstitialAd.show(activity, rewardItem -> {
        });
        return true;
    }

    @Override
    public final void destroy() {
        // Only the reference is dropped; show returns false until another load finishes.
        this.rewardedInterstitialAd = null;
    }

    @Override
    public final boolean closeAdActivity() {
        // No ad activity is closed, so false is always returned.
        return false;
    }

    // Reports the floor price when it beats the cached or the server eCPM, then signals a successful load.
    public static void checkEcpm(AdmobRewardedInterstitialAd owner, double cpmForCheck, double cpmForServer) {
        // Example: floor 1.2 with cached eCPM 0 and server price 1.0 calls updateEcpm(1.2); with a
        // cached eCPM of 1.5 it does not. notifyLoadSuccess runs in every case.
        if (cpmForCheck > 1e-12) {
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
}
