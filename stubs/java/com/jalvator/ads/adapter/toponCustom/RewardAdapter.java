/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class adapter.toponCustom.RewardAdapter.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.adapter.toponCustom;

/**
 * The SDK's custom TopOn network adapter that TopOn's mediation creates by class name (the app
 * subclasses it under its own name). With no TopOn mediation here, nothing creates one.
 */
public class RewardAdapter {
    public RewardAdapter() {
    }
}
