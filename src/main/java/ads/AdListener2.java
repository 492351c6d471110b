/*
 * Callback set for one ad's life: loading, readiness with its info, showing, clicks, impressions,
 * bids, revenue as CPM, rewards, playback start and completion, dismissal, expiry and errors.
 */
package ads;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public interface AdListener2 {
    void onAdReady(OptAdInfoInner mAdInfo);
    void onAdLoaded();
    void onAdDismissed();
    void close();
    void onAdError(int pidCode, int errCode, String message, String extra);
    void onAdShownInfo(OptAdInfoInner adInfo);
    void onBid(double cpm);
    void onAdRevenue(double cpm);
    void onRewarded();
    void onShow();
    void onClick();
    void onImp();

    void onStart();

    void onComplete();

    void onExpired();
}
