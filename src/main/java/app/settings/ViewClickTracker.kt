package app.settings

import android.view.View

/**
 * Dismiss action of the location permission dialog opened from the city search: closing the
 * dialog needs nothing more.
 */
object ViewClickTracker : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
