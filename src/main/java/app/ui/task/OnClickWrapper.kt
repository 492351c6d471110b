package app.ui.task

import android.view.View

/**
 * Adapts a no-argument callback to a View click handler and ignores the view.
 */
class OnClickWrapper(
    private val onClick: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClick()
    }

}
