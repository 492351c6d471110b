/*
 * Sets up a non-focusable switch-city tip with a rounded background, near-full width and wrapped
 * height, and dismisses it from a block registered through launchWhenPaused on the activity's
 * lifecycle scope. Nothing here calls onClick; SafeMapCloseHandler invokes it before dismissing.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PopSafeMapSwitchCityTipBinding
import display.ScreenUtil
import app.util.dpToPx as dp2px
import app.util.launchWhenPaused
import com.zaldatix.android.brivobex.R

class SafeMapSwitchCityTipPop(activity: FragmentActivity) : ActivityPopup(activity) {

    companion object

    private val binding = PopSafeMapSwitchCityTipBinding.inflate(LayoutInflater.from(activity))
    var onClick: (() -> Unit)? = null

    init {
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = 10.dp2px()
        // Leaves 20dp less than the screen width; for example, 1080 px at density 3 gives 1020 px.
        width = ScreenUtil.getScreenWidth() - 20.dp2px().toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false

        ready = true

        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

}
