/*
 * Shows a small transparent popup near the bottom of the activity window that holds a single
 * revoke action. The constructor inflates the layout and keeps its binding. Callers then attach a
 * handler through setOnRevokeClick and display the popup through showAsDropDown.
 */
package favor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.R
import app.binding.PopupActionRevokeBinding
import app.popup.ActivityPopup
import app.util.CrashReporter
import app.util.dpToPx
import app.util.setOnDebouncedClickListener

class ActionRevokePopup(activity: FragmentActivity) : ActivityPopup(activity) {

    private var binding: PopupActionRevokeBinding? = null

    private val hostActivity: FragmentActivity = activity

    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.pop_action_revoke, null, false) as LinearLayout
        binding = PopupActionRevokeBinding(rootView, rootView)
        contentView = rootView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Because the popup is neither focusable nor outside-touchable, tapping elsewhere does not
        // close it, so it stays up until dismiss is called.
        this.isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Makes the popup background transparent
    }

    fun setOnRevokeClick(click: () -> Unit) {
        binding?.actionRevoke?.setOnDebouncedClickListener {
            click.invoke()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // Repeated calls while the popup is showing do nothing, so it is never shown twice.
        if (!isShowing) {
            CrashReporter.logInfo("FavorActionRevokePop showAtLocation")
            // Drop-down placement is not used: the anchor only supplies the window, and the popup
            // is placed at the bottom, raised by 80dp.
            this.showAtLocation(anchor, Gravity.BOTTOM, 0, 80.dpToPx().toInt())
        }
    }

}
