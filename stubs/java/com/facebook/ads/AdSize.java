/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), class AdSize.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
