/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.ad.OptNative.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

public class OptNative extends OptAdBase {
    public OptNative(String placementId) {
        super(placementId);
    }

    /** layoutStyle picks the app's native layout; the plain render draws none of it. */
    public IRenderView show(ViewGroup container, String location, int layoutStyle, OptAdRenderShowListener listener) {
        return render(container, null, location, listener);
    }
}
