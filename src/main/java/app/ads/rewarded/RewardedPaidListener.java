package app.ads.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.admob.AdmobFillRateStore;
import revenue.AdRevenueInfo;
import rewarded.AdUtils;

/**
 * Handles a paid event for a rewarded ad as RewardedInterstitialPaidListener does for a rewarded
 * interstitial (format code 4), and passes the revenue record to the owner.
 */
public final class RewardedPaidListener implements OnPaidEventListener {
    public final AdmobRewardedAd owner;
    public final double cpm;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdRevenueInfo adRevenueInfo = AdUtils.createRevenueInfo(4, adValue, owner.adSourceId, owner.adSourceInstanceId);
        if (cpm > 0.0d) {
            if (Math.round(adRevenueInfo.getEcpm() * 100) / 100.0d != owner.loadedCpm) {
                AdmobFillRateStore.getInstance().recordPaidSuccess(owner.adId, adRevenueInfo.getEcpm());
            }
            adRevenueInfo.floorMatched = true;
        }
        owner.notifyRevenue(adRevenueInfo);
    }

    public RewardedPaidListener(AdmobRewardedAd owner, double cpm) {
        this.owner = owner;
        this.cpm = cpm;
    }
}
