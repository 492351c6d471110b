/*
 * Click handler for a View that does nothing when invoked.
 */
package app.city

import android.view.View
import kotlin.Function1

object NoOpViewClick : Function1<View, Unit> {
    override fun invoke(it: View) {
    }
}
