/*
 * Formatting helpers for news text. They bold and enlarge keywords, shorten counts into
 * per-language units, and turn a timestamp into a relative hour phrase or a date. formatCount
 * reads the current language code from LocaleManager on every call and falls back to English. The
 * Int, alias and final three methods only forward, the last three to DateHelper.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.zaldatix.android.brivobex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.language.LocaleManager

object TimeFormatter {

    /**
     * Only the first occurrence of each keyword is styled, since indexOf returns the earliest
     * match. A keyword that does not appear in the text is skipped.
     */
    @JvmStatic
    fun applyBoldSpans(text: String, vararg boldTexts: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        boldTexts.forEach { keyword ->
            val startIndex = spannable.indexOf(keyword)
            if (startIndex != -1) {
                val endIndex = startIndex + keyword.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Passing true means 22 density-independent pixels, applied over the same range as
                // the bold span.
                spannable.setSpan(
                    AbsoluteSizeSpan(
                        22,
                        true
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    // 将大数字转换为 k、m、B 等单位的显示格式
    @JvmStatic
    fun formatCount(count: Long): String {
        // The code is matched against the literal keys below. Any other code, including a
        // different spelling of one of them, falls through to English.
        val language = LocaleManager.getCurrentLanguage().code  // 获取当前语言

        return when (language) {
            "en" -> formatCountEnglish(count) // 英语
            "es" -> when {
                // Integer division truncates, so 1_500_000 gives 1M rather than 1.5M. Counts under
                // 1,000, including negatives, are printed as they are.
                count >= 1_000_000_000 -> "${count / 1_000_000_000}B"  // 西班牙语
                count >= 1_000_000 -> "${count / 1_000_000}M"
                count >= 1_000 -> "${count / 1_000}mil"
                else -> count.toString()
            }

            "hi" -> when {
                // These are Indian units, so 2,500,000 gives 25Lac and 30,000,000 gives 3Cr.
                count >= 10_000_000 -> "${count / 10_000_000}Cr"
                count >= 100_000 -> "${count / 100_000}Lac"
                count >= 1_000 -> "${count / 1_000}K"
                else -> count.toString()
            }

            "jp" -> when {
                // Counts group by 10,000, so 123,456 gives 12万. There is no thousands step, so
                // 9,999 prints in full.
                count >= 100_000_000 -> "${count / 100_000_000}億"
                count >= 10_000 -> "${count / 10_000}万"
                else -> count.toString()
            }


            "pt_br" -> when {
                // The thresholds match English but the suffixes are lowercase, so 2,500 gives 2k.
                count >= 1_000_000_000 -> "${count / 1_000_000_000}b"
                count >= 1_000_000 -> "${count / 1_000_000}m"
                count >= 1_000 -> "${count / 1_000}k"
                else -> count.toString()
            }


            "kr" -> when {
                // The grouping matches Japanese, so 50,000 gives 5만.
                count >= 100_000_000 -> "${count / 100_000_000}억" // 韩语
                count >= 10_000 -> "${count / 10_000}만"
                else -> count.toString()
            }


            else -> formatCountEnglish(count)  // 默认英语
        }
    }

    @JvmStatic
    private fun formatCountEnglish(count: Long): String {
        return when {
            // Thresholds are checked largest first, so 1,000,000 gives 1M rather than 1000K, and
            // 999,999 gives 999K.
            count >= 1_000_000_000 -> "${count / 1_000_000_000}B"
            count >= 1_000_000 -> "${count / 1_000_000}M"
            count >= 1_000 -> "${count / 1_000}K"
            else -> count.toString()
        }
    }

    // 格式化时间为相对时间
    @JvmStatic
    fun formatRelativeTime(context: Context, time: Long): String {
        val currentTimeMillis = System.currentTimeMillis()
        // Counts whole hours and truncates, so 59 minutes gives 0 and 119 minutes gives 1. A
        // future time gives zero or a negative value and takes the right-now branch.
        val hoursAgo = (currentTimeMillis - time) / (1000 * 60 * 60)

        return when {
            hoursAgo < 1 -> context.getString(R.string.App_News_RightNow)
            // One and two hours have their own strings. Hours 3 to 23 pass the number into the
            // HoursOther format.
            hoursAgo < 24 -> when (hoursAgo) {
                1L -> context.getString(R.string.App_News_Hours)
                2L -> context.getString(R.string.App_News_HoursTwo)
                else -> context.getString(R.string.App_News_HoursOther, hoursAgo.toString())
            }

            else -> {
                // At 24 hours or more the output becomes a date: month/day within the current
                // calendar year, and year/month/day otherwise. Both years use the device's default
                // time zone.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val timeYear = SimpleDateFormat("yyyy").format(Date(time))

                // The comparison is on strings, so the Calendar year is turned into text to match
                // the formatted year.
                if (currentYear.toString() == timeYear) {
                    SimpleDateFormat("MM/dd").format(Date(time))
                } else {
                    SimpleDateFormat("yyyy/MM/dd").format(Date(time))
                }
            }
        }
    }

    /** Counts held as Int (comment, like and share counts). */
    fun formatCount(count: Int): String = formatCount(count.toLong())

    /** The relative time under the name the comment views use. */
    fun formatTime(context: Context, time: Long): String = formatRelativeTime(context, time)

    /** The text with each given part in bold (applyBoldSpans), as the push screens call it. */
    fun format(text: String, vararg boldTexts: String): SpannableStringBuilder = applyBoldSpans(text, *boldTexts)

    /** A news time as the push notifications show it: relative to now. */
    fun formatDayTime(context: Context, time: Long): String = formatRelativeTime(context, time)

    fun formatDate(time: Long): String = DateHelper.formatDate(time)

    fun formatTime(time: Long): String = DateHelper.formatDateTime(time)

    fun secondsOfDay(): Long = DateHelper.getSecondsOfDay()
}
