/*
 * Supplies the app's Glide module, whose applyOptions leaves the GlideBuilder untouched, so Glide
 * keeps its default options.
 */
package com.zaldatix.android.brivobex

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class NewsAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
}
