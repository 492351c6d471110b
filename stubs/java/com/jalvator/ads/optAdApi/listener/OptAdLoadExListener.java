/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), interface optAdApi.listener.OptAdLoadExListener.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadExListener extends OptAdLoadListener {
    void onAdLoadFirst(OptAdInfo adInfo);

    void onInstanceLoadEnd(OptStatus status, OptAdInfo adInfo, OptAdError adError);

    void cannotConcurrencyLoadByPlacementIsLoading();
}
