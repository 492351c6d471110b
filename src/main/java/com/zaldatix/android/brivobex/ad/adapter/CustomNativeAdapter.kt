/*
 * Subclass of NativeAdapter that declares nothing of its own.
 */
package com.zaldatix.android.brivobex.ad.adapter

import com.jalvator.ads.adapter.toponCustom.NativeAdapter

class CustomNativeAdapter: NativeAdapter() {
}
