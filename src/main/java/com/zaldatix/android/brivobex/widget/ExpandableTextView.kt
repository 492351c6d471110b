package com.zaldatix.android.brivobex.widget

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.task.ExpandTextAnimationListener
import com.zaldatix.android.brivobex.R

/**
 * A text view that shows [originalText] cut to [collapseLines] lines with a trailing " >" while
 * collapsed; when [isExpandable], a tap animates between the cut and the full text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Lines shown while collapsed. */
    var collapseLines = 4

    /** When false the whole text is always shown and taps pass through. */
    var isExpandable = false
        set(value) {
            field = value
            applyText()
        }

    var isExpanded = false

    /** True while the cut text is shown. */
    val collapsed: Boolean get() = !isExpanded

    var originalText: CharSequence = ""
        @JvmName("updateOriginalText") set(value) {
            field = value
            isExpanded = false
            applyText()
        }

    /** The cut text shown while collapsed (the original text when it fits). */
    var collapsedText: CharSequence = ""
        private set

    init {
        setOnClickListener {
            if (isExpandable && collapsedText !== originalText) toggle()
        }
    }

    fun setOriginalText(text: CharSequence) {
        originalText = text
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { applyText() }
    }

    private fun applyText() {
        collapsedText = buildCollapsedText()
        text = if (isExpandable && collapsed) collapsedText else originalText
    }

    private fun buildCollapsedText(): CharSequence {
        val width = width - paddingLeft - paddingRight
        if (!isExpandable || width <= 0 || originalText.isEmpty()) return originalText
        val layout = StaticLayout.Builder.obtain(originalText, 0, originalText.length, paint, width).build()
        if (layout.lineCount <= collapseLines) return originalText
        val more = context.getString(R.string.App_More_Symbolic)
        val end = layout.getLineEnd(collapseLines - 1)
        val available = width - paint.measureText("… $more")
        val lastStart = layout.getLineStart(collapseLines - 1)
        val lastLine = TextUtils.ellipsize(originalText.subSequence(lastStart, end), paint, available, TextUtils.TruncateAt.END)
        return SpannableStringBuilder(originalText.subSequence(0, lastStart))
            .append(lastLine.toString().trimEnd('\n'))
            .append(if (lastLine.endsWith("…")) "" else "…")
            .append(more)
    }

    /** Animates the height between the collapsed and expanded text. */
    fun toggle() {
        val startHeight = height
        val target = if (isExpanded) collapsedText else originalText
        val width = width - paddingLeft - paddingRight
        val endHeight = StaticLayout.Builder.obtain(target, 0, target.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).build().height + paddingTop + paddingBottom
        isExpanded = !isExpanded
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = 200
            addUpdateListener {
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(ExpandTextAnimationListener(this@ExpandableTextView))
            start()
        }
    }
}
