package com.zaldatix.android.brivobex.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One cell of the weather detail screen's hourly/daily row: a vertical group whose children the
 * layout declares.
 */
class WeatherItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
