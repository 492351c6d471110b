/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class core.api.ATSDKGlobalSetting.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    /**
     * Reviews the numeric contents against the ads on hand: a value above every cached ad's price
     * comes back, any other value gives -1. The stand-in's ads have no price (0), so every positive
     * value comes back and zero or less gives -1.
     */
    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        double result = -1.0;
        if (contents != null) {
            for (ATCustomContentInfo info : contents) {
                if (info != null && info.isDoubleContent()) {
                    result = info.getContentDouble() > 0.0 ? info.getContentDouble() : -1.0;
                }
            }
        }
        return new ATCustomContentResult(result);
    }
}
