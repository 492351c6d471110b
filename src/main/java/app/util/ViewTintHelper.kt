package app.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * Tints an icon with a color resource, following day and night mode.
 */
object ViewTintHelper {
    fun tint(view: ImageView, @ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            view, ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
        )
    }

    fun setTint(view: ImageView, @ColorRes colorRes: Int) = tint(view, colorRes)

    fun applyTint(view: ImageView, @ColorRes colorRes: Int) = tint(view, colorRes)
}
