/*
 * Full-size placeholder that shows an icon with either a message or an action button. The two show
 * methods switch which of the message and the button is visible.
 */
package app.ui.task

import app.util.NewsUiUtils
import app.util.ViewTintHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.R
import app.binding.CommonEmptyBinding

class EmptyView@JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val type = 0
    }

    private lateinit var binding: CommonEmptyBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.common_empty, this, false)
        addView(view)
        binding = CommonEmptyBinding.bind(view)
    }


    /**
     * 添加到界面上
     */
    fun attachTo(parent: ViewGroup?) {
        // Inserted at index 0, behind existing children, and then bringToFront moves it to the top
        // of the parent's drawing order. With a null parent nothing is added.
        parent?.addView(this, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
        bringToFront()
    }

    fun showEmpty(@StringRes textId: Int, resId: Int, color: Int) {
        binding.actionTip.isVisible = false
        binding.emptyIcon.setImageResource(resId)
        // A color of 0 means no tint, so the icon keeps its own colors.
        if (color != 0) {
            ViewTintHelper.applyTint(binding.emptyIcon, color)
        }

        binding.emptyContent.isVisible = true
        binding.emptyContent.text = context.getString(textId)
    }

    fun showAction(@StringRes textId: Int, resId: Int,  onclickListener: () -> Unit) {
        binding.actionTip.isVisible = true
        binding.emptyIcon.setImageResource(resId)
        binding.emptyContent.isVisible = false
        binding.actionTip.setIconResource(R.drawable.icon_line_add)
        binding.actionTip.text = context.getString(textId)
        // The callback goes through OnClickWrapper into a debounced click listener.
        NewsUiUtils.setOnDebouncedClickListener(binding.actionTip, OnClickWrapper(onclickListener))
    }

    /**
     * Sets only the message text; visibility stays as the last show call left it.
     */
    fun setTipTxt(@StringRes textId: Int) {
        binding.emptyContent.setText(textId)
    }

}
