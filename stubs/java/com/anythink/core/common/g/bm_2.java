/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), its obfuscated class core.common.g.bm
 * (a mediation unit group's info; the app reads its price field "K" by reflection). Why a
 * stand-in: the real SDK is served from TopOn's own repository (not reachable here). Nothing is
 * mediated here, so no adapter hands one out.
 */
package com.anythink.core.common.g;

public class bm_2 {
    public double K;
}
