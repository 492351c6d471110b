/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class core.api.ATCustomContentInfo.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.core.api;

import java.util.Map;

public class ATCustomContentInfo {
    private final String contentString;
    private final double contentDouble;
    private final boolean isDouble;
    private final Map<String, Object> extra;

    public ATCustomContentInfo(String content, Map<String, Object> extra) {
        this.contentString = content;
        this.contentDouble = 0;
        this.isDouble = false;
        this.extra = extra;
    }

    public ATCustomContentInfo(double content, Map<String, Object> extra) {
        this.contentString = null;
        this.contentDouble = content;
        this.isDouble = true;
        this.extra = extra;
    }

    public double getContentDouble() {
        return contentDouble;
    }

    public boolean isDoubleContent() {
        return isDouble;
    }
}
