/*
 * Shows a popup with three date-range options. Tapping one logs an analytics event, passes that
 * option's code to onDaySelected and closes the popup. The codes are the keys of
 * TalmeRenLookup.dayLabels, and the popup is two thirds of the screen width.
 */
package app.talmeren

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.binding.CardOnlyBinding
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class DateRangePopup(
    val activity: FragmentActivity
) : PopupWindow(activity) {
    /**
     * Receives 1, 2 or 3 for the yesterday, 7-day and 30-day options. When it is null, a tap still
     * logs the event and dismisses the popup.
     */
    var onDaySelected: ((Int) -> Unit)? = null

    init {
        val binding =
            CardOnlyBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        // With outside touch off, tapping beside the popup does not close it; an option tap
        // dismisses it.
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        val point = Point()
        try {
            val displayMetrics = activity.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (_: Exception) {
            // Fallback width and height, used when reading the display metrics throws.
            point.x = 1080
            point.y = 1920
        }
        // Integer division runs first: 1080 / 3 = 360, and 360 * 2 = 720 pixels.
        width = point.x / 3 * 2
        binding.tvType30Day.setOnDebouncedClickListener {
            UpEventHelper.logEventWithParam("TalmeRen_Time_Click", "Time", "30days")
            onDaySelected?.invoke(3)
            dismiss()
        }
        binding.tvType7Day.setOnDebouncedClickListener {
            UpEventHelper.logEventWithParam("TalmeRen_Time_Click", "Time", "7days")
            onDaySelected?.invoke(2)
            dismiss()
        }
        binding.tvTypeYtd.setOnDebouncedClickListener {
            UpEventHelper.logEventWithParam("TalmeRen_Time_Click", "Time", "Yesterday")
            onDaySelected?.invoke(1)
            dismiss()
        }
    }
}
