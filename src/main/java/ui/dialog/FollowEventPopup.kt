/*
 * Shows a full-width follow prompt near the bottom of an activity's window. The init block
 * inflates the layout, sizes the popup and sets up dismissal, and show places it on screen. The
 * popup closes when its content is tapped (after onFollowClick runs), when the launchWhenPaused
 * block fires, or five seconds after show is called.
 */
package ui.dialog

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.FollowEventBinding
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setOnDebouncedClickListener

class FollowEventPopup(
    val activity: FragmentActivity, val onFollowClick: () -> Unit
) : PopupWindow(activity) {

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.pop_follow_event, null, false)
        val binding = FollowEventBinding.bind(view)
        contentView = binding.root

        // 配置PopupWindow属性
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = 10.dpToPx()

        // Width comes from the display metrics; if reading them throws, a fixed 1080 by 1920 size
        // is used, so the popup is then 1080 px minus 12 dp wide.
        val size = Point()
        try {
            val display = activity.resources.displayMetrics
            size.x = display.widthPixels
            size.y = display.heightPixels
        } catch (e: Exception) {
            size.x = 1080
            size.y = 1920
        }
        width = size.x - 12.dpToPx().toInt()
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // The block given to launchWhenPaused dismisses the popup and runs on the activity's
        // lifecycleScope.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
        binding.clContent.setOnDebouncedClickListener {
            onFollowClick.invoke()
            dismiss()
        }
    }

    fun show(anchor: View) {
        // 显示在底部
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Only shown while the activity is neither finishing nor destroyed; with BOTTOM
                // gravity the y offset raises the popup 80 dp above the bottom edge.
                showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 80.dpToPx().toInt())
            }

            // 5秒后自动消失
            activity.lifecycleScope.launch {
                delay(5000L)
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
