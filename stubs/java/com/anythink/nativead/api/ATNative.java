/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class nativead.api.ATNative.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private boolean loading;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void makeAdRequest() {
        if (loading) return;
        if (cached != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onNativeAdLoaded();
                }
            });
            return;
        }
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                ATAdInfo info = ATAdInfo.local(placementId);
                if (sourceStatusListener != null) {
                    sourceStatusListener.onAdSourceAttempt(info);
                    sourceStatusListener.onAdSourceLoadFilled(info);
                }
                cached = new NativeAd(info);
                loading = false;
                if (listener != null) listener.onNativeAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, cached != null, cached == null ? null : ATAdInfo.local(placementId));
    }

    /** Hands out the loaded ad once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
