/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class ad.data.ControllerData.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.ad.data;

/** How a placement's ad sources are tried: the strategy modes of a placement setting. */
public class ControllerData {
    public static final int STRATEGY_MODE_MIX = 1;
    public static final int STRATEGY_MODE_WATERFALL = 2;
    public static final int STRATEGY_MODE_MIX_LITE = 3;
}
