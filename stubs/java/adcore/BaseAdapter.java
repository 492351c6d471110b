/*
 * Stand-in for the jalvator ad SDK's native adapter base (named adcore.BaseAdapter in the sources),
 * which ads.topon.ToponNativeAdapter extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's event.AdEventData and revenue.AdRevenueInfo and the adcore.AdConfig and
 * adview.AdContainer stand-ins. It keeps the config and the prices the adapter sets; the report
 * calls go nowhere (the SDK's waterfall that hears them is not rebuilt).
 */
package adcore;

import java.util.Map;

import adview.AdContainer;
import event.AdEventData;
import revenue.AdRevenueInfo;

public abstract class BaseAdapter {
    public final AdConfig config;
    public double ecpm;
    public double bidPrice;

    public BaseAdapter(AdConfig config) {
        this.config = config;
    }

    public abstract void prepare();

    public abstract boolean show(AdContainer adContainer);

    public abstract void onBidInfo(String adId, AdEventData adEventData);

    public abstract void destroy();

    public abstract double getAspectRatio();

    public abstract boolean isNotReady();

    public abstract void load(String adId, Map<String, Object> extra);

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void markAdConsumed() {
    }

    public void onLoaded() {
    }

    public void onLoadedFromNetwork(int network) {
    }

    public void onLoadFailed(int code, int sdkCode, String message) {
    }

    public void onShown() {
    }

    public void onShownFromNetwork(int network) {
    }

    public void onClicked() {
    }

    public void onClickedFromNetwork(int network) {
    }

    public void onClosed() {
    }

    public void onBidWon(double ecpm) {
    }

    public void onBidLost() {
    }

    public void reportRevenue(AdRevenueInfo info) {
    }
}
