package app.ui.task

import android.view.View
import com.petterp.floatingx.FloatingX

/**
 * Runs the callback first and only then calls FloatingX.uninstallAll().
 */
class DismissOnClick(
    private val onClick: () -> Unit
): Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClick()
        FloatingX.uninstallAll()
    }
}
