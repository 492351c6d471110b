package adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Map;

import event.AdEventData;
import revenue.AdRevenueInfo;

/**
 * Base of a reward-video adapter over one SDK ad of type T: keeps the ad unit's config, its loaded
 * state and prices, and passes each load, show, click, reward and close on to the listener that
 * the ad layer sets.
 */
public abstract class RewardAdapterBase<T> {

    /** What an adapter reports; network is -1 when the filled source has no known network. */
    public interface Listener {
        void onLoaded(RewardAdapterBase<?> adapter, int network);

        void onLoadFailed(RewardAdapterBase<?> adapter, int code, int sdkCode, String message);

        void onShown(RewardAdapterBase<?> adapter, int network);

        void onShowFailed(RewardAdapterBase<?> adapter, int code, int sdkCode, String message);

        void onClicked(RewardAdapterBase<?> adapter, int network);

        void onRewarded(RewardAdapterBase<?> adapter, int amount, int network);

        void onClosed(RewardAdapterBase<?> adapter);

        void onRevenue(RewardAdapterBase<?> adapter, AdRevenueInfo info);
    }

    public final AdConfig2 config;
    @Nullable
    public Listener listener;
    public boolean loaded;
    public double ecpm;
    /** The price expected before the load reports its own. */
    public double predictedEcpm;

    public RewardAdapterBase(AdConfig2 config) {
        this.config = config;
    }

    public abstract boolean isNotReady();

    public abstract void loadAd(String adId, Map<String, Object> extraOption);

    public abstract void removeAd();

    public abstract boolean show(@Nullable Activity activity);

    public abstract void release();

    public abstract void onEvent(String adId, AdEventData eventData);

    public void setPredictedEcpm(double ecpm) {
        predictedEcpm = ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** The price the load reported (AdMob adapters' form). */
    public void updateEcpm(double ecpm) {
        setEcpm(ecpm);
    }

    /** Clears the loaded mark, once the ad is used up or dropped. */
    public void resetState() {
        loaded = false;
    }

    /** A failed bid of the mediated source counts as a failed load. */
    public void onBiddingFailed() {
        notifyLoadFailed(-1002, 0, "bidding failed");
    }

    public void notifyLoaded() {
        notifyLoadedByNetwork(-1);
    }

    public void notifyLoadedByNetwork(int network) {
        loaded = true;
        if (listener != null) listener.onLoaded(this, network);
    }

    /** The AdMob adapters' forms of notifyLoaded and notifyLoadedByNetwork. */
    public void notifyLoadSuccess() {
        notifyLoaded();
    }

    public void notifyLoadSuccessBySource(int network) {
        notifyLoadedByNetwork(network);
    }

    public void notifyLoadFailed(int code, int sdkCode, String message) {
        loaded = false;
        if (listener != null) listener.onLoadFailed(this, code, sdkCode, message);
    }

    public void notifyShown() {
        notifyShownByNetwork(-1);
    }

    public void notifyShownByNetwork(int network) {
        if (listener != null) listener.onShown(this, network);
    }

    public void notifyShowFailed(int code, int sdkCode, String message) {
        if (listener != null) listener.onShowFailed(this, code, sdkCode, message);
    }

    public void notifyClicked() {
        notifyClickedByNetwork(-1);
    }

    public void notifyClickedByNetwork(int network) {
        if (listener != null) listener.onClicked(this, network);
    }

    public void notifyRewarded(int amount) {
        notifyRewardedByNetwork(amount, -1);
    }

    public void notifyRewardedByNetwork(int amount, int network) {
        if (listener != null) listener.onRewarded(this, amount, network);
    }

    public void notifyClosed() {
        if (listener != null) listener.onClosed(this);
    }

    /** A null info (no price known) reports nothing. */
    public void notifyRevenue(@Nullable AdRevenueInfo info) {
        if (info != null && listener != null) listener.onRevenue(this, info);
    }
}
