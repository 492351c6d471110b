/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class network.admob.AdmobATInterstitialAdapter.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.network.admob;

/**
 * The AdMob adapter that TopOn mediation loads. Nothing is mediated here, so no ad carries one;
 * the app only tests ad objects against this type.
 */
public class AdmobATInterstitialAdapter {
    /** The mediation unit group info (TopOn's own internal type, not rebuilt): none here. */
    public Object getUnitGroupInfo() {
        return null;
    }
}
