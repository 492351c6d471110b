/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class rewardvideo.api.ATRewardVideoAd.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean loading;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void load() {
        if (loading) return;
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                ATAdInfo info = ATAdInfo.local(placementId);
                if (sourceStatusListener != null) {
                    sourceStatusListener.onAdSourceAttempt(info);
                    sourceStatusListener.onAdSourceLoadFilled(info);
                }
                loading = false;
                ready = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready, ready ? ATAdInfo.local(placementId) : null);
    }

    /** Plays the loaded ad once: start, end, reward, closed, on the main looper. */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATRewardVideoListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                ATAdInfo info = ATAdInfo.local(placementId);
                l.onRewardedVideoAdPlayStart(info);
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
                l.onRewardedVideoAdClosed(info);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
