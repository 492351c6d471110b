/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class core.api.AdError.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode + " ],platformMSG[ "
                + platformMSG + " ]";
    }
}
