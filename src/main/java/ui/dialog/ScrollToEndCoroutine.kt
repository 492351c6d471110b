package ui.dialog

import android.view.View
import app.binding.ContentBinding

/**
 * Jumps scrollView to its bottom. fullScroll may also move focus to the bottom.
 */
fun RateDialogFragment.scrollToEnd(binding: ContentBinding) {
    binding.scrollView.fullScroll(View.FOCUS_DOWN)
}

/**
 * The same jump for the rate dialog's own layout binding: the first scroll view inside it goes to
 * its bottom.
 */
class ScrollToEndCoroutine(private val binding: app.binding.RateDialogBinding) {
    suspend operator fun invoke() {
        firstScrollView(binding.root)?.fullScroll(View.FOCUS_DOWN)
    }

    private fun firstScrollView(view: View): android.widget.ScrollView? {
        if (view is android.widget.ScrollView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                firstScrollView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
