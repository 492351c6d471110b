/*
 * Stand-in for the jalvator ad SDK's interstitial adapter base (named adapter.InterstitialAdapterBase
 * in the sources), which app.ads.meta.MetaInterstitialAd and app.ads.rewarded.AdmobRewardedInterstitialAd
 * extend (the latter with the notify forms below its constructor).
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's adapter.AdConfig2, revenue.AdRevenueInfo and the bid.AdEventData stand-in. It keeps the ad unit's
 * config; the notify calls go nowhere (the SDK's waterfall that hears them is
 * not rebuilt).
 */
package adapter;

import android.app.Activity;

import java.util.Map;

import bid.AdEventData;
import revenue.AdRevenueInfo;

public abstract class InterstitialAdapterBase {
    public final AdConfig2 config;

    public InterstitialAdapterBase(AdConfig2 config, int type) {
        this.config = config;
    }

    public InterstitialAdapterBase(AdConfig2 config) {
        this.config = config;
    }

    public void updateEcpm(double ecpm) {
    }

    public void notifyLoadSuccess() {
    }

    public void notifyLoadSuccessBySource(int network) {
    }

    public void notifyLoadFailed(int code, int sdkCode, String message) {
    }

    public void notifyShown() {
    }

    public void notifyShownBySource(int network) {
    }

    public void notifyShowFailed(int code, int sdkCode, String message) {
    }

    public void notifyClickedBySource(int network) {
    }

    public void notifyClosed() {
    }

    public void notifyPaid(AdRevenueInfo info) {
    }

    public void reportRevenue(AdRevenueInfo info) {
    }

    public abstract void load(String adId, Map<String, Object> customLocalMap);

    public abstract void loadWithBid(String adId, AdEventData data);

    public abstract boolean show(Activity activity);

    public abstract void destroy();

    public abstract boolean closeAdActivity();

    public void close() {
    }

    public void notifyLoaded() {
    }

    public void notifyFailed(int code, int sdkCode, String message) {
    }

    public void notifyImpression() {
    }

    public void notifyDisplayed() {
    }

    public void notifyClicked() {
    }
}
