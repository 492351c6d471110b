/*
 * Builds a bottom-anchored tip that shows a no-find message followed by a highlighted feedback
 * phrase. The companion show sets the onClick callback before the popup is shown. Tapping the
 * content reports an event, runs the callback and dismisses the tip. The close button only
 * dismisses it, and a block registered through launchWhenPaused on the activity's lifecycle scope
 * dismisses it too.
 */
package app.popup

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutCityNoFindTipPopBinding
import display.ScreenUtil
import app.util.UpEventHelper as Analytics
import app.util.dpToPx as dp2px
import app.util.launchWhenPaused
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

class CityNoFindTipPop(activity: FragmentActivity) : ActivityPopup(activity) {

    companion object {

        /**
         * onClick is assigned inside apply before showAtLocation runs, so the callback is already
         * in place for the first tap.
         */
        fun show(activity: FragmentActivity, anchor: View?, onClick: () -> Unit) {
            CityNoFindTipPop(activity).apply {
                this.onClick = onClick
            }.showAtLocation(
                anchor,
                Gravity.BOTTOM,
                0,
                72.dp2px().toInt()
            )
        }

    }

    private val binding = LayoutCityNoFindTipPopBinding.inflate(LayoutInflater.from(activity))
    var onClick: (() -> Unit)? = null

    init {
        contentView = binding.root

        val fullText = binding.root.context.getString(R.string.App_Countryfind_No) +
                ' ' +
                binding.root.context.getString(R.string.App_Countryfind_Feedback)

        // Highlight the feedback part of the tip
        val spannableString = SpannableString(fullText)
        // start is the first occurrence of the feedback text; with a 10-character no-find text it
        // is 11, after the joining space, and end is 11 plus the feedback length.
        val start = fullText.indexOf(binding.root.context.getString(R.string.App_Countryfind_Feedback))
        val end = start + binding.root.context.getString(R.string.App_Countryfind_Feedback).length
        // The exclusive-exclusive flag keeps text inserted at either edge of the span from taking
        // the color.
        spannableString.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(binding.root.context, R.color.c5)
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = spannableString

        binding.clContent.setOnDebouncedClickListener {
            Analytics.reportSimpleEvent("Citynofind_Feedback_Click")
            onClick?.invoke()
            dismiss()
        }
        binding.actionClose.setOnDebouncedClickListener { dismiss() }
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = 10.dp2px()
        // Leaves 12dp less than the screen width; for example, a 1080 px screen at density 3 gives
        // 1044 px.
        width = ScreenUtil.getScreenWidth() - 12.dp2px().toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The tip neither takes focus nor dismisses itself on outside touches, so it stays until
        // it is tapped, closed or dismissed by the lifecycle block.
        isFocusable = false
        isOutsideTouchable = false

        // ready is set only after the content, listeners and size are configured.
        ready = true

        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

}
