/*
 * Shows one share row made of an icon, a label and an optional divider, inflated from an
 * image-text card and first filled from XML attributes. shareSrc, shareName and shareIsShowLine
 * hold the state, and updateViews pushes it into the bound views. setInfo and setShareShowLine
 * refresh the views themselves, but assigning the vars directly needs a later updateViews call.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextCardBinding
import com.zaldatix.android.brivobex.R.styleable as Styleables

class ShareItemView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {

    private var binding: ImageTextCardBinding? = null
    var shareSrc = 0
    var shareName = ""
    var shareIsShowLine = true

    init {
        context.obtainStyledAttributes(attrs, Styleables.ShareItemView).run {
            // Styleable indices: 2 is the icon resource, 1 the label, 3 the tint colour and 0 the
            // divider flag, which defaults to shown.
            shareSrc = getResourceId(2, 0)
            getString(1)?.let {
                shareName = it
            }
            // A tint of 0 is the unset default and applies no colour filter.
            getColor(3, 0).also { bgColor ->
                shareIsShowLine =  getBoolean(0, true)
                recycle()

                binding = ImageTextCardBinding.inflate(LayoutInflater.from(context), this@ShareItemView, true).apply {
                    if (bgColor != 0) {
                        imageView.setColorFilter(bgColor)
                    }
                }
                // This must run after binding is assigned, because updateViews does nothing while
                // binding is null.
                updateViews()
            }
        }
    }

    /**
     * Copies the icon, label and divider flag from another row, but not its tint.
     */
    fun setInfo(other: ShareItemView) {
        this.shareSrc = other.shareSrc
        this.shareName = other.shareName
        this.shareIsShowLine = other.shareIsShowLine
        updateViews()
    }

    fun updateViews() {
        binding?.run {
            imageView.setImageResource(shareSrc)
            textView.text = shareName
            this.divider.visibility = if (shareIsShowLine) View.VISIBLE else View.GONE
        }
    }

    fun setShareShowLine(value: Boolean) {
        this.shareIsShowLine = value
        updateViews()
    }

    companion object {
        /** Shows or hides the divider line of a share row. */
        fun setShowLine(view: ShareItemView, show: Boolean) = view.setShareShowLine(show)
    }
}
