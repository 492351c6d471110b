/*
 * Hides the owning RateDialogFragment's keyboard on any touch while it is visible.
 */
package ui.dialog

import android.view.MotionEvent
import android.view.View
import app.binding.ContentBinding

class BindingTouchListener(
    private val owner: RateDialogFragment,
    private val binding: ContentBinding,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (owner.keyboardVisible) {
            owner.hideKeyboard(binding)
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false
    }
}
