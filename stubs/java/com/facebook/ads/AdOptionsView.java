/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), class AdOptionsView.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
