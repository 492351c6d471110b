/*
 * Subclass of InterstitialAdapter with an empty body, so it keeps every inherited behavior.
 */
package com.zaldatix.android.brivobex.ad.adapter

import com.jalvator.ads.adapter.toponCustom.InterstitialAdapter

class CustomInterstitialAdapter: InterstitialAdapter() {
}
