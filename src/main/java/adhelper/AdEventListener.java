package adhelper;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * Callback chain for one ad; most implementations wrap a nullable next listener and forward to it.
 * (Java, so that Kotlin implementations may take the reward's ad info as nullable or not.)
 */
public interface AdEventListener {
    void onAdPrepare();

    void onAdShow(int platformId, double ecpm);

    void onAdClosed(boolean result);

    void onAdClick(int platformId, double ecpm);

    void onAdReward(OptAdInfo info, int rewardType);
}
