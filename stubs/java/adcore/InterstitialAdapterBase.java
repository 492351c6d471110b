/*
 * Stand-in for the jalvator ad SDK's interstitial adapter base (named adcore.InterstitialAdapterBase
 * in the sources), which ads.topon.TopOnInterstitialAdapter extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's revenue.AdRevenueInfo and the adcore.AdSlotConfig and adevent.AdEventData
 * stand-ins. It keeps the config and the prices set on it; the report calls go nowhere (the SDK's
 * waterfall that hears them is not rebuilt).
 */
package adcore;

import android.app.Activity;

import java.util.Map;

import adevent.AdEventData;
import revenue.AdRevenueInfo;

public abstract class InterstitialAdapterBase {
    public final AdSlotConfig config;
    public double ecpm;
    public double loadedEcpm;

    public InterstitialAdapterBase(AdSlotConfig config, int type) {
        this.config = config;
    }

    public abstract void load(String adUnitId, Map<String, Object> extraData);

    public abstract boolean show(Activity activity);

    public abstract boolean closeBlockingActivity();

    public abstract void cleanup();

    public abstract void onBidResponse(String bidToken, AdEventData adEventData);

    public abstract void releaseAd();

    public abstract boolean isNotReady();

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setLoadedEcpm(double ecpm) {
        this.loadedEcpm = ecpm;
    }

    public void clearState() {
    }

    public void reloadAd() {
    }

    public void reportLoadSuccess() {
    }

    public void reportLoadSuccessWithNetwork(int network) {
    }

    public void reportLoadFail(int code, int sdkCode, String message) {
    }

    public void reportShow() {
    }

    public void reportShowWithNetwork(int network) {
    }

    public void reportShowFail(int code, int sdkCode, String message) {
    }

    public void reportClick() {
    }

    public void reportClickWithNetwork(int network) {
    }

    public void reportRevenue(AdRevenueInfo info) {
    }

    public void onAdClosed() {
    }
}
