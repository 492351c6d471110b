/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), class AdView.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public interface AdViewLoadConfig {
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        AdViewLoadConfigBuilder withBid(String bid);

        AdViewLoadConfig build();
    }

    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(Math.round(adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(AdViewLoadConfig config) {
        this.listener = config instanceof Config ? ((Config) config).listener : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = true;
                if (listener != null) listener.onAdLoaded(AdView.this);
                if (isAttachedToWindow()) logImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) logImpression();
    }

    private void logImpression() {
        if (impressionLogged || destroyed) return;
        impressionLogged = true;
        if (listener != null) listener.onLoggingImpression(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    private static final class Config implements AdViewLoadConfig {
        final AdListener listener;

        Config(AdListener listener) {
            this.listener = listener;
        }
    }

    private static final class Builder implements AdViewLoadConfigBuilder {
        private AdListener listener;

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public AdViewLoadConfigBuilder withBid(String bid) {
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return new Config(listener);
        }
    }
}
