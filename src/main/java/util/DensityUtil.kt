package util

import app.util.dpToPx

/** dp to whole pixels on the screen's density. */
object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Number): Int = (dpToPx(dp) + 0.5f).toInt()
}
