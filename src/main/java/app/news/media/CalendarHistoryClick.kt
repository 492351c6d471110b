/*
 * Handles a click that adds a calendar event for today unless one already exists. It then passes a
 * window from 08:00 to the last millisecond of the day, in the device's local time zone, to
 * CalendarUtils.requestAndAddEvent, along with a title and HistoryTodayEventSender.
 */
package app.news.media

import android.view.View
import app.util.CalendarUtils
import app.util.HistoryTodayEventSender
import app.util.showToast as toast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import java.util.Calendar

internal class CalendarHistoryClick(private val activity: SelneTixActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // Returns before any times are computed, so a repeat click only shows the toast and adds
        // nothing.
        if (CalendarUtils.hasHistoryTodayEvent()) {
            toast(R.string.App_Calendar_SureToast)
            return
        }
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Calendar.getInstance starts from the current moment, so m8 is today at 08:00:00.000.
        val m8 = calendar.timeInMillis

        // end of the same day
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val m34 = calendar.timeInMillis

        // The same Calendar object is reused, so both times fall on the same date and m34 - m8 is
        // 15h 59m 59.999s.
        CalendarUtils.requestAndAddEvent(activity,
            "【${activity.getString(R.string.App_Name)}】${activity.getString(R.string.App_Calendar_HistoryTitle)}",
            m8, m34, true, HistoryTodayEventSender)
    }
}
