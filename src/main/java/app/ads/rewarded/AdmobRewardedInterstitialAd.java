package app.ads.rewarded;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import adapter.AdConfig2;
import adapter.InterstitialAdapterBase;

/**
 * Adapter for a single AdMob rewarded interstitial. Loading and callbacks live in
 * RewardedInterstitialLoader and update these fields.
 */
public final class AdmobRewardedInterstitialAd extends InterstitialAdapterBase {
    public RewardedInterstitialAd rewardedInterstitialAd;
    public final String tag = AdmobRewardedInterstitialAd.class.getSimpleName();
    public String adId = "";
    public Handler handler = new Handler(Looper.getMainLooper());
    public String adSourceId = "";
    public String adSourceInstanceId = "";
    public double loadedCpm = -1;

    public AdmobRewardedInterstitialAd(AdConfig2 config) {
        super(config);
    }

    // Reports the floor price when it beats the cached or the server eCPM, then signals a successful load.
    public static void checkEcpm(AdmobRewardedInterstitialAd owner, double cpmForCheck, double cpmForServer) {
        // The 1e-12 threshold excludes the -1 default and zero prices.
        if (cpmForCheck > 1e-12) {
            // The key matches the one the rewarded adapter uses. For example, id "unit" gives
            // "unit_4".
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
        // Load success is always signalled, whether or not the eCPM was updated.
        owner.notifyLoadSuccess();
    }
}
