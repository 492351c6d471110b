package com.zaldatix.android.brivobex.core.push.task

import android.graphics.Bitmap

/** Result of loading a push image: the bitmap (null on failure), its url and whether it loaded. */
interface ImageCallback {
    fun onResult(bm: Bitmap?, url: String, isSuccess: Boolean)
}
