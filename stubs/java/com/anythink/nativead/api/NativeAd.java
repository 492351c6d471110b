/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class nativead.api.NativeAd.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Stand-in ads are self-rendered: the app lays out the material itself. */
    public boolean isNativeExpress() {
        return false;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return MATERIAL;
    }

    public void renderAdContainer(ATNativeAdView view, View container) {
    }

    /** Binds the ad to its view; the impression follows on the main looper, once. */
    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View click : prepareInfo.getClickViewList()) {
                if (click == null) continue;
                click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) eventListener.onAdClicked(view, adInfo);
                    }
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (impressed) return;
                impressed = true;
                if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    public void destroy() {
        eventListener = null;
        dislikeListener = null;
    }

    private static final IATThirdPartyMaterial MATERIAL = new IATThirdPartyMaterial() {
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDescriptionText() {
            return "";
        }

        @Override
        public View getAdIconView() {
            return null;
        }

        @Override
        public String getIconImageUrl() {
            return "";
        }

        @Override
        public String getCallToActionText() {
            return "";
        }

        @Override
        public View getAdMediaView(Object... objects) {
            return null;
        }

        @Override
        public String getMainImageUrl() {
            return "";
        }

        @Override
        public int getMainImageWidth() {
            return 0;
        }

        @Override
        public int getMainImageHeight() {
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public String getAdChoiceIconUrl() {
            return "";
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }
    };
}
