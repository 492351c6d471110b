/*
 * Inflates a cover card into this layout and fills its image and title from the view's XML
 * attributes, optionally tinting the image. The values are applied once during construction, so
 * assigning imageRes or name afterwards does not change what is shown.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CoverCardBinding
import com.zaldatix.android.brivobex.R.styleable as Styleables

class ShareItemToImageView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {

    private var binding: CoverCardBinding? = null
    var imageRes = 0
    var name = ""

    init {
        context.obtainStyledAttributes(attrs, Styleables.ShareItemToImageView).run {
            // Attributes are read by index within the styleable: 1 is the image resource, 0 the
            // title and 2 the tint colour. A missing title keeps the empty name.
            imageRes = getResourceId(1, 0)
            getString(0)?.let {
                name = it
            }
            // A tint of 0, the default when the attribute is unset, applies no colour filter.
            getColor(2, 0).also { bgColor ->
                recycle()

                binding = CoverCardBinding.inflate(LayoutInflater.from(context), this@ShareItemToImageView, true).apply {
                    if (bgColor != 0) {
                        coverImage.setColorFilter(bgColor)
                    }
                }
                binding?.run {
                    coverImage.setImageResource(imageRes)
                    titleText.text = name
                }
            }
        }
    }
}
