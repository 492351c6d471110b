/*
 * Subclass of SplashAdapter whose body is empty, so all its behavior is inherited.
 */
package com.zaldatix.android.brivobex.ad.adapter

import com.jalvator.ads.adapter.toponCustom.SplashAdapter

class CustomSplashAdapter: SplashAdapter() {
}
