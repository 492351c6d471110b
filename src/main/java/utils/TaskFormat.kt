package utils

import android.content.res.Resources
import android.util.TypedValue
import com.zaldatix.android.brivobex.NewsApplication
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * The locale the app's texts are shown in.
 */
fun appLocale(): Locale {
    val locales = NewsApplication.instance.resources.configuration.locales
    return if (locales.isEmpty) Locale.getDefault() else locales[0]
}

/**
 * Points with grouping separators in the app locale, e.g. 12,500.
 */
fun Long.formatNumber(): String = NumberFormat.getNumberInstance(appLocale()).format(this)

/**
 * A price with two decimals in the app locale, e.g. 1.50.
 */
fun Double.formatPrice(): String = DecimalFormat("0.00", DecimalFormatSymbols(appLocale())).format(this)

/**
 * The size in pixels of this many scaled pixels.
 */
fun Int.sp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)
