/*
 * Stand-in for the jalvator ad SDK's interstitial adapter base (named adapter.InterstitialAdapterBase
 * in the sources), which app.ads.meta.MetaInterstitialAd extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's adapter.AdConfig2 and the bid.AdEventData stand-in. It keeps the ad unit's
 * config; the notify calls go nowhere (the SDK's waterfall that hears them is
 * not rebuilt).
 */
package adapter;

import android.app.Activity;

import java.util.Map;

import bid.AdEventData;

public abstract class InterstitialAdapterBase {
    public final AdConfig2 config;

    public InterstitialAdapterBase(AdConfig2 config, int type) {
        this.config = config;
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
