/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class core.api.ATAdStatusInfo.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
