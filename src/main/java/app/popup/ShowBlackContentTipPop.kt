/*
 * Shows a wrap-sized tip whose text view, when tapped, runs the optional onClick callback and then
 * dismisses the popup. A block registered through launchWhenPaused on the activity's lifecycle
 * scope also dismisses it.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutShowBlackContentTipPopBinding
import app.util.dpToPx as dp2px
import app.util.launchWhenPaused
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

class ShowBlackContentTipPop(activity: FragmentActivity) : ActivityPopup(activity) {

    companion object

    private val binding = LayoutShowBlackContentTipPopBinding.inflate(LayoutInflater.from(activity))
    var onClick: (() -> Unit)? = null

    init {
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius10_c1))
        elevation = 10.dp2px()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Unlike the other tips, this one takes input focus while shown, yet touches outside it
        // still do not dismiss it.
        isFocusable = true
        isOutsideTouchable = false

        binding.tv.setOnDebouncedClickListener {
            onClick?.invoke()
            dismiss()
        }

        // ready is set only after the content, size and click listener are configured.
        ready = true

        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

}
