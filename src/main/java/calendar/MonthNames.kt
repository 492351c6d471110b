package calendar

import com.zaldatix.android.brivobex.R

/**
 * Month name resources, January to December (index 0 is January).
 */
object MonthNames {
    @JvmField
    val months = intArrayOf(
        R.string.App_Jan,
        R.string.App_Feb,
        R.string.App_Mar,
        R.string.App_Apr,
        R.string.App_May,
        R.string.App_Jun,
        R.string.App_Jul,
        R.string.App_Aug,
        R.string.App_Sept,
        R.string.App_Oct,
        R.string.App_Nov,
        R.string.App_Dec
    )
}
