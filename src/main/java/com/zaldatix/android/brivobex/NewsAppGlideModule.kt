package com.zaldatix.android.brivobex

import android.content.Context
import com.bumptech.glide.d_2
import n7.a_2

class NewsAppGlideModule : a_2() {

    /**
     * Leaves the builder unchanged, so the library's default settings apply.
     */
    override fun a(context: Context, builder: d_2) {
    }
}
