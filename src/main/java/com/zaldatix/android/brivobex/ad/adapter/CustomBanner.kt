/*
 * Subclass of BannerAdapter that adds no members and inherits all its behavior.
 */
package com.zaldatix.android.brivobex.ad.adapter

import com.jalvator.ads.adapter.toponCustom.BannerAdapter

class CustomBanner: BannerAdapter() {
}
