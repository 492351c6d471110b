/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), class NativeAdBase.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeAdLoadConfigBuilder withBid(String bid);

        NativeLoadAdConfig build();
    }

    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        this.listener = config instanceof Config ? ((Config) config).listener : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                    listener.onMediaDownloaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    /** Registering the ad's view is where the real SDK logs the impression once the view shows. */
    protected void registerView(View view) {
        registeredView = view;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && loaded && listener != null && registeredView != null) {
                    listener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        registeredView = null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        registeredView = null;
        listener = null;
    }

    private static final class Config implements NativeLoadAdConfig {
        final NativeAdListener listener;

        Config(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    private static final class Builder implements NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return new Config(listener);
        }
    }
}
