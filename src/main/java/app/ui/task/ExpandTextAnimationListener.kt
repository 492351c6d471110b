/*
 * Keeps an ExpandableTextView's text in step with its expand/collapse animation. At the start it
 * sets isExpanded from collapsed and shows the full original text, so the text is there while the
 * height changes. At the end it swaps in collapsedText when collapsed and resets the height to
 * WRAP_CONTENT, so the view sizes itself to the final text.
 */
package app.ui.task

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.zaldatix.android.brivobex.widget.ExpandableTextView

/**
 * 展开/收起动画的监听
 */
internal class ExpandTextAnimationListener(
        private val textView: ExpandableTextView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        textView.text = if (textView.collapsed) textView.collapsedText else textView.originalText
        val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.layoutParams = layoutParams
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        textView.isExpanded = !textView.collapsed
        textView.text = textView.originalText
    }
}
