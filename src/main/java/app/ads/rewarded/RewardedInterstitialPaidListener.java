/*
 * Turns AdMob paid events for a rewarded interstitial into revenue info for the owning adapter.
 * For floor-priced loads it marks the revenue as floor-matched, and it records a paid success when
 * the rounded eCPM differs from the load-time price. Every event is then both notified and
 * reported.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.rewarded.RewardedInterstitialLoader.RewardedInterstitialLoadCallback;
import app.admob.AdmobFillRateStore;
import revenue.AdRevenueInfo;
import rewarded.AdUtils;

public final class RewardedInterstitialPaidListener implements OnPaidEventListener {
    public final RewardedInterstitialLoadCallback callback;
    /**
     * The floor price captured at load; values at or below 0 skip the fill-rate and floor-match
     * steps.
     */
    public final double cpm;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback = this.callback;
        double cpm = this.cpm;
        AdmobRewardedInterstitialAd owner = rewardedInterstitialLoadCallback.loader.owner;
        // Source ids are read from the owner when the event fires, so they are the ones set at
        // load.
        AdRevenueInfo adRevenueInfo = AdUtils.createRevenueInfo(6, adValue, owner.adSourceId, owner.adSourceInstanceId);
        if (cpm > 0.0d) {
            // Both sides use two decimals: a loaded price of 2.50 and a revenue eCPM of 2.504
            // round equal and record nothing, while 3.1 would be recorded.
            if (Math.round(adRevenueInfo.getEcpm() * 100) / 100.0d != rewardedInterstitialLoadCallback.loader.owner.loadedCpm) {
                AdmobFillRateStore.getInstance().recordPaidSuccess(rewardedInterstitialLoadCallback.loader.owner.adId, adRevenueInfo.getEcpm());
            }
            // Set for every floor-priced load, whether or not a paid success was recorded.
            adRevenueInfo.floorMatched = true;
        }
        // Both calls run for every paid event, whatever the floor.
        rewardedInterstitialLoadCallback.loader.owner.notifyPaid(adRevenueInfo);
        rewardedInterstitialLoadCallback.loader.owner.reportRevenue(adRevenueInfo);
    }

    public RewardedInterstitialPaidListener(RewardedInterstitialLoadCallback callback, double cpm) {
        this.callback = callback;
        this.cpm = cpm;
    }
}
