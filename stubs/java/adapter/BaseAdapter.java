/*
 * Stand-in for the jalvator ad SDK's banner adapter base (named adapter.BaseAdapter in the sources),
 * which app.ads.meta.MetaBannerAd extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's adapter.AdConfig2 and the bid.AdEventData stand-in. It keeps the ad unit's
 * config; the notify calls go nowhere (the SDK's waterfall that hears them is not rebuilt).
 */
package adapter;

import android.view.ViewGroup;

import java.util.Map;

import bid.AdEventData;

public abstract class BaseAdapter {

    public final AdConfig2 config;

    public BaseAdapter(AdConfig2 config) {
        this.config = config;
    }

    public abstract void loadWithBid(String adId, int adSize, AdEventData data, Map<String, Object> customLocalMap);

    public abstract void loadWithoutBid(String adId, int adSize, Map<String, Object> customLocalMap);

    public abstract boolean show(ViewGroup container);

    public abstract void destroy();

    public void notifyLoaded() {
    }

    public void notifyFailed(int code, int sdkCode, String message) {
    }

    public void notifyImpression() {
    }

    public void notifyClicked() {
    }
}
