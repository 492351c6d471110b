/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class RewardedInterstitialAd.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class RewardedInterstitialAd {
    /** The reward a stand-in ad grants: one unit, as an ad unit without a configured reward. */
    static final RewardItem LOCAL_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        final RewardedInterstitialAd ad = new LocalRewardedInterstitialAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class LocalRewardedInterstitialAd extends RewardedInterstitialAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo;
        private FullScreenContentCallback callback;
        private OnPaidEventListener paidListener;
        private boolean shown;

        LocalRewardedInterstitialAd(String adUnitId) {
            this.adUnitId = adUnitId;
            this.responseInfo = new ResponseInfo("local-" + System.nanoTime(),
                    new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", "AdMob Network",
                            "5450213213286189855", "AdMob (default)", "0"));
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidListener = listener;
        }

        @Override
        public void show(Activity activity, final OnUserEarnedRewardListener listener) {
            final boolean again = shown;
            shown = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    FullScreenContentCallback cb = callback;
                    if (again) {
                        if (cb != null) {
                            cb.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(
                                    1, "The ad has already been shown.", "com.google.android.gms.ads"));
                        }
                        return;
                    }
                    if (cb != null) {
                        cb.onAdShowedFullScreenContent();
                        cb.onAdImpression();
                    }
                    if (listener != null) {
                        listener.onUserEarnedReward(LOCAL_REWARD);
                    }
                    if (cb != null) {
                        cb.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
