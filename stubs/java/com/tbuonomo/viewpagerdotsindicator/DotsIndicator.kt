// Stand-in for the dots indicator library (com.tbuonomo:dotsindicator): its only release on the registry
// here imports a Compose BOM that is not served. A row of plain dots, one per page of the attached
// ViewPager2, the current one drawn in the accent colour; a tap on a dot turns to its page.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Pager {
        val count: Int
        val currentItem: Int
        fun setCurrentItem(item: Int)
    }

    var dotsClickable = true
    var pager: Pager? = null
        private set

    fun attachTo(viewPager2: ViewPager2) {
        pager = object : Pager {
            override val count: Int get() = viewPager2.adapter?.itemCount ?: 0
            override val currentItem: Int get() = viewPager2.currentItem
            override fun setCurrentItem(item: Int) = viewPager2.setCurrentItem(item, true)
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = refreshDots()
        })
        refreshDots()
    }

    private fun refreshDots() {
        val pager = pager ?: return
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until pager.count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == pager.currentItem) Color.rgb(0x1E, 0x88, 0xE5) else Color.LTGRAY)
                }
                setOnClickListener { if (dotsClickable && i < pager.count) pager.setCurrentItem(i) }
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }
}
