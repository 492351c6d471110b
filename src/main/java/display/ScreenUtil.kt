package display

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Screen size and dp conversion from the system display metrics, so no Context is needed.
 */
object ScreenUtil {

    private val metrics get() = Resources.getSystem().displayMetrics

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * metrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dp(dp)

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    fun screenWidth(): Int = getScreenWidth()

    /** Height over width; 0 when the width is unknown. */
    fun getScreenRatio(): Float {
        val width = getScreenWidth()
        return if (width == 0) 0f else getScreenHeight().toFloat() / width
    }
}
