package com.zaldatix.android.brivobex.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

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

    /** The cell's views the click listeners reach: the question-mark icon that opens the tip. */
    class Binding(val qaIcon: ImageView)

    val binding = Binding(ImageView(context).also { addView(it) })

    /** The explanation shown when the question-mark icon is tapped; nothing shows while unset. */
    var qaTip: CharSequence? = null

    /** Shows [qaTip] in a popup below [anchor]; a tap outside dismisses it. */
    fun showQaTip(context: Context, anchor: View) {
        val tip = qaTip ?: return
        val content = TextView(context).apply { text = tip }
        PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true).showAsDropDown(anchor)
    }

    fun showQaTips(context: Context, anchor: View) = showQaTip(context, anchor)

    fun showTipsPopup(context: Context, anchor: View) = showQaTip(context, anchor)
}
