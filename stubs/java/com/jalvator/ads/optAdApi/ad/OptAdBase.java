/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.ad.OptAdBase (common part of the ad objects).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.ad;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ad placement: loadAd reports a loaded ad through the listener on the main looper; the ad is
 * held until shown; with auto-load on, a shown ad is replaced by a new load. A show asked for
 * before an ad is ready fails, loads one and tells the show listener onAdDelayReady. The local ads come
 * from no network (platform id -1) and carry no price.
 */
public abstract class OptAdBase {
    /** The platform id of an ad that no network served. */
    public static final int NO_PLATFORM = -1;

    private static final List<WeakReference<OptAdBase>> ALL = new ArrayList<>();

    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OptAdLoadListener loadListener;
    private boolean autoLoad;
    /** The pending load; a load is under way while it waits on the main looper. */
    private Runnable loading;
    private OptAdInfo loaded;
    /** Asked to show before an ad was ready: told onAdDelayReady once the load it started ends. */
    private OptAdRenderShowListener waiting;

    protected OptAdBase(String placementId) {
        this.placementId = placementId;
        synchronized (ALL) {
            ALL.add(new WeakReference<>(this));
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd(boolean autoLoad, OptAdLoadListener listener) {
        this.autoLoad = autoLoad;
        if (listener != null) this.loadListener = listener;
        if (isLoading()) {
            if (listener instanceof OptAdLoadExListener) {
                ((OptAdLoadExListener) listener).cannotConcurrencyLoadByPlacementIsLoading();
            }
            return;
        }
        if (loaded != null) {
            final OptAdInfo info = loaded;
            final OptAdLoadListener l = this.loadListener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onAdLoadEnd(OptStatus.STATUS_SUCCESS, info, null);
                }
            });
            return;
        }
        loading = new Runnable() {
            @Override
            public void run() {
                loading = null;
                OptAdInfo info = new OptAdInfo(placementId, null, NO_PLATFORM, 0.0, "local:" + placementId);
                loaded = info;
                OptAdLoadListener l = loadListener;
                if (l instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) l).onAdLoadFirst(info);
                    ((OptAdLoadExListener) l).onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, info, null);
                }
                if (l != null) l.onAdLoadEnd(OptStatus.STATUS_SUCCESS, info, null);
                OptAdRenderShowListener w = waiting;
                waiting = null;
                if (w != null) w.onAdDelayReady();
            }
        };
        main.post(loading);
    }

    private boolean isLoading() {
        Runnable pending = loading;
        return pending != null && main.hasCallbacks(pending);
    }

    public void stopAutoLoad() {
        autoLoad = false;
    }

    /** The loaded ad, or null when none is ready. */
    public OptAdInfo isReady() {
        return loaded;
    }

    public boolean shouldShow(String sceneId) {
        return loaded != null;
    }

    /** Hands out the loaded ad for a show at this location; a new load follows if auto-loading. */
    protected OptAdInfo consume(String location) {
        OptAdInfo info = loaded;
        if (info == null) return null;
        loaded = null;
        if (autoLoad) loadAd(true, loadListener);
        return new OptAdInfo(info.getPlacementId(), location, info.getPlatformId(), info.getEcpm(), info.getMainInfo());
    }

    /** Draws the ready ad as a plain view in the container; shown (or failed) follows on the main looper. */
    protected IRenderView render(ViewGroup container, Integer backgroundColor, String location, final OptAdRenderShowListener listener) {
        final OptAdInfo info = consume(location);
        if (info == null || container == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdShowFailed(info, new OptAdError(-4001, 0, "no ad ready to show"));
                }
            });
            if (info == null && container != null && listener != null) {
                waiting = listener;
                loadAd(autoLoad, null);
            }
            return null;
        }
        final RenderedAdView rendered = new RenderedAdView(container, backgroundColor);
        rendered.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(info);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShowSuccess(info);
            }
        });
        return rendered;
    }

    protected void post(Runnable r) {
        main.post(r);
    }

    /** After a new ad config: every auto-loading placement loads afresh. */
    public static void resetAllAutoLoaders() {
        List<OptAdBase> ads = new ArrayList<>();
        synchronized (ALL) {
            for (Iterator<WeakReference<OptAdBase>> it = ALL.iterator(); it.hasNext(); ) {
                OptAdBase ad = it.next().get();
                if (ad == null) it.remove();
                else ads.add(ad);
            }
        }
        for (OptAdBase ad : ads) {
            if (ad.autoLoad && !ad.isLoading()) {
                ad.loaded = null;
                ad.loadAd(true, ad.loadListener);
            }
        }
    }
}
