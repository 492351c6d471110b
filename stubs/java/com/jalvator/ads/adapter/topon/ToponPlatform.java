/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class adapter.topon.ToponPlatform (the TopOn
 * platform, id 26). Why a stand-in: the vendor SDK is not served by any registry. It keeps the set
 * of TopOn ad unit ids that hold a loaded ad; no network.
 */
package com.jalvator.ads.adapter.topon;

import java.util.HashSet;
import java.util.Set;

import adcore.AdPlatform;

public class ToponPlatform extends AdPlatform {
    private final Set<String> loadedAdIds = new HashSet<>();

    public ToponPlatform(String sdkKey) {
        super(26, sdkKey);
    }

    public synchronized boolean hasLoadedAdId(String adId) {
        return loadedAdIds.contains(adId);
    }

    public synchronized void addLoadedAdId(String adId) {
        loadedAdIds.add(adId);
    }

    public synchronized void removeLoadedAdId(String adId) {
        loadedAdIds.remove(adId);
    }
}
