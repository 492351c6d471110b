package app.ui.task

import android.view.View

/**
 * Same adapter as OnClickWrapper: the clicked view is ignored.
 */
class OnClickWrapperJ(
    private val onClick: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClick()
    }

}
