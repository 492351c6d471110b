/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class admob.AdmobFillRateInstance (dynamic AdMob floor price of one request id).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.admob;

/**
 * The floor price to ask AdMob for under one request id. It starts at the lowest floor; each
 * paid impression lifts it to that price; a filled request at the floor raises it by a tenth, an
 * unfilled one lowers it by a fifth (never under the lowest floor). The middle segment is half
 * the high one.
 */
public class AdmobFillRateInstance {
    private static final double LOWEST = 0.01;

    private final String requestId;
    private double highPrice = LOWEST;

    public AdmobFillRateInstance(String requestId) {
        this.requestId = requestId;
    }

    public double getHighPriceSeg() {
        return highPrice;
    }

    public double getMidPriceSeg(double highPrice) {
        return Math.max(LOWEST, highPrice / 2.0);
    }

    public void onPaidSuccess(double price) {
        if (price > highPrice) highPrice = price;
    }

    public void onRequestSuccess(double price) {
        if (price >= highPrice) highPrice = price * 1.1;
    }

    public void onRequestFailed(double price) {
        if (price >= highPrice) highPrice = Math.max(LOWEST, price * 0.8);
    }

    public void clearPrice() {
        highPrice = LOWEST;
    }
}
