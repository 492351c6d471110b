/*
 * Non-focusable popup that lists crime categories and reports a tapped one through selectListener
 * before dismissing itself. The content is the inflated binding root, which setConfig refills on
 * every call. The popup's width comes from the screen width.
 */
package app.talmeren

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.PopSafeTypeSelectBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.network.req.CrimeTypeConfig

class SafetyTypePopup(val activity: FragmentActivity) : PopupWindow(activity) {

    var selectListener: ((type: String, subType: String, hasVip: Boolean)->Unit)? = null

    val binding = PopSafeTypeSelectBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)

        // With both flags off, touches outside the popup don't close it and it takes no key focus,
        // so only a row tap or an explicit dismiss closes it.
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        val outSize = Point()
        try {
            val dm = activity.resources.displayMetrics
            outSize.x = dm.widthPixels
            outSize.y = dm.heightPixels
        } catch (err: Exception) {
            outSize.x = 1080
            outSize.y = 1920
        }
        // The popup is the screen width less a 20 dp margin; for example, 1080 px less a 60 px
        // margin gives 1020 px.
        width = (outSize.x - NewsUiUtils.dpToPx(20)).toInt()
    }

    /**
     * Lists the config's top categories, one row each; a tap reports the category to
     * [selectListener] and closes the popup. A null config leaves the list empty.
     */
    fun setConfig(config: CrimeTypeConfig?) {
        // Clearing first means repeated calls replace the rows rather than append duplicates.
        binding.root.removeAllViews()
        config?.list?.forEach { category ->
            val row = TextView(activity)
            row.text = category.name
            val padding = NewsUiUtils.dpToPx(12).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener {
                // Unlike CrimeCategoryClickAction, a row here passes an empty subtype, so
                // listeners receive only the top category.
                selectListener?.invoke(category.topCategory, "", false)
                dismiss()
            }
            binding.root.addView(row)
        }
    }
}
