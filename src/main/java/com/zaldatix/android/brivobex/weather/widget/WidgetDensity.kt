package com.zaldatix.android.brivobex.weather.widget

import app.util.dpToPx

/** dp to pixels on the screen's density, unrounded, as the weather views draw with floats. */
object WidgetDensity {
    @JvmStatic
    fun dp2px(dp: Number): Float = dpToPx(dp)
}
