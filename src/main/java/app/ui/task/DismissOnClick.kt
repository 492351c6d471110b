package app.ui.task

import android.view.View

/**
 * Runs the callback first and only then calls ai.a_2.e().
 */
class DismissOnClick(
    private val onClick: () -> Unit
): Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClick()
        ai.a_2.e()
    }
}
