/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.ad.RenderedAdView (the plain view a shown ad is drawn as).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvator.ads.optAdApi.renderview.IRenderView;

/** A shown ad: a plain FrameLayout in the app's container, removed again by destroy. */
final class RenderedAdView implements IRenderView {
    private final FrameLayout view;

    RenderedAdView(ViewGroup container, Integer backgroundColor) {
        view = new FrameLayout(container.getContext());
        if (backgroundColor != null) view.setBackgroundColor(backgroundColor);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    FrameLayout getView() {
        return view;
    }

    @Override
    public void destroy() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
