/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.bean.OptAdPlatform.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.bean;

public class OptAdPlatform {
    public static final int ADMOB = 4;
    public static final int FACEBOOK = 11;
    public static final int TOPON = 26;

    /** The network's name for an ad platform id; an id not known here is named by its number. */
    public static String getPlatFormName(int platformId) {
        switch (platformId) {
            case ADMOB:
                return "Admob";
            case FACEBOOK:
                return "Facebook";
            case TOPON:
                return "TopOn";
            default:
                return String.valueOf(platformId);
        }
    }
}
