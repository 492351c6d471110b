/*
 * A click handler that ignores every tap, for places that need a non-null listener.
 */
package app.city

import android.view.View

object NoOpClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // NO OP
    }
}
