/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), interface optAdApi.helper.OnIdGotCallback.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.helper;

public interface OnIdGotCallback {
    void onIdGot(String key, String advertisingId);
}
