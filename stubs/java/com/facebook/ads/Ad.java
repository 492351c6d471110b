/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), interface Ad.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
