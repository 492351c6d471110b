/*
 * Restyles a SeekBar for a FontSize mode. applyMode records the mode, then sets the padding, a
 * fixed track height and the matching thumb and progress drawables. The track height is pinned by
 * setting the minimum and maximum height to the same value. On Android 10 (API 29) and later this
 * uses the public setters, and on older releases it writes ProgressBar's fields by reflection.
 */
package com.zaldatix.android.brivobex.widget

import app.util.NewsUiUtils
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.ui.task.FontSize
import com.zaldatix.android.brivobex.R

class SeekBarModeView(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs, 0) {

    var seekBarModeEnum = FontSize.SMALL

    private fun setMaxMin(height: Int) {
        // The maxHeight and minHeight setters exist only from API 29, which is why older releases
        // take the reflective path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = height
            minHeight = height
            return
        }

        // Older releases get the private mMaxHeight and mMinHeight fields written directly, then a
        // layout request so the new height is measured. If either field can't be found or set, the
        // stack trace is printed and the remaining height stays as it was.
        try {
            val maxHeightField = ProgressBar::class.java.getDeclaredField("mMaxHeight")
            maxHeightField.isAccessible = true
            maxHeightField.set(this, height)

            val minHeightField = ProgressBar::class.java.getDeclaredField("mMinHeight")
            minHeightField.isAccessible = true
            minHeightField.set(this, height)

            requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyMode(mode: FontSize) {
        seekBarModeEnum = mode
        when (mode) {
            FontSize.SMALL -> {
                this.setPadding(0, NewsUiUtils.dpToPx(14).toInt(), 0, 0)
                setMaxMin(NewsUiUtils.dpToPx(2).toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_small_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_small_style)
            }
            FontSize.NORMAL -> {
                this.setPadding(0, NewsUiUtils.dpToPx(7).toInt(), 0, NewsUiUtils.dpToPx(3).toInt())
                setMaxMin(NewsUiUtils.dpToPx(4).toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_normal_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_style)
            }
            // LARGE drops all padding, while SMALL and NORMAL add top padding around their thinner
            // tracks.
            FontSize.LARGE -> {
                this.setPadding(0, 0, 0, 0)
                setMaxMin(NewsUiUtils.dpToPx(8).toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_large_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_large_style)
            }
            else -> {}
        }
    }

}
