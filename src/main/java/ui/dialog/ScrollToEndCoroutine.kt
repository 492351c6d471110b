package ui.dialog

import android.view.View
import app.binding.ContentBinding

/**
 * Jumps scrollView to its bottom. fullScroll may also move focus to the bottom.
 */
fun RateDialogFragment.scrollToEnd(binding: ContentBinding) {
    binding.scrollView.fullScroll(View.FOCUS_DOWN)
}
