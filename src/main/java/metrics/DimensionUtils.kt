package metrics

import android.content.res.Resources

/**
 * Converts density-independent pixels to whole pixels of the screen.
 */
object DimensionUtils {
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
