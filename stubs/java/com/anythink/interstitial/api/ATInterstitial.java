/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class interstitial.api.ATInterstitial.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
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
                if (listener != null) listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready, ready ? ATAdInfo.local(placementId) : null);
    }

    /** Shows the loaded ad once: shown then closed, on the main looper. */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATInterstitialListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                ATAdInfo info = ATAdInfo.local(placementId);
                l.onInterstitialAdShow(info);
                l.onInterstitialAdClose(info);
            }
        });
    }

    /** Shows the loaded ad under a scenario id; scenarios only tag reports, so this is show(activity). */
    public void show(Activity activity, String scenario) {
        show(activity);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
