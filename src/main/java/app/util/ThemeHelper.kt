package app.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Colours for the app's custom notifications. In the system's dark mode the notification layouts
 * are recoloured with the text colours of the system notification style, read here once a
 * process.
 */
object ThemeHelper {

    /** Text colours of the system notification style. */
    class ThemeColors(
        val titleColor: Int,
        val textColor: Int,
        val accentColor: Int
    ) {
        val primaryTextColor: Int get() = titleColor
        val contentColor: Int get() = textColor
        val b: Int get() = textColor
    }

    @Volatile
    private var cached: ThemeColors? = null

    /** Whether the system is in dark mode. */
    fun isDarkMode(): Boolean {
        return try {
            val uiMode = NewsApplication.getInstance().resources.configuration.uiMode
            uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } catch (e: Throwable) {
            false
        }
    }

    fun isNightMode(): Boolean = isDarkMode()

    fun isDarkTheme(): Boolean = isDarkMode()

    /** Whether notification texts take the colours read here instead of their layout's own. */
    fun isCustomTextColor(): Boolean = isDarkMode()

    fun getThemeColors(context: Context): ThemeColors {
        cached?.let { return it }
        val night = isDarkMode()
        val fallbackTitle = if (night) Color.WHITE else Color.BLACK
        val fallbackText = if (night) Color.parseColor("#B3FFFFFF") else Color.parseColor("#8A000000")
        val title = readTextColor(context, android.R.style.TextAppearance_Material_Notification_Title, fallbackTitle)
        val text = readTextColor(context, android.R.style.TextAppearance_Material_Notification, fallbackText)
        val accent = readTextColor(context, android.R.style.TextAppearance_Material_Notification_Info, text)
        return ThemeColors(title, text, accent).also { cached = it }
    }

    fun forContext(context: Context): ThemeColors = getThemeColors(context)

    fun of(context: Context): ThemeColors = getThemeColors(context)

    fun getColors(context: Context): ThemeColors = getThemeColors(context)

    private fun readTextColor(context: Context, styleRes: Int, fallback: Int): Int {
        return try {
            val array = context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.textColor))
            try {
                array.getColor(0, fallback)
            } finally {
                array.recycle()
            }
        } catch (e: Throwable) {
            fallback
        }
    }
}
